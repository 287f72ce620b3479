/*
 * Lists language names and paints each one found in selectedLanguages pink, with a "selected" tag.
 * A click does not change the list here. It reports the language and its flipped membership to
 * onLanguageToggled, then rebinds only that row. The caller must update selectedLanguages before
 * that rebind reads it.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R

class LanguageKnownAdapter(
    private val languages: Array<out String>,
    val selectedLanguages: ArrayList<String>,
    val onLanguageToggled: (String, Boolean) -> Unit // Callback to toggle selection
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.language_item, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LanguageViewHolder).apply {
            val languageName = languages[position]
            itemView.findViewById<TextView>(R.id.languageText).text = languageName

            itemView.setOnClickListener {
                toggleSelection(languageName)
                notifyItemChanged(adapterPosition) // Refresh only the clicked item
            }
            // Membership is by string equality, so a name repeated in languages is selected or
            // cleared in every row at once.
            val isSelected = selectedLanguages.contains(languages[position])

            // Update background and tag based on selection
            itemView.setBackgroundResource(
                if (isSelected) R.drawable.pink_solid else R.drawable.stroke_gray_solid
            )
            itemView.tag = if (isSelected) "selected" else "notSelected"
        }
    }

    override fun getItemCount() = languages.size

    private fun toggleSelection(language: String) {
        // Clicking an unselected language reports true, and clicking a selected one reports false.
        val isSelected = selectedLanguages.contains(language)
        onLanguageToggled(language, !isSelected) // Notify the listener about the toggle
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
