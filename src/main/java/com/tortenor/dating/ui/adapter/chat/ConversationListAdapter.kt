/*
 * Shows one row per conversation, always presenting the other participant. The stored uid is
 * compared with the sender's uid to choose whether name, age, avatar and verified badge come from
 * the receiver or the sender fields. Each bind also sets either the unread badge or the seen icon,
 * loads the avatar with Glide, and converts the last message time. updateConversations refills the
 * shared list in place and redraws every row.
 */
package com.tortenor.dating.ui.adapter.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.LoginViewHelper
import com.bumptech.glide.Glide
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.model.chat.Conversation
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import com.tortenor.dating.data.remote.ServerUrls

class ConversationListAdapter(
    val conversations: ArrayList<Conversation>,
    val onConversationClick: (Conversation) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once when the adapter is constructed, so a uid stored later is not seen here.
     */
    val uid: String =
        (TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LoginViewHelper.inflateLayout(parent, "parent", R.layout.item_conversation_list, parent, false)
        return ConversationListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ConversationListViewHolder
        val conversation = conversations[position]
        // True means the current user is the conversation's sender, so the receiver's details are
        // displayed. A missing participant gives null values, which the string templates below
        // print as "null".
        val isSender = uid == conversation.sender?.uid
        val name = when (isSender) {
            true -> conversation.receiver?.displayName
            false -> conversation.sender?.displayName
        }
        val image = when (isSender) {
            true -> conversation.receiver?.profileImage ?: ""
            false -> conversation.sender?.profileImage ?: ""
        }
        val verified = when (isSender) {
            true -> conversation.receiver?.isVerified
            false -> conversation.sender?.isVerified
        }
        val age = when (isSender) {
            true -> conversation.receiver?.age
            false -> conversation.sender?.age
        }
        if (verified == true) {
            holder.verifiedIcon.setVisible()
        } else {
            holder.verifiedIcon.setGone()
        }
        holder.age.text = age.toString()
        holder.name.text = "$name,"
        // A missing last message shows empty text.
        val lastMessageText = conversation.lastMsg?.text ?: ""
        val createdAt = conversation.lastMsg?.createdAt
        var formattedMessageTime = ""
        holder.lastMessage.text = lastMessageText

        // The stored file name is appended to the media CDN's photos path.
        Glide.with(holder.itemView.context)
            .load("${ServerUrls.mediaCdn}/photos/$image")
            .into(holder.avatar)
        // Both branches set visibility and text explicitly because holders are recycled and may
        // still carry another row's state.
        val unseenCount = conversation.unseenMsg
        if (unseenCount > 0) {
            holder.unseenCount.visibility = View.VISIBLE
            holder.unseenCount.text = "$unseenCount"
            holder.seenIcon.visibility = View.GONE
        } else {
            holder.unseenCount.visibility = View.GONE
            holder.seenIcon.visibility = View.VISIBLE
            holder.unseenCount.text = "0"
        }
        // icon_du is shown only when the current user is the conversation's sender and the last
        // message is marked seen. Every other case shows ic_du.
        if (isSender) {
            if (conversation.lastMsg?.seen == true) {
                holder.seenIcon.setImageResource(R.drawable.icon_du)
                holder.unseenCount.setGone()
            }else{
                holder.seenIcon.setImageResource(R.drawable.ic_du)
            }
        } else {
            holder.seenIcon.setImageResource(R.drawable.ic_du)
        }
        // The server time is parsed in UTC and then formatted in the device's default time zone.
        // Any parse or format failure leaves the timestamp blank instead of failing the bind.
        if (createdAt != null) {
            try {
                val serverFmt = SimpleDateFormat("", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val date = serverFmt.parse(createdAt)
                formattedMessageTime = SimpleDateFormat("", Locale.getDefault()).format(date)
            } catch (e: Exception) {
                formattedMessageTime = ""
            }
        } else {
            formattedMessageTime = ""
        }
        holder.timestamp.text = formattedMessageTime
        // The listener is replaced on every bind, so a recycled row always reports the
        // conversation it currently shows.
        holder.itemView.setOnClickListener {
            onConversationClick(conversation)
        }
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    /**
     * Looks up the row's views once per holder so binding doesn't search the layout again.
     */
    inner class ConversationListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.avatarImageView)
        val name: TextView = itemView.findViewById(R.id.nameTextView)
        val lastMessage: TextView = itemView.findViewById(R.id.lastMessageTextView)
        val unseenCount: TextView = itemView.findViewById(R.id.unseenCountTextView)
        val seenIcon: ImageView = itemView.findViewById(R.id.seenIconImageView)
        val timestamp: TextView = itemView.findViewById(R.id.timestampTextView)
        val verifiedIcon: ImageView = itemView.findViewById(R.id.verifiedIcon)
        val age: TextView = itemView.findViewById(R.id.age)
    }

    /**
     * Clears and refills the same ArrayList given to the constructor, so the caller's list changes
     * too. Timber.tag applies only to the next log call.
     */
    fun updateConversations(newConversations: List<Conversation>) {
        Timber.tag("chat_update")
        Timber.d("Updating conversations with ${newConversations.size} items")
        conversations.clear()
        conversations.addAll(newConversations)
        // Every row is rebound, because no per-item differences are computed.
        notifyDataSetChanged()
    }
}
