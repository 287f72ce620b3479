package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.SuperLikeData
import com.tortenor.dating.data.model.response.swipe.Detailed

/**
 * Sends the same fixed arguments (1, "superlike", false) as the image and profile listeners, so
 * all three report a click the same way.
 */
class SuperLikeCardClickListener(
    private val adapter: SuperLikeAdapter,
    private val holder: SuperLikeAdapter.SuperLikeViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Get SuperLikeData at the given position from adapter items
        val superLikeData = adapter.items[position] as SuperLikeData

        // Extract the first Detailed user data
        val detailedUser = superLikeData.userdata[0] as Detailed

        // Get photo from holder
        val photo = holder.photo

        // Trigger itemClickListener with the photo and user detail
        adapter.itemClickListener.onItemAction(
            photo, 1, position, detailedUser, "superlike", false
        )
    }
}
