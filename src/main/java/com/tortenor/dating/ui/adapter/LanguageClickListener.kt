/*
 * Makes the clicked language the adapter's single selection, redraws the old and new rows, then
 * reports the choice to the adapter's listener.
 */
package com.tortenor.dating.ui.adapter

import android.view.View

class LanguageClickListener(
    private val adapter: LanguageAdapter,
    private val languageHint: String,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val previousSelected = adapter.selectedLanguage

        // The new value is stored before the notifications so both rebinds see it, and the old
        // row's index is found by searching languageHintList.
        adapter.selectedLanguage = languageHint
        previousSelected?.let {
            adapter.notifyItemChanged(adapter.languageHintList.indexOf(it))
        }
        adapter.notifyItemChanged(position)

        (adapter.listener as LanguageAdapter.OnLanguageClickListener).onLanguageClick(languageHint)
    }
}
