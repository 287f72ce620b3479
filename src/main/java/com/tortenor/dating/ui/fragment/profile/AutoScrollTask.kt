package com.tortenor.dating.ui.fragment.profile

import android.widget.LinearLayout

/**
 * Cycles through the container's children every 8 seconds, wrapping to the first child after the
 * last.
 */
class AutoScrollTask(
    private val container: LinearLayout,
    private val fragment: ProfileFragment,
) : Runnable {
    override fun run() {
        val childCount = container.childCount
        if (childCount == 0) return
        // currentPage may exceed the child count if children were removed, so reset it.
        if (fragment.currentPage >= childCount) fragment.currentPage = 0
        val target = container.getChildAt(fragment.currentPage)
        fragment.binding.quickCards.cardsScroll.smoothScrollTo(target.left, 0)
        fragment.currentPage++
        fragment.handler.postDelayed(this, 8000L)
    }
}
