package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.View
import com.tortenor.dating.R

/**
 * Continue on the love-quotee intro: opens the quote picker with the arguments the intro passes
 * on (name, receiver, fragmentType...).
 */
class LoveQuoteClickListener(
    private val mode: Int,
    private val fragment: LoveQuoteeOnboardFragment,
    private val bundle: Bundle
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.navigateTo(R.id.loveQuoteeSelectionFragment, bundle)
        }
    }
}
