/*
 * Moves a single selection: it records the new position, rebinds the old and new rows, then
 * reports the chosen value.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SingleSelectionClickListener(
    val adapter: SingleSelectionAdapter,
    val position: Int,
    val value: String
): View.OnClickListener{

    override fun onClick(v: View?) {

        // If the previous selection was 2 and row 5 is clicked, rows 2 and 5 both rebind.
        // NO_POSITION means nothing was selected yet, so only the new row refreshes.
        val previousSelectedPosition = adapter.selectedPosition
        adapter.selectedPosition = position
        if (previousSelectedPosition != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(previousSelectedPosition)
        }
        adapter.notifyItemChanged(adapter.selectedPosition)

        // Notify the listener with the selected data
        adapter.onItemSelected.invoke(value)

    }


}
