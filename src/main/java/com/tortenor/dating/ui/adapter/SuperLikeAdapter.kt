/*
 * Renders super-like cards from a list of SuperLikeData. A full card, built by bindCard, is used
 * when the viewer is female preferring male, when superLikeCount is "unlimited", or when the
 * liker's profile is open. Otherwise the card is blurred and shows either an expired panel or a
 * live countdown to its expiry time. Each branch attaches its own click listener to the card.
 * Stable ids come from the first userdata entry's uid, so lists are meant to pass through
 * filterUnique before being assigned to items. Countdown timers live on the view holder and are
 * cancelled on every rebind and recycle.
 */
package com.tortenor.dating.ui.adapter

import android.content.res.Resources
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.tortenor.dating.R
import app.core.AppInitializer
import com.tortenor.dating.data.model.response.SuperLikeData
import com.tortenor.dating.utils.BlackWhiteTransformation
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setVisible as visible
import com.google.android.material.imageview.ShapeableImageView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.BlurTransformation
import timber.log.Timber
import com.tortenor.dating.data.remote.ServerUrls

/**
 * superLikeCount is only logged and compared with "unlimited". myGender and myGenderPreference are
 * lower-cased before comparison. resources resolves the card strings, and itemClickListener is
 * exposed for the listeners built here.
 */
class SuperLikeAdapter(
    val itemClickListener: ItemClickListener,
    private val superLikeCount: String,
    private val myGender: String,
    private val myGenderPreference: String,
    private val resources: Resources
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by callers. Every read takes userdata[0], so each item needs at least one
     * userdata entry.
     */
    var items: List<SuperLikeData> = emptyList()
    /**
     * Grayscale followed by blur (radius 18, sampling 2). It is built once and reused for expired
     * closed profiles; closed profiles that have not expired get the blur alone.
     */
    private val transformation = MultiTransformation<Bitmap>(
        BlackWhiteTransformation(),
        BlurTransformation(18, 2)
    )

    init {
        // Stable ids let RecyclerView keep holders matched to the same liker across list changes.
        // RecyclerView only accepts this call before any observer is registered, which is why it
        // sits in init.
        setHasStableIds(true)
    }

    override fun getItemCount() = items.size

    // Stable id derived from the user's uid
    override fun getItemId(position: Int): Long {
        // An item with a null uid uses its own identity instead. Passing lists through filterUnique
        // first keeps each non-null uid to one item.
        val uid = items[position].userdata[0].uid
            ?: return System.identityHashCode(items[position]).toLong()
        return uid.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates SuperLikeViewHolder, so this cast always holds.
        val holder = holder as SuperLikeViewHolder

        Timber.tag("___totalSuperLike__").d(superLikeCount)
        var name = items[position].userdata[0].displayName.toString()
        if (name.contains(" ")) {
            name = name.drop(1)
        }
        // Truncation reads the original display name, so it overrides any trimming done just
        // above. For example, a 20-character name becomes its first 15 characters plus "...", 18
        // characters in all.
        if (items[position].userdata[0].displayName.toString().length > 15){
            name = items[position].userdata[0].displayName.toString().substring(0, 15)
            name = "$name..."
        }

        val age = items[position].userdata[0].age

        holder.selfieBadge.gone()
        holder.nameText.apply {
            visibility = View.GONE
            visibility = View.VISIBLE
            text = "${name}, $age"
        }
        holder.selfieBadge.gone()
        holder.nameText.visibility = View.GONE
        // A recycled holder may still run the timer of the item it showed before. Cancelling it
        // here stops old ticks from writing into this card's expiry views.
        holder.countDownTimer?.cancel()
        holder.countDownTimer = null
        // Both expiry overlays start hidden; only the closed-profile branch turns one of them back
        // on.
        holder.blurOverlay.gone()
        holder.expiredLayout.gone()

        val card = holder.cardView

        // The first card gets a 16dp start margin and the last card a 16dp end margin. For
        // example, at density 2.0 that is 32px. Every other position restores the margins captured
        // when the holder was inflated, because a recycled holder may still carry edge margins.
        // With a single item, both edge margins apply.
        if (position == 0) {
            card.layoutParams = (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    card.context.resources.displayMetrics
                ).toInt()
            }
        } else {
            card.layoutParams = (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = holder.defaultMarginStart
            }
        }

        if (position == items.size - 1) {
            card.layoutParams = (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    card.context.resources.displayMetrics
                ).toInt()
            }
        } else {
            card.layoutParams = (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = holder.defaultMarginEnd
            }
        }

        // This pairing always gets the full card, whatever the super-like allowance or profile
        // state. The match ignores case, so "Female" and "MALE" also qualify.
        if (myGender.lowercase(Locale.ROOT) == "female" && myGenderPreference.lowercase(Locale.ROOT) == "male") {
            val url = AppInitializer.getProfileImageAt(
                items[position].userdata[0],
                0
            )
            // The first profile image path is appended under /photos/ on the image CDN base.
            val photoUrl = "${ServerUrls.imagesCdn}/photos/$url"
            // The !! means selfieVerify must be non-null here, or binding throws
            // NullPointerException. The same holds in the other full-card branches.
            val selfieVerify = items[position].userdata[0].selfieVerify!!

            bindCard(
                holder.photo,
                photoUrl,
                holder.nameText,
                selfieVerify,
                holder.selfieBadge,
                holder.loveQuoteLayout,
                items[position],
                holder.loveQuoteText,
                name,
                holder.superLikeLayout,
                holder.superLikeIcon
            )
            // Each branch installs a different listener type, always passing the adapter, the
            // holder and the bound position.
            card.setOnClickListener(
                SuperLikeProfileClickListener(
                    this@SuperLikeAdapter,
                    holder,
                    position
                )
            )
        } else {
            // The match is exact and case-sensitive; any other value falls through to the
            // open/closed profile check.
            if (superLikeCount == "unlimited") {
                val url = AppInitializer.getProfileImageAt(
                    items[position].userdata[0],
                    0
                )
                val photoUrl = "${ServerUrls.imagesCdn}/photos/$url"
                val selfieVerify = items[position].userdata[0].selfieVerify!!

                bindCard(
                    holder.photo,
                    photoUrl,
                    holder.nameText,
                    selfieVerify,
                    holder.selfieBadge,
                    holder.loveQuoteLayout,
                    items[position],
                    holder.loveQuoteText,
                    name,
                    holder.superLikeLayout,
                    holder.superLikeIcon
                )

                card.setOnClickListener(
                    SuperLikeImageClickListener(
                        this@SuperLikeAdapter,
                        holder,
                        position
                    )
                )
            } else {
                // Check if profile is open or not
                if (items[position].userdata[0].isOpen == true) {
                    // Open profile: same full card as above, but with SuperLikeCardClickListener.
                    val url = AppInitializer.getProfileImageAt(
                        items[position].userdata[0],
                        0
                    )
                    val photoUrl =
                        "${ServerUrls.imagesCdn}/photos/$url"
                    val selfieVerify = items[position].userdata[0].selfieVerify!!

                    bindCard(
                        holder.photo,
                        photoUrl,
                        holder.nameText,
                        selfieVerify,
                        holder.selfieBadge,
                        holder.loveQuoteLayout,
                        items[position],
                        holder.loveQuoteText,
                        name,
                        holder.superLikeLayout,
                        holder.superLikeIcon
                    )
                    card.setOnClickListener(
                        SuperLikeCardClickListener(
                            this@SuperLikeAdapter,
                            holder,
                            position
                        )
                    )
                } else {
                    // Profile is closed
                    holder.superLikeLayout.gone()
                    val url = AppInitializer.getProfileImageAt(
                        items[position].userdata[0],
                        0
                    )
                    val photoUrl =
                        "${ServerUrls.imagesCdn}/photos/$url"

                    // isExpired is nullable, and only true takes the expired path; both null and
                    // false go to the countdown path.
                    val shouldBlur = items[position].userdata[0].isExpired

                    val blurOverlay = holder.blurOverlay
                    val expiryText = holder.expiryText
                    val expiredLayout = holder.expiredLayout
                    val photo = holder.photo

                    photo.visibility = View.VISIBLE

                    // Expired: the photo is grayscaled and blurred, and the expired panel is shown
                    // instead of the countdown overlay.
                    if (shouldBlur == true) {
                        expiredLayout.visible()
                        blurOverlay.gone()

                        Glide.with(photo)
                            .load(photoUrl)
                            .placeholder(R.drawable.lash_instaprofile)
                            .apply(RequestOptions.bitmapTransform(transformation))
                            .into(photo)

                    } else {
                        // Not yet expired: the photo is blurred only, and the countdown decides
                        // which overlay to show.
                        Glide.with(photo)
                            .load(photoUrl)
                            .placeholder(R.drawable.lash_instaprofile)
                            .apply(RequestOptions.bitmapTransform(BlurTransformation(18, 2)))
                            .into(photo)

                        val currentTimeMillis = System.currentTimeMillis()
                        // expiryTime is expected in this exact shape: English day and month names,
                        // then the zone offset after a literal GMT, then the zone name in
                        // parentheses. The !! requires a non-null value, and parse throws
                        // ParseException on text that does not match.
                        val sdf =
                            SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (z)", Locale.ENGLISH)
                        val expiryTime = items[position].userdata[0].expiryTime
                        val expiryDate = sdf.parse(expiryTime!!)
                        val expiryTimeMillis = expiryDate?.time

                        if (expiryTimeMillis != null) {
                            // The difference is the remaining lifetime in milliseconds. For
                            // example, an expiry 90 minutes ahead gives 5,400,000.
                            val diffInMillis = expiryTimeMillis - currentTimeMillis

                            Timber.tag("diffInMillis").d(diffInMillis.toString())

                            if (diffInMillis > 0) {
                                expiredLayout.gone()

                                // Ticks once per second on the looper of the binding thread. The
                                // timer is kept on the holder so that the next bind or a recycle
                                // can cancel it.
                                holder.countDownTimer = object : CountDownTimer(diffInMillis, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        // Each unit is taken modulo the next larger one. For
                                        // example, 5,400,000 ms gives 0 seconds, 30 minutes, 1
                                        // hour and 0 days, which is shown as "Expire in 01:30:00".
                                        val seconds =
                                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                                        val minutes =
                                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                        val hours =
                                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
                                        val days =
                                            TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                                                .toInt()

                                        // The overlay and its text appear only within the last day
                                        // (days == 0). With a day or more left, a tick leaves the
                                        // views as the reset above set them.
                                        if (days == 0 && hours <= 24) {
                                            blurOverlay.visible()
                                            expiryText.text =
                                                String.format(
                                                    Locale.getDefault(),
                                                    "Expire in %02d:%02d:%02d",
                                                    hours,
                                                    minutes,
                                                    seconds
                                                )
                                        } else if (days <= 0 && hours <= 24 && minutes <= 0 && seconds <= 0) {
                                            // Countdown reached zero: hide blur and show expiredLayout
                                            blurOverlay.gone()
                                            expiredLayout.visible()
                                        }
                                    }

                                    override fun onFinish() {
                                        // When countdown ends, hide blur and show expiredLayout
                                        blurOverlay.gone()
                                        expiredLayout.visible()
                                    }
                                }.start()
                            } else {
                                // Timer already expired
                                blurOverlay.gone()
                                expiredLayout.visible()
                            }
                        }
                    }

                    Timber.tag("superLikeTagForMsgCheck")
                        .d(items[position].userdata[0].isSuperLikeShow.toString())
                    // When isSuperLikeShow is true, the !! requires superLikeMsg to be non-null.
                    // If the message is empty, nothing is made visible here, so the name stays
                    // hidden from the reset above.
                    if (items[position].userdata[0].isSuperLikeShow == true) {
                        if (items[position].userdata[0].superLikeMsg!!.isNotEmpty()) {
                            holder.loveQuoteText.visible()
                            holder.nameText.visible()
                            holder.superLikeLayout.visible()
                            // Replaces the "name, age" text set at the start of binding with the
                            // super-liked line, marked by a star icon.
                            holder.nameText.text = resources.getString(
                                R.string.have_super_liked_you,
                                name
                            )
                            holder.loveQuoteText.text = items[position].userdata[0].superLikeMsg
                            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(
                                    holder.nameText.context,
                                    R.drawable.star_yellow
                                ),
                                null,
                                null,
                                null
                            )
                        }
                    } else {
                        holder.superLikeLayout.gone()
                        holder.nameText.gone()
                        holder.loveQuoteText.gone()
                    }
                    holder.cardView.isClickable = false
                    // This closed-profile listener takes an extra argument of 1, which the
                    // full-card listeners do not take.
                    holder.cardView.setOnClickListener(
                        MultiActionClickListener3(
                            this@SuperLikeAdapter,
                            holder,
                            position,
                            1
                        )
                    )
                }
            }
        }
    }

    /**
     * Inflating against the parent with attachToRoot false gives the view RecyclerView's layout
     * params, which extend MarginLayoutParams. The holder's margin casts depend on that, while
     * RecyclerView does the attaching itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_superlike, parent, false)
        return SuperLikeViewHolder(inflatedView)
    }

    /**
     * Cancels the timer so a detached card stops ticking; onBindViewHolder does the same before
     * reuse.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as SuperLikeViewHolder).countDownTimer?.cancel()
        holder.countDownTimer = null
    }

    /**
     * Fills a full, unblurred card. The caption text is chosen in this order: an AI-music item
     * gets the made-a-love-quote line; otherwise a non-empty loveQuoteMsg is shown with a kiss
     * icon; otherwise a non-empty superLikeMsg is shown with a star; otherwise a single-line
     * super-liked text with no quote appears. The !! reads require loveQuoteMsg to be non-null for
     * non-AI items, and superLikeMsg to be non-null when the love quote is empty.
     */
    private fun bindCard(
        photoView: ShapeableImageView,
        photoUrl: String,
        nameText: TextView,
        selfieVerify: String,
        selfieBadge: ImageView,
        loveQuoteLayout: LinearLayout,
        item: SuperLikeData,
        loveQuoteText: TextView,
        displayName: String,
        superLikeLayout: LinearLayout,
        superLikeIcon: ImageView
    ) {
        nameText.visibility = View.VISIBLE
        photoView.visibility = View.VISIBLE
        loveQuoteLayout.visible()
        loveQuoteText.visible()
        // The quote icon is hidden on every full card, whichever caption is chosen.
        superLikeIcon.gone()
        photoView.apply {
            Glide.with(this).load(photoUrl).placeholder(R.drawable.lash_instaprofile)
                .into(this)
        }

        // The default caption; the branches below may replace it with a single-line variant.
        nameText.text = resources.getString(
            R.string.have_super_liked_you,
            displayName
        )

        // Only the value "1" shows the badge; any other value leaves it as bound before.
        if (selfieVerify == "1") {
            selfieBadge.visibility = View.VISIBLE
        }

        // For AI-music items, only the quote text changes, while the caption and superLikeLayout
        // keep their earlier state.
        if (item.userdata[0].isAiMusic) {
            loveQuoteText.text =
                resources.getString(R.string.has_made_a_love_quote_for_you, displayName)
        } else {
            val hasLoveQuote = item.userdata[0].loveQuoteMsg
            if (hasLoveQuote!!.isNotEmpty()) {
                nameText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        nameText.context,
                        R.drawable.emoji_kiss
                    ),
                    null, null, null
                )
                loveQuoteText.apply {
                    if (item.userdata[0].loveQuoteMsg!!.isEmpty()) {
                        nameText.text =
                            resources.getString(R.string.have_super_liked_you_single, displayName)
                        loveQuoteText.gone()

                        superLikeLayout.gone()
                    } else {
                        superLikeLayout.visible()

                        loveQuoteText.visible()
                        loveQuoteText.text = item.userdata[0].loveQuoteMsg
                    }
                }
            } else {
                nameText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        nameText.context,
                        R.drawable.star_yellow
                    ),
                    null, null, null
                )
                val hasSuperLikeMsg = item.userdata[0].superLikeMsg
                // With both messages empty, the card falls back to one line, and the quote and its
                // layout are hidden.
                if (hasSuperLikeMsg!!.isNotEmpty()) {
                    superLikeLayout.visible()
                    loveQuoteText.visible()
                    loveQuoteText.text = item.userdata[0].superLikeMsg
                } else {
                    nameText.text =
                        resources.getString(R.string.has_super_liked_you_single, displayName)
                    loveQuoteText.gone()
                    superLikeLayout.gone()
                }
            }
        }

    }

    /**
     * Looks up each child view once per inflation, so binding does no further view lookups.
     */
    class SuperLikeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ShapeableImageView = view.findViewById(R.id.image_photo)
        val nameText: TextView = view.findViewById(R.id.text_name)
        val cardView: CardView = view.findViewById(R.id.itemCardView)
        val selfieBadge: ImageView = view.findViewById(R.id.selfie_badge)
        val loveQuoteLayout: LinearLayout = view.findViewById(R.id.loveQuoteLayout)
        val loveQuoteText: TextView = view.findViewById(R.id.loveQuoteText)
        val superLikeLayout: LinearLayout = view.findViewById(R.id.superLikeLayout)
        val superLikeIcon: ImageView = view.findViewById(R.id.loveQuoteIcon)


        val blurOverlay: ConstraintLayout = view.findViewById(R.id.blurOverlay)
        val expiryText: TextView = view.findViewById(R.id.expiryText)
        val expiredLayout: ConstraintLayout = view.findViewById(R.id.expiredLayout)
        /**
         * Set only by the closed, not-yet-expired branch; cleared on every bind and on recycle.
         */
        var countDownTimer: CountDownTimer? = null
        /**
         * Captured at construction, before any bind changes the margins, so binds can restore the
         * layout's own values for positions that are not at an edge.
         */
        val defaultMarginStart = (cardView.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        val defaultMarginEnd = (cardView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd


    }

    companion object {
        /**
         * Keeps the first item for each non-null uid, keeps every item with a null uid, and
         * preserves the input order in a new list. For example, uids [a, b, a, null, null] give
         * [a, b, null, null]. This matches getItemId, which hashes the uid.
         */
        fun filterUnique(items: List<SuperLikeData>): ArrayList<SuperLikeData> {
            val seenIds = mutableSetOf<String?>()
            val filtered = arrayListOf<SuperLikeData>()
            for (item in items) {
                val id = item.userdata[0].uid
                if (id != null) {
                    if (seenIds.contains(id)) continue
                    seenIds.add(id)
                }
                filtered.add(item)
            }
            return filtered
        }
    }
}
