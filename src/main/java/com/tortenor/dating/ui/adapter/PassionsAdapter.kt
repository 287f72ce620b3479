/*
 * Shows each passion's name as a tappable item. Items whose name is in preSections are
 * highlighted, and taps go to onPassionClick through PassionClickListener along with the passion
 * and its holder. holderMap is public and records the holder last bound at each position.
 */
package com.tortenor.dating.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.data.model.PassionItem

class PassionsAdapter(
    val passions: List<PassionItem.Passion>,
    val context: Context,
    private val resources: Resources,
    private val onPassionClick: (PassionItem.Passion, View) -> Unit,
    private val preSections: List<String>
) : RecyclerView.Adapter<PassionsAdapter.PassionViewHolder>() {

    val holderMap: LinkedHashMap<Int, PassionViewHolder> = LinkedHashMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.linear_item_passion, parent, false)
        return PassionViewHolder(view)
    }

    override fun onBindViewHolder(holder: PassionViewHolder, position: Int) {
        // Rebinding a position overwrites its entry, so each key holds the most recent holder
        // bound there. A recycled holder can stay listed under an old position until that position
        // is bound again.
        holderMap.put(position, holder)
        val passion = passions[position]
        // The name matched against preSections is resolved through the application context, while
        // the shown text comes from resources. For example, if preSections holds "Movies" and
        // passion.name resolves to "Movies", the item gets the orange background.
        val name = context.applicationContext.getString(passion.name)
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.passion_text_view)
            .setText(resources.getString(passion.name))
        itemView.setOnClickListener(PassionClickListener(onPassionClick, passion, holder))

        if (preSections.contains(name)) {
            itemView.setBackgroundResource(R.drawable.rounded_orange14dp)
        } else {
            itemView.setBackgroundResource(R.drawable.gray_rounded_stroke14dp)
        }
    }

    override fun getItemCount(): Int {
        return passions.size
    }

    class PassionViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
