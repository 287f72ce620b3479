/*
 * Handles the search view's close action by clearing its query, dropping focus and hiding the
 * keyboard.
 */
package com.tortenor.dating.ui.fragment

import android.widget.SearchView
import app.binding.PreferenceBinding
import com.tortenor.dating.utils.hideKeyboard

class PreferenceSearchCloseListener(
    private val fragment: PreferenceFragment
) : SearchView.OnCloseListener {

    override fun onClose(): Boolean {
        val binding = fragment.binding as PreferenceBinding

        binding.passionSearchView.setQuery("", false)
        binding.passionSearchView.clearFocus()
        binding.passionSearchView.hideKeyboard()

        // Returning true marks the close as handled, so SearchView skips its default clearing and
        // collapsing.
        return true
    }
}
