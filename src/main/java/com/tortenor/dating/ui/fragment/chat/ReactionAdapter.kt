/*
 * Shows each reaction string as a row in a bottom sheet list for one message. Each bound row gets
 * a MessageReactionClickListener. That listener carries the fragment, the message, the full
 * reactions list, the row's position and the bottom sheet. The click handler therefore receives
 * which position was tapped along with everything it needs to act on it.
 */
package com.tortenor.dating.ui.fragment.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.data.model.chat.Message
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Adapter for the list of available reactions.
 */
class ReactionAdapter(
    private val reactions: List<String>,
    private val fragment: MessageListFragment,
    private val message: Message,
    private val bottomSheet: BottomSheetDialog
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class ReactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val reactionText : TextView = view.findViewById(R.id.reaction_text)
    }

    override fun getItemCount() = reactions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ReactionViewHolder instances.
        val viewHolder = holder as ReactionViewHolder

        val reaction = reactions[position]
        viewHolder.reactionText.text = reaction

        // A new listener is set on every bind, replacing the one left from the row's previous
        // position.
        viewHolder.itemView.setOnClickListener(
            MessageReactionClickListener(fragment, message, reactions, position, bottomSheet)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_reaction_item, parent, false)
        return ReactionViewHolder(view)
    }
}
