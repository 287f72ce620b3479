/*
 * Toggles a language in the adapter's selectedLanguages on click, keeps the row's background and
 * tag in step with it, and notifies the adapter of each change. The view tag, not the collection,
 * decides whether the row counts as selected now.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.ui.adapter.LanguageKnownAdapter.LanguageViewHolder

class LanguageSelectionClickListener(
    private val holder: LanguageViewHolder,
    private val adapter: LanguageKnownAdapter,
    private val languageHint: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        val itemView = holder.itemView
        // A row whose tag was never set counts as not selected.
        val isSelected = itemView.tag == "selected"

        // Toggle selection and visual state
        if (isSelected) {
            adapter.selectedLanguages.remove(languageHint)
            itemView.setBackgroundResource(R.drawable.language_stroke_outline)
            itemView.tag = "notSelected"
            adapter.onLanguageToggled(languageHint, false) // Notify that the language is unselected

        } else {
            // When three languages are already chosen, another pick is dropped quietly, with no
            // background change and no callback.
            if (adapter.selectedLanguages.size < 3) { // Enforce max selection limit
                adapter.selectedLanguages.add(languageHint)
                itemView.setBackgroundResource(R.drawable.primary_grediant) // Change background
                itemView.tag = "selected"
                adapter.onLanguageToggled(languageHint, true) // Notify that the language is selected
            }
        }

    }
}
