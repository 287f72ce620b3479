/*
 * Shows languages with flags for a bottom sheet and reports the tapped row's hint and position to
 * onLanguageSelected. languages, hints and flags are read by the same position, so hints and flags
 * need at least as many entries as languages.
 */
package com.tortenor.dating.ui.adapter

import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R

class LanguageBottomSheetAdapter(
    private val languages: List<String>,
    private val hints: List<String>,
    private val flags: TypedArray,
    val onLanguageSelected: (String, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageBottomSheetViewHoler(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_language, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentHolder = holder as LanguageBottomSheetViewHoler
        val hint = hints[position]
        val language = languages[position]
        // This is 0 when the flags entry is not a resource, which clears the flag's background.
        val flag = flags.getResourceId(position, 0)
        currentHolder.run {
            title.text = language
            this.flag.setBackgroundResource(flag)
            // hint and position are captured at bind time, so a tap reports the values from when
            // the row was last bound.
            itemView.setOnClickListener { onLanguageSelected(hint, position) }
        }
    }

    inner class LanguageBottomSheetViewHoler(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        private val layout: RelativeLayout = view.findViewById(R.id.layout)
        val flag: View = view.findViewById(R.id.flag)
    }
}
