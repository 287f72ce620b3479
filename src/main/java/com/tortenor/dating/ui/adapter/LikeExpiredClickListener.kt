/*
 * Reports a click on a like to the adapter listener with action 0, kind "like" and the first
 * user's isExpired flag, so the receiver can treat expired likes differently.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.LikeData
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.adapter.LikeAdapter.LikesViewHolder

class LikeExpiredClickListener(private val adapter: LikeAdapter, private val holder: LikesViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val detailed = (adapter.likes[position] as LikeData).userdata[0]
        // isExpired is forced non-null with !!, so a missing flag throws a NullPointerException
        // here.
        val isExpired: Boolean = (adapter.likes[position].userdata[0] as Detailed).isExpired!!
        adapter.itemClickListener.onItemAction(holder.photo, 0, position, detailed, "like", isExpired)
    }
}
