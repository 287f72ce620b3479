/*
 * Compares two GetOwnSongData lists for DiffUtil. Rows match by _id, and changes are detected
 * through the model's equals.
 */
package com.tortenor.dating

import androidx.recyclerview.widget.DiffUtil
import com.tortenor.dating.data.model.response.GetOwnSongData

class diffCallbackOwnSong(
    private val oldList: List<GetOwnSongData>,
    private val newList: ArrayList<GetOwnSongData>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A row with the same _id but any unequal field counts as changed and is redrawn.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition]._id == newList[newItemPosition]._id
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Returns null, so each changed row is rebound in full rather than partly.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
