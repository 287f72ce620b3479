/*
 * Handles a click on one description row and keeps at most one row selected. A click on an
 * unselected row moves the selection there and redraws the old and new rows. A click on the
 * selected row clears the selection. Either way, the resulting selected state of this row is
 * reported back to the adapter.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class OptionClickListener(
    private val adapter: SongDescriptionAdapter,
    private val position: Int,
    private val holder: SongDescriptionAdapter.CouponFilterViewHolder,
    private val description: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        val filters = adapter.descriptions
        val previousId = adapter.selectedId

        if (previousId != position) {
            adapter.selectedId = position

            val prevOldIdx = filters.indexOfFirst { it.id == previousId }
            adapter.notifyItemChanged(prevOldIdx) // deselect old

            val newIdx = filters.indexOfFirst { it.id == position }
            adapter.notifyItemChanged(newIdx) // select new

            // Set directly on the clicked view so that the state passed to onOptionSelected below
            // is already final, without waiting for a rebind.
            holder.categoryText.isSelected = true
        } else {
            // toggle off
            adapter.selectedId = RecyclerView.NO_POSITION
            holder.categoryText.isSelected = false
        }

        Timber.tag("descr-->").d(description)
        adapter.onOptionSelected(description, position, holder.categoryText.isSelected)
    }
}
