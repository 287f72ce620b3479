/*
 * Collapsing the passion search empties its query without submitting it, hides the footer card and
 * drops focus.
 */
package com.tortenor.dating.ui.fragment

import android.widget.SearchView
import app.binding.ResultsBinding
import com.tortenor.dating.utils.setGone

class PassionSearchCloseListener(private val fragment:PassionEditFragment): SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        (fragment.binding as ResultsBinding).searchView.setQuery("",false)
        (fragment.binding as ResultsBinding).footerCard.setGone()
        (fragment.binding as ResultsBinding).searchView.clearFocus()
        // Returning true tells SearchView the close is handled, so its default clear-and-iconify
        // step is skipped.
        return true
    }
}
