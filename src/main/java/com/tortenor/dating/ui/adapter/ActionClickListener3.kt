/*
 * Handles clicks in one of two ways, chosen by mode. Mode 0 treats its three arguments as a
 * masonry view holder, an item and a profile list, and passes the click to the holder's listener.
 * Any other mode treats them as a message list fragment, a message and a bottom sheet, and sets up
 * a reply. If the argument types don't match the mode, the casts throw ClassCastException.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.data.model.MasonryItem
import com.tortenor.dating.data.model.response.swipe.SwipeProfile
import com.tortenor.dating.data.model.chat.Message
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionClickListener3(
    val target: Any,
    val item: Any,
    val payload: Any,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val holder = target as MasonryAdapter.ViewHolder
                val masonryItem = item as MasonryItem
                @Suppress("UNCHECKED_CAST")
                val swipeProfiles = payload as MutableList<SwipeProfile>

                // The position is read at click time, so it reflects later moves. A click while
                // the position is NO_POSITION is ignored.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    holder.listener?.onItemClick( position,holder.itemView, masonryItem.detailed, swipeProfiles)
                }
            }
            else -> {
                val fragment = target as MessageListFragment
                val message = item as Message
                val dialog = payload as BottomSheetDialog
                // The fragment gets the reply target and the pending-send flag before the preview
                // text is shown. The sheet is dismissed last.
                fragment.replyToId = message.id
                fragment.isPendingSend = true
                fragment.binding.editPreview.previewTv.text = message.text
                dialog.dismiss()
            }
        }
    }
}
