package com.tortenor.dating.ui.fragment

import android.view.View

/**
 * Back arrow of the love-quote picker: goes back the way the screen's back-press callback does
 * (to the chat or the play screen, by fragmentType).
 */
class SwitchClickListener(
    private val fragment: LoveQuoteeSelectionFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
