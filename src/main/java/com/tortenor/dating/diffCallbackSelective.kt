/*
 * Compares two Detailed lists for DiffUtil. Rows match by uid, and changes are detected through
 * the model's equals.
 */
package com.tortenor.dating

import androidx.recyclerview.widget.DiffUtil
import com.tortenor.dating.data.model.response.swipe.Detailed

class diffCallbackSelective(
    private val oldList: List<Detailed>,
    private val newList: ArrayList<Detailed>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A row with the same uid but any unequal field counts as changed and is redrawn.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].uid == newList[newItemPosition].uid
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
