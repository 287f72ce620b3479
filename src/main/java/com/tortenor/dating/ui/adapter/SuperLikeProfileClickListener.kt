package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.SuperLikeData
import com.tortenor.dating.data.model.response.swipe.Detailed

class SuperLikeProfileClickListener(
    private val adapter: SuperLikeAdapter,
    private val holder: SuperLikeAdapter.SuperLikeViewHolder,
    private val position: Int
) : View.OnClickListener {
    /**
     * Expects a SuperLikeData at position whose first userdata entry is a Detailed; otherwise the
     * cast or the index throws.
     */
    override fun onClick(v: View) {
        // Get the list of SuperLikeData items managed by the adapter
        val list = adapter.items
        val detail = (list[position] as SuperLikeData).userdata[0] as Detailed
        val item = holder.photo
        // Invoke the click listener with both the clicked photo and associated detail
        adapter.itemClickListener.onItemAction(item, 1, position, detail,"superlike",false)
    }
}
