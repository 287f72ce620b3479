/*
 * Forwards a masonry tile click to the adapter's click listener with the view type, the tile view,
 * the item's detailed data and a copy of the swipe profiles.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.MasonryItem
import com.tortenor.dating.data.model.response.swipe.SwipeProfile
import com.tortenor.dating.ui.adapter.MasonryAdapter.ViewHolder

class MasonryItemClickListener(
    private val viewType: Int,
    private val adapter: MasonryAdapter,
    private val holder: ViewHolder,
    private val item: MasonryItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A view type of -1 turns the click off, and a null listener also makes it do nothing.
        if (viewType != -1) {
            // toMutableList builds a new list, so the receiver can change it without touching
            // swipeProfiles.
            adapter.clickListener?.onItemClick(viewType, holder.itemView, item.detailed, adapter.swipeProfiles.toMutableList())
        }
    }
}
