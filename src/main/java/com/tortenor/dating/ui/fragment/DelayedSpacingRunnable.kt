package com.tortenor.dating.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Second pass of [GridPaddingRunnable]: scrolls `position` to sit `offset` pixels below the top
 * again, once the padded list has been laid out.
 */
class DelayedSpacingRunnable(
    private val layoutManager: GridLayoutManager,
    private val position: Int,
    private val offset: Int
) : Runnable {
    override fun run() {
        layoutManager.scrollToPositionWithOffset(position, offset)
    }
}
