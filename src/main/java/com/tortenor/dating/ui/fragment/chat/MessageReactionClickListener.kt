/*
 * Applies an emoji reaction picked from a bottom sheet. It emits the reaction over the socket,
 * shows a toast, and updates the matching row in the adapter locally, then closes the sheet.
 */
package com.tortenor.dating.ui.fragment.chat

import android.view.View
import android.widget.Toast
import com.tortenor.dating.data.model.chat.Message
import com.tortenor.dating.data.remote.SocketHandler
import com.google.android.material.bottomsheet.BottomSheetDialog

class MessageReactionClickListener(
    val fragment: MessageListFragment,
    val message: Message,
    val reactions: List<String>,
    val reactionIndex: Int,
    val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // reactionIndex must be a valid index into reactions, or this throws before anything is
        // sent.
        val reaction = reactions[reactionIndex]
        // Read so that an uninitialised view model fails before sending
        val vm = fragment.viewModel
        val id = message.id
        val data = org.json.JSONObject().apply {
            put("messageId", id)
            put("emoji", reaction)
        }
        // If the socket is null, nothing is emitted, but the toast and the local update still run.
        SocketHandler.socket?.emit("reactToMessage", data)
        Toast.makeText(fragment.context, "Reacted with $reaction", Toast.LENGTH_SHORT).show()
        
        val adapter = fragment.messageAdapter
        // The message is looked up by id; if it is no longer in the adapter, only the emit and
        // toast take effect.
        val position = adapter.messages.indexOfFirst { it.id == message.id }
        if (position != -1) {
            // A copied list with a replaced element is assigned back, and then only that one row
            // is redrawn.
            val currentList = adapter.messages.toMutableList()
            currentList[position] = currentList[position].copy(reaction = reaction)
            adapter.messages = currentList
            adapter.notifyItemChanged(position)
        }
        
        dialog.dismiss()
    }
}
