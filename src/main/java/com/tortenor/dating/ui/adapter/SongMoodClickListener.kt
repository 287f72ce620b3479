/*
 * Handles taps on song mood rows as a toggle-able single selection. Tapping the selected row
 * clears the selection. Tapping another row moves the selection and redraws both rows. Either way,
 * the adapter is told the mood's description, the tapped position and whether it is now selected.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import timber.log.Timber

class SongMoodClickListener(
    private val moodAdapter: SongMoodAdapter,
    private val position: Int,
    private val holder: SongMoodAdapter.SongMoodViewHolder,
    private val description: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val oldId = moodAdapter.selectedId
        val newId = position
        val isSameClick = oldId == newId
        val tv= holder.nameText

        if (isSameClick) {
            // -1 clears the selection
            moodAdapter.selectedId = -1
            // On a repeat tap only this row's text is deselected; no row is redrawn.
            tv.isSelected = false
        } else {
            moodAdapter.selectedId = newId

            val oldIndex = moodAdapter.moods.indexOfFirst { mood -> mood.id == oldId }
            moodAdapter.notifyItemChanged(oldIndex)
            val newIndex = moodAdapter.moods.indexOfFirst { it.id == newId }
            moodAdapter.notifyItemChanged(newIndex)

            tv.isSelected = true
        }
        Timber.tag("descr-->").d(description)
        // Example: with mood 3 selected, tapping row 3 clears the selection and reports
        // (description, 3, false); tapping row 5 instead redraws rows with ids 3 and 5 and reports
        // (description, 5, true).
        moodAdapter.onMoodSelected(description, newId, tv.isSelected)
    }
}
