/*
 * Tells DiffUtil how an old list maps onto a new list of SuperLikeData, matching items by uid and
 * comparing contents with equals.
 */
package com.tortenor.dating.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.tortenor.dating.data.model.response.SuperLikeData

class DiffCallbackSuperLike (
    //in laymans term both are list and we are going to compare these classes and their respective variables
    val oldList: List<Any>,
    val newList: ArrayList<SuperLikeData>,
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // Every old entry must be a SuperLikeData, because any other type throws
        // ClassCastException here.
        return (oldList[oldItemPosition] as SuperLikeData).uid == newList[newItemPosition].uid
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Returns no payload, so changed rows are rebound in full.
        return null
    }

}
