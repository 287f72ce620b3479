/*
 * Each click toggles this position in the adapter's selection set and redraws only that row. The
 * callback then receives every item whose position is currently selected.
 */
package com.tortenor.dating.ui.adapter

import android.view.View

class SelectionClickListener(
    val adapter: MultiSelectionAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val state = adapter.selectedPositions

        if (state.contains(position)) {
            state.remove(position)
        } else {
            state.add(position)
        }

        adapter.notifyItemChanged(position)
        val selectedItems = state.map { adapter.items[it] }
        adapter.clickListener.invoke(selectedItems)
    }
}
