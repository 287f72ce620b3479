/*
 * When the passion search field loses focus, clears its query without submitting it, hides the
 * footer card and collapses the search view back to its icon. Gaining focus changes nothing.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import com.tortenor.dating.utils.setGone

class PassionSearchFocusListener(
    private val fragment: PassionEditFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (hasFocus) {
            false -> {
                fragment.binding.searchView.setQuery("", false)
                fragment.binding.footerCard.setGone()
                fragment.binding.searchView.isIconified = true
            }
            else -> {}
        }
    }
}
