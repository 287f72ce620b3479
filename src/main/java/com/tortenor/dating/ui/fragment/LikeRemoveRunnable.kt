/*
 * A Runnable that removes one like entry from the grid and then restores a given scroll position
 * in the grid.
 */
package com.tortenor.dating.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import app.binding.LikeBinding
import com.tortenor.dating.data.model.response.LikeData

class LikeRemoveRunnable(
    private val index: Int,
    private val fragment: LikeFragment,
    private val items: ArrayList<LikeData>,
    private val layoutManager: GridLayoutManager,
    private val position: Int,
    private val offset: Int,
) : Runnable {

    override fun run() {
        // An index of -1 means nothing to remove; only the scroll restore runs.
        if (index != -1) {
            (fragment.binding as LikeBinding).recyclerView.adapter?.apply {
                notifyItemRemoved(index)
            }

            // The list is assigned to likes before removeAt runs, so the same list object held
            // there is then changed.
            fragment.likeViewModel.likes.value = items

            items.removeAt(index)
        }

        // Scrolls to the position and pixel offset passed in the constructor.
        layoutManager.scrollToPositionWithOffset(
            position,
            offset
        )
    }
}
