package com.tortenor.dating.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import app.binding.LikeBinding
import com.tortenor.dating.R

/**
 * Sets the list's top padding, scrolls `position` to sit just under it, then schedules a second
 * pass.
 */
class GridPaddingRunnable(
    val fragment: LikeFragment,
    val position: Int
) : Runnable {
    override fun run() {
        val binding = fragment.binding as LikeBinding

        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager

        val paddingTopInPixels =
            fragment.resources.getDimensionPixelSize(R.dimen.main_list_padding_top)

        // Set the top padding
        // Apply padding only on the top side
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            paddingTopInPixels,
            binding.recyclerView.paddingRight,
            binding.recyclerView.paddingBottom
        )

        // Scroll to the item at the specified position
        layoutManager.scrollToPositionWithOffset(position, paddingTopInPixels) // Initially scroll with padding

        val delayedRunnable = DelayedSpacingRunnable(layoutManager, position, paddingTopInPixels)

        // Repeats the scroll 150 ms later with the same position and offset, posted on the
        // RecyclerView itself.
        binding.recyclerView.postDelayed(delayedRunnable, 150)
    }

}
