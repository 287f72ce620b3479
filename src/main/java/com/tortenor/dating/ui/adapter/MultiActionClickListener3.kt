/*
 * Serves two adapters from one listener, chosen by type. Type 0 treats the owner as a GIFAdapter
 * and the data as a GIF URL string. Any other value treats the owner as a SuperLikeAdapter and the
 * data as its view holder. It then reports the first user of the item at the position with action
 * 0, kind "superlike" and that user's expiry flag.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.data.model.response.SuperLikeData
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.adapter.SuperLikeAdapter.SuperLikeViewHolder

class MultiActionClickListener3 (private val owner: RecyclerView.Adapter<*>, private val data: Any, private val position: Int, private val type: Int):View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = owner as GIFAdapter
                val gifUrl = data as String
                adapter.onGifClick(gifUrl, position)
            }
            else -> {
                val superLikeAdapter = owner as SuperLikeAdapter
                val superLikeViewHolder = data as SuperLikeViewHolder
                // The item must be SuperLikeData whose first user is a Detailed, and because
                // isExpired is force-unwrapped, a null flag throws.
                val superlike = (superLikeAdapter.items[position] as SuperLikeData).userdata[0] as Detailed
                val isExpired: Boolean =
                        (((superLikeAdapter.items[position] as SuperLikeData).userdata[0])
                                as Detailed).isExpired!!
                superLikeAdapter.itemClickListener.onItemAction(superLikeViewHolder.photo, 0, position, superlike, "superlike", isExpired)
            }
        }
    }
}
