/*
 * Logs the click, then reports the first user of the LikeData at the captured position to the
 * adapter listener with the photo, action 1, kind "like" and expiry false.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.LikeData
import com.tortenor.dating.ui.adapter.LikeAdapter.LikesViewHolder
import timber.log.Timber

class LikeClickListener(
    private val adapter: LikeAdapter,
    private val holder: LikesViewHolder,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Timber.tag only applies to the next log call, so it has to stay directly before
        // Timber.d.
        Timber.tag("checkonClick--")
        Timber.d("like")
        val detailed = (adapter.likes[position] as LikeData).userdata[0]
        val photo = holder.photo
        adapter.itemClickListener.onItemAction(photo, 1, position, detailed, "like", false)
    }

}
