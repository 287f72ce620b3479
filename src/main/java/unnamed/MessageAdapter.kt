/*
 * Shows a chat conversation in a RecyclerView, giving each message a layout chosen by its sender
 * and its MessageType. getItemViewType turns a message into an integer view type,
 * onCreateViewHolder inflates the matching layout into a holder class, and onBindViewHolder picks
 * its branch by that holder's class and fills the views from the message at the same position.
 * Quote messages carry their text, an optional GIF and an optional background image inside one
 * space-separated string that is parsed on every bind. Because RecyclerView reuses holders, each
 * bind branch sets or clears every view it controls, and it attaches fresh click listeners for the
 * current message.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.chat.Message
import com.tortenor.dating.data.model.chat.MessageType
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible
import com.google.android.material.imageview.ShapeableImageView
import timber.log.Timber

/**
 * The messages list is read by position in every adapter method, and currentUserId is compared
 * with each message's msgByUserId to put the user's own messages on the right. The callbacks are
 * not called in this class; the listener objects it creates receive the adapter itself.
 */
class MessageAdapter(
    var messages: List<Message>,
    val currentUserId: String,
    val onMessageClick: (message: Message, position: Int) -> Unit,
    val onMessageSelect: (message: Message) -> Unit,
    val onMessageLongClick: (message: Message, view: View) -> Boolean,
    val onReactionClick: (message: Message, view: View) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type numbers come in pairs: each left layout is even and its right counterpart is the
     * next odd number, for example quote 2 and 3, reply 4 and 5, link 10 and 11.
     */
    companion object {
        //view types
        private const val textLeftPlaceholderIndex: Int = 0
        private const val linkLeftPlaceholderIndex: Int = 10
        private const val replyLeftPlaceholderIndex: Int = 4
        private const val quoteLeftPlaceholderIndex: Int = 2
        private const val musicLeftPlaceholderIndex: Int = 8
        private const val imageLeftPlaceholderIndex: Int = 6

        private const val textRightPlaceholderIndex: Int = 1
        private const val quoteRightPlaceholderIndex: Int = 3
        private const val replyRightPlaceholderIndex: Int = 5
        private const val imageRightPlaceholderIndex: Int = 7
        private const val musicRightPlaceholderIndex: Int = 9
        private const val linkRightPlaceholderIndex: Int = 11

        /**
         * setOnLongClickListener replaces any earlier listener on the view, so calling this on
         * every bind keeps a recycled row tied to the message it now shows, not the one it showed
         * before.
         */
        fun attachLongClick(
            adapter: MessageAdapter,
            itemView: View,
            item: Message
        ) {
            itemView.setOnLongClickListener(
                MessageLongClickListener(
                    adapter,
                    item
                )
            )
        }
    }

    /**
     * RecyclerView asks for positions from 0 up to this count minus one, and those are the indexes
     * used into messages.
     */
    override fun getItemCount(): Int = messages.size

    /**
     * The side is decided first, then the type. For example, a QUOTE sent by currentUserId gives 3
     * and later a QuoteRightViewHolder, while the same QUOTE from another user gives 2. Any type
     * not named in a when falls back to the plain text layout for that side.
     */
    override fun getItemViewType(position: Int): Int {
        return if (messages[position].msgByUserId == currentUserId) {

            Timber.tag("message_type").d(messages[position].type.toString())
            when (messages[position].type) {
                MessageType.LINK -> linkRightPlaceholderIndex
                MessageType.REPLY -> replyRightPlaceholderIndex
                MessageType.QUOTE -> quoteRightPlaceholderIndex
                MessageType.IMAGE -> imageRightPlaceholderIndex
                MessageType.MUSIC -> musicRightPlaceholderIndex
                else -> textRightPlaceholderIndex
            }
        } else {
            when (messages[position].type) {
                MessageType.LINK -> linkLeftPlaceholderIndex
                MessageType.REPLY -> replyLeftPlaceholderIndex
                MessageType.QUOTE -> quoteLeftPlaceholderIndex
                MessageType.IMAGE -> imageLeftPlaceholderIndex
                MessageType.MUSIC -> musicLeftPlaceholderIndex
                else -> textLeftPlaceholderIndex
            }
        }
    }

    /**
     * The holder's class stands in for the view type, because onCreateViewHolder creates exactly
     * one holder class for each view type it accepts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = messages[position]


        when (holder) {
            is TextLeftViewHolder -> {

                holder.messageText.text = currentItem.text

                //long click
                attachLongClick(
                    this,
                    holder.itemView, currentItem
                )
                // An empty reaction hides the reaction row, and anything else shows it with that
                // text. Both branches are needed, because a recycled holder may still show the
                // previous message's reaction.
                if (currentItem.reaction == "") {
                    holder.reactionLayout.setGone()
                } else {
                    holder.reactionLayout.setVisible()
                    holder.reactionText.text = currentItem.reaction
                }

                //chat bubble click
                holder.actionLayout.setOnClickListener(TextLeftClickListener(this, currentItem, holder))
            }

            is TextRightViewHolder -> {

                holder.messageText.text = currentItem.text

                //long click
                attachLongClick(
                    this,
                    holder.itemView, currentItem
                )

                if (currentItem.reaction == "") {
                    holder.reactionLayout.setGone()
                } else {
                    holder.reactionLayout.setVisible()
                    holder.reactionText.text = currentItem.reaction
                    Timber.tag("reaction_text").d(currentItem.reaction)
                }
            }


            is QuoteLeftViewHolder -> {

                // The author label is filled from receiverName and then hidden with setInvisible
                // on every bind.
                val quoteAuthor = "Love Quote from " + currentItem.receiverName
                holder.quoteAuthor.text = quoteAuthor
                holder.quoteAuthor.setInvisible()


                // Split the text into parts based on prefixes
                val parts = currentItem.text.split(" ")
                // The message text is split on single spaces. A token starting with "quote:"
                // begins the quote, which runs up to the next token that is exactly "gif:" or
                // "background:". The token right after each marker becomes that URL. For example,
                // "quote:Hi there gif: G background: B" gives the quote "Hi there", gifUrl "G" and
                // bgUrl "B". With no "quote:" token, the quote stays empty. A marker that is the
                // last token leaves its URL null.
                var quoteText = ""
                var gifUrl: String? = null
                var bgUrl: String? = null

                // Iterate through parts to find tags and assign values
                for (i in parts.indices) {
                    val part = parts[i]
                    when {
                        part.startsWith("quote:") -> {
                            // A later token that also starts with "quote:" redoes this and
                            // replaces the earlier result. removePrefix only strips the marker
                            // from the start of the joined text.
                            quoteText = parts.subList(i, parts.size)
                                .takeWhile { it != "gif:" && it != "background:" }
                                .joinToString(" ")
                                .removePrefix("quote:")
                                .trim()
                        }
                        part == "gif:" -> {
                            if (i + 1 < parts.size) gifUrl = parts[i + 1] // Getting the GIF URL directly
                        }
                        part == "background:" -> {
                            if (i + 1 < parts.size) bgUrl = parts[i + 1] // Getting the background URL directly
                        }
                    }
                }

                // Set the quote text in the TextView
                holder.quoteText.text = quoteText

                // Load GIF into the quoteImage view
                if (gifUrl.isNullOrEmpty()) {
                    // Clearing cancels any load Glide still has pending for this view, and
                    // dropping the drawable removes an image left over from an earlier message, so
                    // a recycled row cannot show the wrong GIF.
                    Glide.with(holder.quoteImage.context)
                        .clear(holder.quoteImage)
                    holder.quoteImage.setImageDrawable(null)

                    holder.quoteImageLayout.visibility = View.GONE
                } else {
                    // Both the layout and the image are made visible, because an earlier bind of
                    // this holder may have hidden the layout.
                    holder.quoteImageLayout.visibility = View.VISIBLE
                    holder.quoteImage.visibility = View.VISIBLE

                    // asGif makes Glide decode the URL as an animated GIF, and the result goes
                    // straight into quoteImage.
                    Glide.with(holder.quoteImage.context)
                        .asGif()
                        .load(gifUrl)
                        .into(holder.quoteImage)
                }

                Timber.tag("gif_url").d(gifUrl)
                Timber.tag("quote_quote").d(quoteText)
                Timber.tag("full_text").d(parts.toString())
                Timber.tag("bg_url").d(bgUrl)

                // A non-null bgUrl is loaded as a drawable. The custom target then sets it as the
                // layout's background rather than as an image source.
                if (bgUrl != null) {
                    Glide.with(holder.backgroundLayout.context)
                        .load(bgUrl)
                        .into(QuoteLeftBackgroundTarget(holder.backgroundLayout))
                } else {
                    // With no background URL, the pending load is cancelled and the background is
                    // removed, so a reused holder does not keep an earlier quote's image.
                    Glide.with(holder.backgroundLayout.context)
                        .clear(holder.backgroundLayout)
                    holder.backgroundLayout.background = null
                }
            }

            is QuoteRightViewHolder -> {

                // Parsed exactly as in the left-side branch: the quote text runs from the "quote:"
                // token up to a "gif:" or "background:" marker, and each marker takes the token
                // that follows it as its URL.
                val parts = currentItem.text.split(" ")
                var quoteText = ""
                var gifUrl: String? = null
                var bgUrl: String? = null

                // Iterate through parts to find tags and assign values
                for (i in parts.indices) {
                    val part = parts[i]
                    when {
                        part.startsWith("quote:") -> {
                            quoteText = parts.subList(i, parts.size)
                                .takeWhile { it != "gif:" && it != "background:" }
                                .joinToString(" ")
                                .removePrefix("quote:")
                                .trim()
                        }
                        part == "gif:" -> {
                            if (i + 1 < parts.size) gifUrl = parts[i + 1] // Getting the GIF URL directly
                        }
                        part == "background:" -> {
                            if (i + 1 < parts.size) bgUrl = parts[i + 1] // Getting the background URL directly
                        }
                    }
                }

                // Set the quote text in the TextView
                holder.quoteText.text = quoteText

                // Load GIF into the quoteImage view
                if (gifUrl.isNullOrEmpty()) {
                    // The image container is hidden, and both the pending Glide load and the old
                    // drawable are cleared, so a recycled holder shows no stale GIF.
                    holder.imageLayout.visibility = View.GONE
                    Glide.with(holder.quoteImage.context)
                        .clear(holder.quoteImage)
                    holder.quoteImage.setImageDrawable(null)
                } else {
                    // The container and the image are made visible again, because a previous bind
                    // may have hidden the container.
                    holder.imageLayout.visibility = View.VISIBLE
                    holder.quoteImage.visibility = View.VISIBLE

                    Glide.with(holder.quoteImage.context)
                        .asGif()
                        .load(gifUrl)
                        .into(holder.quoteImage)
                }

                // The background is loaded through QuoteRightBackgroundTarget, which applies the
                // drawable as the layout background. Without a URL, the load is cancelled and the
                // background removed.
                if (bgUrl != null) {
                    Glide.with(holder.backgroundLayout.context)
                        .load(bgUrl)
                        .into(QuoteRightBackgroundTarget(holder.backgroundLayout))
                } else {
                    Glide.with(holder.backgroundLayout.context)
                        .clear(holder.backgroundLayout)
                    holder.backgroundLayout.background = null
                }

                Timber.tag("gif_url").d(gifUrl)
                Timber.tag("quote_quote").d(quoteText)
                Timber.tag("full_text").d(parts.toString())
            }

            is ReplyLeftViewHolder -> {

                // This is the text of the message being replied to. A null replyTo and an empty
                // text both hide the quoted line.
                val replyTo: String? = currentItem.replyTo?.text

                if (replyTo == null || replyTo == "") {
                    holder.replyToText.setGone()
                } else {
                    holder.replyToText.setVisible()
                    holder.replyToText.text = replyTo
                }

                // The reply row's reaction is shown only for a non-empty reaction, and hidden
                // otherwise so recycling cannot carry one over.
                if (currentItem.reaction == "") {
                    holder.reactionLayout.setGone()
                } else {
                    holder.reactionLayout.setVisible()
                    holder.reactionText.text = currentItem.reaction
                    Timber.tag("reaction_text").d(currentItem.reaction)
                }

                holder.messageText.text = currentItem.text

                //chat bubble click
                holder.actionLayout.setOnClickListener(ReplyLeftClickListener(this, currentItem, holder))

                //long click
                attachLongClick(
                    this,
                    holder.itemView, currentItem
                )

            }

            is ReplyRightViewHolder -> {

                // Same rule as the left reply: the quoted line is hidden when replyTo or its text
                // is null or empty. This side has no reaction views to reset.
                val replyTo: String? = currentItem.replyTo?.text

                if (replyTo == null || replyTo == "") {
                    holder.replyToText.setGone()
                } else {
                    holder.replyToText.setVisible()
                    holder.replyToText.text = currentItem.replyTo?.text
                }

                holder.messageText.text = currentItem.text

                //long click
                attachLongClick(
                    this,
                    holder.itemView, currentItem
                )
            }

            is LinkRightViewHolder -> {

                // Link messages are shown as plain text in the text bubble layout, which
                // onCreateViewHolder inflates for both link view types.
                holder.linkText.text = currentItem.text

                //long click
                attachLongClick(
                    this,
                    holder.itemView, currentItem
                )

                if (currentItem.reaction == "") {
                    holder.reactionLayout.setGone()
                } else {
                    holder.reactionLayout.setVisible()
                    holder.reactionText.text = currentItem.reaction
                    Timber.tag("reaction_text").d(currentItem.reaction)
                }

            }

            is LinkLeftViewHolder -> {

                // As on the right, the link text is set as is. Only this side also gets a click
                // listener on the bubble's action layout.
                holder.linkText.text = currentItem.text

                //long click
                attachLongClick(
                    this,
                    holder.itemView, currentItem
                )
                if (currentItem.reaction == "") {
                    holder.reactionLayout.setGone()
                } else {
                    holder.reactionLayout.setVisible()
                    holder.reactionText.text = currentItem.reaction
                }

                //chat bubble click
                holder.actionLayout.setOnClickListener(LinkLeftClickListener(this, currentItem, holder))

            }

            is ImageLeftViewHolder -> {

                // Glide.with(view) ties the request to that view, and loading into the same
                // ImageView replaces any request left over from an earlier bind. With no media,
                // the model passed is null.
                Glide.with(holder.messageImage)
                    .load(currentItem.media?.imageUrl)
                    .into(holder.messageImage)

                if (currentItem.reaction == "") {
                    holder.reactionLayout.setGone()
                } else {
                    holder.reactionLayout.setVisible()
                    holder.reactionText.text = currentItem.reaction
                }

                //long click
                attachLongClick(
                    this,
                    holder.itemView, currentItem
                )

                // The whole row, not only the image, gets a click listener built from this adapter
                // and the current message, replacing the one from any earlier bind.
                holder.itemView.setOnClickListener(ChoiceClickListener(this, currentItem, 0))
            }

            is ImageRightViewHolder -> {

                // Same loading as the left image: the media image URL goes into the holder's image
                // view, and a null media gives a null model.
                Glide.with(holder.messageImage)
                    .load(currentItem.media?.imageUrl)
                    .into(holder.messageImage)

                if (currentItem.reaction == "") {
                    holder.reactionLayout.setGone()
                } else {
                    holder.reactionLayout.setVisible()
                    holder.reactionText.text = currentItem.reaction
                }

                //long click
                attachLongClick(
                    this,
                    holder.itemView, currentItem
                )

                // As on the left side, the click listener covers the entire item view and is
                // rebuilt for the current message on each bind.
                holder.itemView.setOnClickListener(ChoiceClickListener(this, currentItem, 0))
            }
        }
    }

    /**
     * Each view type maps to one layout and one holder class. The parent is passed with
     * attachToRoot false so the layout params resolve against the RecyclerView, which then
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            textLeftPlaceholderIndex -> TextLeftViewHolder(
                inflater.inflate(
                    R.layout.text_chat_item_left,
                    parent,
                    false
                )
            )

            textRightPlaceholderIndex -> TextRightViewHolder(
                inflater.inflate(
                    R.layout.text_chat_item_right,
                    parent,
                    false
                )
            )

            quoteRightPlaceholderIndex -> QuoteRightViewHolder(
                inflater.inflate(
                    R.layout.quote_chat_item_right,
                    parent,
                    false
                )
            )

            quoteLeftPlaceholderIndex -> QuoteLeftViewHolder(
                inflater.inflate(
                    R.layout.quote_chat_item_left,
                    parent,
                    false
                )
            )

            replyLeftPlaceholderIndex -> ReplyLeftViewHolder(
                inflater.inflate(
                    R.layout.reply_chat_item_left,
                    parent,
                    false
                )
            )

            replyRightPlaceholderIndex -> ReplyRightViewHolder(
                inflater.inflate(
                    R.layout.reply_chat_item_right,
                    parent,
                    false
                )
            )

            imageRightPlaceholderIndex -> ImageRightViewHolder(
                inflater.inflate(
                    R.layout.image_chat_item_right,
                    parent,
                    false
                )
            )

            imageLeftPlaceholderIndex -> ImageLeftViewHolder(
                inflater.inflate(
                    R.layout.image_chat_item_left,
                    parent,
                    false
                )
            )

            // The link types reuse the text bubble layouts, so the link holders look up the same
            // ids as the text holders.
            linkRightPlaceholderIndex -> LinkRightViewHolder(
                inflater.inflate(
                    R.layout.text_chat_item_right,
                    parent,
                    false
                )
            )

            linkLeftPlaceholderIndex -> LinkLeftViewHolder(
                inflater.inflate(
                    R.layout.text_chat_item_left,
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }

    }

    /**
     * Each holder looks up its views once, when it is created, so binding only assigns values. The
     * ids used must exist in the layout inflated for that view type.
     */
    inner class TextRightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = view.findViewById(R.id.tv_message_txt)
        val reactionLayout: LinearLayout = view.findViewById(R.id.ll_reaction)
        val reactionText: TextView = view.findViewById(R.id.tv_reaction)
    }

    /**
     * Unlike the right-side text holder, this one also holds ll_action, the layout the bind step
     * gives a click listener.
     */
    inner class TextLeftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = view.findViewById(R.id.tv_message_txt)
        val actionLayout: LinearLayout = view.findViewById(R.id.ll_action)
        val reactionLayout: LinearLayout = view.findViewById(R.id.ll_reaction)
        val reactionText: TextView = view.findViewById(R.id.tv_reaction)
    }

    /**
     * This holder has no reaction views, so reply messages on the right never show a reaction.
     */
    inner class ReplyRightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val replyToText: TextView = view.findViewById(R.id.tv_reply_to)
        val messageText: TextView = view.findViewById(R.id.tv_message_txt)
    }

    /**
     * This holder's fields cover every view its bind branch touches: the quoted line, the body,
     * the reaction row and the clickable action layout.
     */
    inner class ReplyLeftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val replyToText: TextView = view.findViewById(R.id.tv_reply_to)
        val messageText: TextView = view.findViewById(R.id.tv_message_txt)
        val reactionLayout: LinearLayout = view.findViewById(R.id.ll_reaction)
        val reactionText: TextView = view.findViewById(R.id.tv_reaction)
        val actionLayout: LinearLayout = view.findViewById(R.id.ll_action)
    }

    /**
     * The quote layouts reuse the tv_message_txt id for the quote text. ll_image wraps the GIF
     * view so that the whole block can be hidden.
     */
    inner class QuoteRightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val quoteText: TextView = view.findViewById(R.id.tv_message_txt)
        val quoteImage: ImageView = view.findViewById(R.id.iv_qoute_image)
        val imageLayout: LinearLayout = view.findViewById(R.id.ll_image)
        val backgroundLayout: LinearLayout = view.findViewById(R.id.ll_background)
    }

    /**
     * Besides the fields of the right-side quote holder, this one also holds the author label,
     * which its bind branch fills and then hides.
     */
    inner class QuoteLeftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val quoteText: TextView = view.findViewById(R.id.tv_message_txt)
        val quoteImage: ImageView = view.findViewById(R.id.iv_qoute_image)
        val quoteAuthor: TextView = view.findViewById(R.id.tv_qoute_author)
        val quoteImageLayout: LinearLayout = view.findViewById(R.id.ll_image)
        val backgroundLayout: LinearLayout = view.findViewById(R.id.ll_background)
    }

    /**
     * The image view here is a ShapeableImageView, while the right-side holder types the same id
     * as a plain ImageView.
     */
    inner class ImageLeftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageImage: ShapeableImageView = view.findViewById(R.id.iv_chat_image)
        val reactionLayout: LinearLayout = view.findViewById(R.id.ll_reaction)
        val reactionText: TextView = view.findViewById(R.id.tv_reaction)
    }

    inner class ImageRightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageImage: ImageView = view.findViewById(R.id.iv_chat_image)
        val reactionLayout: LinearLayout = view.findViewById(R.id.ll_reaction)
        val reactionText: TextView = view.findViewById(R.id.tv_reaction)
    }

    /**
     * This holder's views come from the right text bubble layout, which onCreateViewHolder
     * inflates for this type.
     */
    inner class LinkRightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val linkText: TextView = view.findViewById(R.id.tv_message_txt)
        val reactionLayout: LinearLayout = view.findViewById(R.id.ll_reaction)
        val reactionText: TextView = view.findViewById(R.id.tv_reaction)
    }

    /**
     * Built on the left text layout, this holder keeps ll_action as well, so the bind step can
     * attach the link click listener to the bubble.
     */
    inner class LinkLeftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val linkText: TextView = view.findViewById(R.id.tv_message_txt)
        val actionLayout: LinearLayout = view.findViewById(R.id.ll_action)
        val reactionLayout: LinearLayout = view.findViewById(R.id.ll_reaction)
        val reactionText: TextView = view.findViewById(R.id.tv_reaction)
    }

}
