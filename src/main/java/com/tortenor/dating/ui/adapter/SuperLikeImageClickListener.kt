/*
 * Click handler for a super-like image: it takes the row's SuperLikeData, treats its first
 * userdata entry as the Detailed user, and passes it with the holder's photo to the adapter's item
 * callback.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.SuperLikeData
import com.tortenor.dating.data.model.response.swipe.Detailed

class SuperLikeImageClickListener(
    private val adapter: SuperLikeAdapter,
    private val holder: SuperLikeAdapter.SuperLikeViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val detail = (adapter.items[position] as SuperLikeData).userdata[0] as Detailed
        val photo = holder.photo
        adapter.itemClickListener.onItemAction(photo, 1, position, detail, "superlike", false)

    }
}
