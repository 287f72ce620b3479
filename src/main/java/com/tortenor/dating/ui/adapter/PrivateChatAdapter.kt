/*
 * Shows a conversation as chat bubbles, using a right-side layout for messages whose senderId
 * equals currentUserId and a left-side layout for all others. The message list is stored by
 * reference and read on each bind, so changes appear only after the caller notifies the adapter.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.data.model.PrivateChatMessage

class PrivateChatAdapter(private val chatMessages: List<PrivateChatMessage>, private val currentUserId: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_RIGHT = 1
        const val TYPE_LEFT = 2
    }

    /**
     * The view type picks the layout in onCreateViewHolder, so RecyclerView recycles right and
     * left bubbles separately.
     */
    override fun getItemViewType(position: Int): Int {
        // Exact string equality decides the side; any id that does not match exactly puts the
        // message on the left.
        return if (chatMessages[position].senderId == currentUserId) {
            TYPE_RIGHT
        } else {
            TYPE_LEFT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_RIGHT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_right_chat, parent, false)
            RightChatViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_left_chat, parent, false)
            LeftChatViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = chatMessages[position]

        // Both holders look up the same R.id.messageText, so binding differs only by the layout
        // created for the view type.
        if (holder is RightChatViewHolder) {
            holder.messageView.text = message.message
        } else if (holder is LeftChatViewHolder) {
            holder.messageView.text = message.message
        }
    }

    override fun getItemCount(): Int = chatMessages.size

    class RightChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageView: TextView = view.findViewById(R.id.messageText)
    }

    class LeftChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageView: TextView = view.findViewById(R.id.messageText)
    }
}
