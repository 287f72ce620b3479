/*
 * Binds the users who liked the current user and decides for each row whether the photo is shown
 * openly or locked. Open rows load the plain photo with name, age and selfie badge through
 * loadProfileImage. Locked rows blur the photo and, until the server's expiry time, run a
 * BlurImageTimer that shows a countdown. Each holder keeps its running timer, which is cancelled
 * on rebind and on recycle so a reused view never gets ticks from another row.
 */
package com.tortenor.dating.ui.adapter

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.LikeData
import com.tortenor.dating.utils.ActionIDUtils
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.BlackWhiteTransformation
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.google.android.material.imageview.ShapeableImageView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.jvm.internal.Ref
import timber.log.Timber
import com.tortenor.dating.data.remote.ServerUrls

class LikeAdapter(
    val itemClickListener: ItemClickListener,
    private val likeCount: String,
    private val myGender: String,
    private val myGenderPreference: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced from outside. Each entry is read through userdata[0], so every LikeData must carry
     * at least one user.
     */
    var likes: List<LikeData> = listOf()
    /**
     * Greyscale then blur. It is used here for expired photos and by BlurImageTimer when its
     * countdown ends, while unexpired locked rows get blur only.
     */
    val imageOptions: MultiTransformation<Bitmap> =
        MultiTransformation(BlackWhiteTransformation(), BlurTransformation(AppData.radius, AppData.sampling))

    init {
        // Stable ids come from getItemId, letting RecyclerView match views to users across list
        // changes.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.like_item, parent, false)
        return LikesViewHolder(inflatedView)

    }

    override fun getItemCount() = likes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as LikesViewHolder
        val age = likes[position].userdata[0].age

        holder.selfieBadge.setGone()
        holder.nameText.visibility = View.GONE
        // The countdown overlay is hidden too, and the countdown this holder ran for another row is
        // stopped; only this row's own timer shows the overlay again.
        holder.expiredLayout.setGone()
        holder.timer?.cancel()
        holder.timer = null
        var name = likes[position].userdata[0].displayName.toString()

        // Only one leading space is removed. The trimmed name is what loadProfileImage later
        // writes in the open branches.
        if (name.startsWith(" ")) {
            name = name.drop(1)
        }
        // Names over 16 characters are cut from the untrimmed name to 15 characters plus "...", so
        // a 20-character name becomes 18 characters. This also discards the leading-space removal
        // above.
        if (likes[position].userdata[0].displayName.toString().length > 16) {
            name = likes[position].userdata[0].displayName.toString().substring(0, 15) + "..."
        }
        // The full name is set here. The open branches overwrite it through loadProfileImage,
        // while locked rows keep it hidden.
        holder.nameText.text = likes[position].userdata[0].displayName + ", " + age
        // Branches are checked in order. A female user preferring males sees every row open, then
        // an unlimited likeCount opens every row, then a row the server marked isOpen is opened.
        // All other rows are locked.
        if (myGender.lowercase(Locale.ROOT) == "female" && myGenderPreference.lowercase(Locale.ROOT) == "male") {
            // profileImage and selfieVerify are dereferenced with !!, so open rows require both to
            // be present.
            val primaryImage =
                "${ServerUrls.mediaCdn}/photos/" + likes[position].userdata[0].profileImage!![0]
            loadProfileImage(
                holder.photo,
                primaryImage,
                name + ", " + age,
                holder.nameText,
                likes[position].userdata[0].selfieVerify!!,
                holder.selfieBadge, holder.badgeLayout, holder.lockedLayout
            )
            // The listener captures the position at bind time. Each branch sends its own action
            // id, with false as the expired flag.
            holder.card.setOnClickListener {
                itemClickListener.onItemAction(
                    holder.itemView,
                    ActionIDUtils.ACTION_LIKES_FEMALES,
                    position,
                    likes[position].userdata[0], "like", false
                )
            }
        } else if (likeCount == "unlimited") {
            val primaryImage =
                "${ServerUrls.mediaCdn}/photos/" + likes[position].userdata[0].profileImage!![0]
            loadProfileImage(
                holder.photo,
                primaryImage,
                name + ", " + age,
                holder.nameText,
                likes[position].userdata[0].selfieVerify!!,
                holder.selfieBadge, holder.badgeLayout, holder.lockedLayout
            )
            holder.card.setOnClickListener {
                itemClickListener.onItemAction(
                    holder.itemView,
                    ActionIDUtils.ACTION_LIKES_UNLIMITED,
                    position,
                    likes[position].userdata[0], "like", false
                )
            }
        } else if (likes[position].userdata[0].isOpen == true) {
            val primaryImage =
                "${ServerUrls.mediaCdn}/photos/" + likes[position].userdata[0].profileImage!![0]
            loadProfileImage(
                holder.photo,
                primaryImage,
                name + ", " + age,
                holder.nameText,
                likes[position].userdata[0].selfieVerify!!,
                holder.selfieBadge, holder.badgeLayout, holder.lockedLayout
            )
            holder.card.setOnClickListener {
                itemClickListener.onItemAction(holder.itemView, ActionIDUtils.ACTION_LIKES, position, likes[position].userdata[0], "like", false)
            }
        } else {
            val primaryImage =
                "${ServerUrls.mediaCdn}/photos/" + likes[position].userdata[0].profileImage!![0]
            val userData = likes[position].userdata[0]
            // Only an explicit true counts as expired. Null or false fall through to the countdown
            // check.
            val isExpiredReceived = userData.isExpired == true

            val photo = holder.photo
            val context = photo.context
            val expiredLayout = holder.expiredLayout
            val lockedLayout = holder.lockedLayout

            if (isExpiredReceived) {
                // If your server explicitly marks expired, go locked immediately
                lockedLayout.setVisible()
                expiredLayout.setGone()

                Glide.with(photo)
                    .load(primaryImage)
                    .error(R.color.profile_placeholder)
                    .apply(RequestOptions.bitmapTransform(imageOptions))
                    .into(photo)

            } else {
                // ---------- Blur image ----------
                Glide.with(context)
                    .load(primaryImage)
                    .error(R.color.profile_placeholder)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(AppData.radius, AppData.sampling)))
                    .into(photo)

                val baseTime = System.currentTimeMillis()

                // ---------- Parse expiry from server ----------
                val expiryTimeStr = userData.expiryTime!!

                // Server time parser
                val sdf = SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (z)", Locale.ENGLISH)
                sdf.timeZone = TimeZone.getTimeZone("GMT")

                // If parsing yields null, the end equals the base time, giving 0 ms remaining and
                // the expired path. A string that does not match throws ParseException instead.
                val endTime = sdf.parse(expiryTimeStr)?.time ?: baseTime
                val millisRemaining = endTime - baseTime

                val expiryTextView = holder.expiryText

                // ---------- Timer Logic ----------
                if (millisRemaining > 0) {

                    // Start the countdown until the profile expires
                    val timer = BlurImageTimer(
                        millis = millisRemaining,
                        timerText = expiryTextView,
                        shownFlag = Ref.BooleanRef(),
                        expiredLayout = expiredLayout,
                        lockedLayout = lockedLayout,
                        photo = photo,
                        photoUrl = primaryImage,
                        adapter = this
                    )

                    timer.start()
                    // Kept on the holder so the next bind or onViewRecycled can cancel it.
                    holder.timer = timer

                } else {
                    expiryTextView.text = "Profile Expired"
                    expiredLayout.visibility = View.GONE
                    lockedLayout.visibility = View.VISIBLE
                }
            }


            holder.card.isClickable = false

            holder.card.setOnClickListener {
                // Locked rows send ACTION_FREE with the row's current expired flag, so the
                // receiver can tell an expired profile from one still counting down.
                itemClickListener.onItemAction(holder.itemView, ActionIDUtils.ACTION_FREE, position, likes[position].userdata[0], "like", likes[position].userdata[0].isExpired == true)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as LikesViewHolder).timer?.cancel()
        holder.timer = null
    }

    override fun getItemId(position: Int): Long {
        // The id is the uid's hash widened to Long, so two uids with equal hashes share an id.
        return likes[position].userdata[0].uid.hashCode().toLong()
    }


    companion object {
        /**
         * Shows the photo unblurred with its caption and hides the locked overlay. Callers pass a
         * badge they have already hidden, and it is shown only when selfieVerified is exactly "1".
         */
        fun loadProfileImage(
            photo: ShapeableImageView,
            primaryImage: String,
            detailPageExpiry: String,
            textView: TextView,
            selfieVerified: String,
            selfieBadge: ImageView, badgeLayout: LinearLayout, lockedLayout: ConstraintLayout
        ) {
            Timber.tag("check--->")
            Timber.d("visible")
            textView.visibility = View.VISIBLE
            photo.visibility = View.VISIBLE
            lockedLayout.setGone()
            badgeLayout.setBackgroundResource(R.drawable.rounded_bg)
            Glide.with(photo).load(primaryImage)
                .error(R.color.profile_placeholder).into(photo)
            textView.text = detailPageExpiry
            if (selfieVerified == "1") {
                selfieBadge.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Holds the row's views plus the CountDownTimer currently driving its countdown, which is null
     * when none runs.
     */
    class LikesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ShapeableImageView = view.findViewById(R.id.imageView)
        val nameText: TextView =
            view.findViewById(R.id.textView10) as TextView
        val selfieBadge: ImageView =
            view.findViewById(R.id.selfie_verified) as ImageView
        val card: CardView = view.findViewById(R.id.cardView2)
        val badgeLayout: LinearLayout = view.findViewById(R.id.badge)

        val expiredLayout: ConstraintLayout = view.findViewById(R.id.expiredLyout)
        val expiryText: TextView = view.findViewById(R.id.tvExpiredTime)
        var timer: CountDownTimer? = null

        val lockedLayout: ConstraintLayout = view.findViewById(R.id.lockedLayout)
    }

}
