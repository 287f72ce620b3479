/*
 * Highlights the page dot nearest the quick cards' horizontal scroll position. The first child's
 * width divided by pageCount is one page, and scrollX divided by that is rounded. Width 3000, 3
 * pages and scrollX 1400 give 1.4, so dot 1 is highlighted.
 */
package com.tortenor.dating.ui.fragment.profile

import android.view.View
import app.binding.ProfileLayoutBinding
import kotlin.math.roundToInt

class ProfileScrollChangeListener(
    private val fragment: ProfileFragment
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val totalWidth =
            ((fragment.binding as ProfileLayoutBinding).quickCards.cardsScroll.getChildAt(0).width / fragment.pageCount)

        val currentPosition = (scrollX.toDouble() / totalWidth).roundToInt()
        fragment.highlightDot(currentPosition)
    }
}
