/*
 * On click, reports the first user of the LikeData at the captured position to the adapter
 * listener with the holder's photo, action 1, kind "like" and expiry false.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.LikeData
import com.tortenor.dating.ui.adapter.LikeAdapter.LikesViewHolder

class LikeActionClickListener(private val adapter: LikeAdapter, private val holder: LikesViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // userdata must hold at least one entry, or index 0 throws.
        val detailed = (adapter.likes[position] as LikeData).userdata[0]
        val photo = holder.photo
        adapter.itemClickListener.onItemAction(photo, 1, position, detailed, "like", false)
    }

}
