/*
 * Renders a chat as rows of two kinds: a message whose speaker equals currentSpeaker uses the sent
 * layout, and any other uses the received layout. getItemViewType picks the kind,
 * onCreateViewHolder inflates and checks the matching layout, and onBindViewHolder sets the text
 * and slides new rows in. lastAnimatedPosition is shared across binds, so a row animates only when
 * its position is past the highest one already animated. messages and currentSpeaker are set from
 * outside, and changing currentSpeaker moves rows to the other side at their next bind.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ReceivedMessageBinding
import app.binding.SentMessageBinding
import com.tortenor.dating.R
import com.tortenor.dating.data.model.persona.DateConversation

class PersonaChatAdapter : RecyclerView.Adapter<PersonaChatAdapter.BaseViewHolder>() {

    var messages: List<DateConversation> = listOf()
    var currentSpeaker: String = ""
    /**
     * Starts at -1 so position 0 animates on its first bind, and it only grows here. For example,
     * after rows 0 to 6 have shown, scrolling back to row 3 plays no animation.
     */
    var lastAnimatedPosition = -1

    companion object {
        private const val VIEW_TYPE_SENT = 1
        private const val VIEW_TYPE_RECEIVED = 2
    }

    // Base ViewHolder class
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each holder fills only its message text; the layout has already been chosen by view type
         * before bind runs.
         */
        abstract fun bind(message: DateConversation)
    }

    // Sent message ViewHolder
    class SentMessageViewHolder(val binding: SentMessageBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(message: DateConversation) {
            binding.messageText.text = message.message
        }
    }

    // Received message ViewHolder
    class ReceivedMessageViewHolder(val binding: ReceivedMessageBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(message: DateConversation) {
            binding.messageText.text = message.message
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Speaker strings are compared for equality, so every message from the current speaker is
        // drawn as sent.
        return if (messages[position].speaker == currentSpeaker) {
            VIEW_TYPE_SENT
        } else {
            VIEW_TYPE_RECEIVED
        }
    }

    // Binds each layout's views by hand and fails with the missing view's name
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Starts as messageText and changes to messageContainer only when the container is absent,
        // so the error names the view checked first. A layout lacking both reports
        // messageContainer.
        var missingId = R.id.messageText
        if (viewType == VIEW_TYPE_SENT) {
            val view = inflater.inflate(R.layout.sent_message, parent, false)
            // The container is checked but not kept, since the bindings take only the root and the
            // text view. The root must also be a ConstraintLayout or the cast throws
            // ClassCastException.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.messageContainer) != null) {
                val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.messageText)
                if (messageText != null) {
                    return SentMessageViewHolder(
                        SentMessageBinding(view as ConstraintLayout, messageText)
                    )
                }
            } else {
                missingId = R.id.messageContainer
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Reached for every view type other than VIEW_TYPE_SENT, so the received layout is the
        // fallback.
        val view = inflater.inflate(R.layout.received_message, parent, false)
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.messageContainer) != null) {
            val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.messageText)
            if (messageText != null) {
                return ReceivedMessageViewHolder(
                    ReceivedMessageBinding(view as ConstraintLayout, messageText)
                )
            }
        } else {
            missingId = R.id.messageContainer
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val message = messages[position]
        holder.bind(message)

        // Sent rows slide in from the right and received rows from the left; the type is read
        // again here through getItemViewType.
        if (position > lastAnimatedPosition) {
            val animation = AnimationUtils.loadAnimation(
                holder.itemView.context,
                if (getItemViewType(position) == VIEW_TYPE_SENT) {
                    R.anim.slide_in_right
                } else {
                    R.anim.slide_in_left
                }
            )
            // The animation starts at once, whatever the position, so rows far down the list
            // appear without waiting.
            animation.startOffset = 0L
            holder.itemView.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    override fun getItemCount() = messages.size

}
