/*
 * Handles a check on one mood option: only a check (not an uncheck) does anything. It moves the
 * adapter's selection to this row's position, redraws the old and new selected rows found by id,
 * then reports the category and position to the adapter.
 */
package com.tortenor.dating.ui.adapter

import android.widget.CompoundButton

class FilterCheckedListener(
    private val adapter: SongFilterAdapter,
    private val position: Int,
    private val categoryName: String
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val previousId = adapter.selectedId
            adapter.selectedId = position

            val allFilters = adapter.moods
            val previousIndex = allFilters.indexOfFirst { it.id == previousId }
            adapter.notifyItemChanged(previousIndex)

            val newIndex = allFilters.indexOfFirst { it.id == position }
            adapter.notifyItemChanged(newIndex)

            adapter.onMoodChecked(categoryName, position, true)
        }
    }
}
