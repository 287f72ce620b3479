/*
 * Feeds a two-column staggered grid of profile cards and coupon cards. onBindViewHolder chooses a
 * layout from the item's coupon value. A "Profile" card with photos loads its first photo, then
 * either starts the ImageTransitionRunnable slideshow or, for a single photo, a looping zoom. The
 * coupon kinds show only a logo. Each holder owns a main-thread Handler and an AnimatorSet, and
 * both are stopped on rebind and in onViewRecycled. mergeItems builds each new page by dropping
 * profiles already emitted, tracked in seenUids, and by slotting coupons in at every 15th adapter
 * position.
 */
package com.tortenor.dating.ui.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.MasonryItem
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.data.model.response.swipe.SwipeProfile
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.random.Random
import timber.log.Timber
import com.tortenor.dating.data.remote.ServerUrls

class MasonryAdapter(
    val items: MutableList<MasonryItem> = mutableListOf(),
    val swipeProfiles: List<SwipeProfile> = emptyList()
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This class only reads this value, in mergeItems: coupons are added there only while it is 10
     * or less.
     */
    var addedCount = 0
    interface OnItemClickListener {
        fun onItemClick(position: Int, itemView: View, item: Detailed?, swipeProfiles: MutableList<SwipeProfile>)
    }

    /**
     * Holds the uids of profiles already returned by mergeItems and lasts across calls, so a
     * profile repeated in a later page is dropped.
     */
    private val seenUids = mutableSetOf<String>()
    /**
     * Each ViewHolder copies this at creation time, so a change made later reaches only holders
     * created after it.
     */
    var clickListener: OnItemClickListener? =
        null


    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = items[position]
        val profiles: List<SwipeProfile> = swipeProfiles
        viewHolder.verifiedIcon.visibility =
            if (item.verification == "1") View.VISIBLE else View.GONE
        // Marks the card recent when the timestamp is at most 30 minutes old. The division is by
        // whole minutes, so 30 min 59 s still counts as 30. A timestamp in the future gives a
        // negative difference and also counts as recent. A null, empty or unparseable timestamp
        // gives false.
        val isRecent = item.timestamps?.takeIf { it.isNotEmpty() }?.let {

            val onItemBind = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd, hh:mm:ss a", Locale.US)
                val date = sdf.parse(it)
                date?.let {
                    val diff = System.currentTimeMillis() - it.time
                    diff / (1000 * 60) <= 30
                } ?: false
            } catch (e: Exception) {
                false
            }

            onItemBind
        } ?: false
        viewHolder.timeBadge.visibility = if (isRecent) View.VISIBLE else View.GONE
        val isVisible = item.boost == "1"
        if (isVisible) viewHolder.boostIcon.setVisible() else viewHolder.boostIcon.setGone()
        // Prefers the detailed photo list and falls back to the single imageUrl. Null and empty
        // entries are filtered out before they are stored on the holder.
        val imageUrls: List<String> =
            item.detailed?.profileImage ?: listOfNotNull(item.imageUrl)

        viewHolder.imageUrls = imageUrls.filter { !it.isNullOrEmpty() }
        // Holders are reused, so the index, any running zoom and the leftover scale from the
        // previous item are reset before the new item is bound.
        viewHolder.imageIndex = 0
        viewHolder.scaleAnimator?.cancel()
        viewHolder.scaleAnimator = null
        viewHolder.primaryImage.scaleX = 1.0f
        viewHolder.primaryImage.scaleY = 1.0f


        // Only profile cards with at least one usable URL take this branch, since the loads below
        // index the list at 0.
        if ((viewHolder.imageUrls as
                    List<*>
                ).isNotEmpty() && item.detailed?.coupon == "Profile") {
            val couponPrice = item.detailed?.likeCount
            val offerPrice = item.detailed?.superlikeCount

            viewHolder.imageSwitcher.setVisible()
            viewHolder.couponLogo.setGone()
            viewHolder.primaryImage.scaleType = ImageView.ScaleType.CENTER_CROP

            // Both image views are cleared and then loaded with the same first photo, so the card
            // opens on that photo whichever child the switcher is currently showing.
            Glide.with(viewHolder.primaryImage.context)

                .clear(viewHolder.primaryImage)
            Glide.with(viewHolder.secondaryImage.context)

                .clear(viewHolder.secondaryImage)
            Glide.with(viewHolder.primaryImage.context)
                .load(
                    "${ServerUrls.images}/photos/" + (viewHolder.imageUrls as List<String>)[viewHolder.imageIndex]
                ).into(viewHolder.primaryImage as ImageView)
            Glide.with(viewHolder.secondaryImage.context)
                .load(
                    "${ServerUrls.images}/photos/" + (viewHolder.imageUrls as List<String>)[viewHolder.imageIndex]
                ).into(viewHolder.secondaryImage as ImageView)
            viewHolder.nameText.setVisible()
            viewHolder.ageText.setVisible()

            val str = item.detailed?.selfieVerify
            if (str == "1") {
                viewHolder.verifiedIcon.setVisible()
            }
            viewHolder.overlayView.setVisible()

            val handler: Handler = viewHolder.handler
            // Removing pending callbacks first keeps a single slideshow loop per holder, even when
            // it is rebound quickly. The first switch comes after 2000–5000 ms.
            if ((viewHolder.imageUrls as List<*>).size > 1) {
                handler.removeCallbacksAndMessages(null as Any?)

                handler.postDelayed(
                    ImageTransitionRunnable(viewHolder),
                    Random.nextInt(2000, 5001).toLong()
                )
            } else {
                // A single photo gets no slideshow. Instead it gets 18dp corners and a zoom
                // between 1.0× and 1.2× that reverses forever, taking 3 s each way. The animator
                // is kept in scaleAnimator so that a rebind or recycle can cancel it.
                handler.removeCallbacksAndMessages(null as Any?)

                val cornerRadius =
                    18 * Resources.getSystem().displayMetrics.density // 18dp
                val shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCornerSizes(cornerRadius)
                    .build()


                viewHolder.primaryImage.setShapeAppearanceModel(shapeAppearanceModel)
                viewHolder.secondaryImage.setShapeAppearanceModel(shapeAppearanceModel)

                // Make sure ScaleType doesn't crop the image too much or rounding will be invisible
                viewHolder.primaryImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
                viewHolder.secondaryImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
                val scaleX = ObjectAnimator.ofFloat(viewHolder.primaryImage, "scaleX", 1.0f, 1.2f)
                val scaleY = ObjectAnimator.ofFloat(viewHolder.primaryImage, "scaleY", 1.0f, 1.2f)

                scaleX.repeatCount = ObjectAnimator.INFINITE
                scaleX.repeatMode = ObjectAnimator.REVERSE

                scaleY.repeatCount = ObjectAnimator.INFINITE
                scaleY.repeatMode = ObjectAnimator.REVERSE

                val scaleDown = AnimatorSet()
                scaleDown.playTogether(scaleX, scaleY)
                scaleDown.duration = 3000

                viewHolder.scaleAnimator = scaleDown
                scaleDown.start()


            }
        } else if (item.detailed?.coupon == "couponDunia") {
            viewHolder.imageSwitcher.setGone()
            viewHolder.couponLogo.setVisible()
            Glide.with(viewHolder.couponLogo.context)
                .load(
                    item.detailed?.couponDetails?.store!!.logo_square_url,
                ).into(viewHolder.couponLogo)
            viewHolder.primaryImage.scaleType = ImageView.ScaleType.FIT_XY
            viewHolder.nameText.setGone()
            viewHolder.ageText.setGone()
            viewHolder.priceLayout.setGone()
            viewHolder.offerLayout.setGone()
            viewHolder.verifiedIcon.setGone()
            viewHolder.overlayView.setGone()
            viewHolder.timeBadge.setGone()
        } else if (item.detailed?.coupon == "wowMomo") {
            viewHolder.imageSwitcher.setGone()
            viewHolder.couponLogo.setVisible()
            viewHolder.timeBadge.setGone()
            Glide.with(viewHolder.couponLogo.context)
                .load(
                    "${ServerUrls.images}/photos/" + (viewHolder.imageUrls as List<String>)[viewHolder.imageIndex]
                ).into(viewHolder.couponLogo)
            viewHolder.primaryImage.scaleType = ImageView.ScaleType.FIT_XY
            viewHolder.nameText.setGone()
            viewHolder.ageText.setGone()
            viewHolder.priceLayout.setGone()
            viewHolder.offerLayout.setGone()
            viewHolder.verifiedIcon.setGone()
            viewHolder.overlayView.setGone()
        }

        // The name must be non-null. Names longer than 15 characters are cut to 13 plus "..". A
        // 16-character name becomes its first 13 characters followed by ".., ", while a
        // 15-character name is kept whole.
        val label = item.name!!

        val finalLabel = if (label.length > 15){
            label.substring(0, 13) +".., "
        } else {
            "$label, "
        }
        viewHolder.nameText.text = finalLabel

        viewHolder.ageText.text = item.age?.toString()

        viewHolder.itemView.setOnClickListener(
            ActionClickListener3(
                viewHolder,
                item,
                profiles,
                0
            )
        )

        viewHolder.itemView.setOnClickListener(
            MasonryItemClickListener(
                position,
                this,
                viewHolder,
                item
            )
        )

        // Heights cycle by position to give the staggered look: position 4 gives 4 % 3 = 1, which
        // is 350dp.
        val height = when (position % 3) {
            0 -> dpToPx(300, viewHolder.primaryImage.context)
            1 -> dpToPx(350, viewHolder.primaryImage.context)
            else -> dpToPx(400, viewHolder.primaryImage.context)
        }

        val params = viewHolder.primaryImage.layoutParams
        params.height = height
        viewHolder.primaryImage.layoutParams = params
        // Coupon logos are sized to half a column. At a width of 1080px and density 2.625, 10dp is
        // 26px, so the gaps take 78px and the width is (1080 − 78) / 2 = 501px, with a fixed
        // height of 300dp.
        val height_ = dpToPx(300, viewHolder.couponLogo.context)
        val width = viewHolder.couponLogo.context.resources.displayMetrics.widthPixels

        val totalSpacing = dpToPx(10, viewHolder.couponLogo.context) * 3 // 3 gaps for 2 columns: left, middle, right
        val itemWidth = (width - totalSpacing) / 2

        val params_ = viewHolder.couponLogo.layoutParams
        params_.width = itemWidth
        params_.height = height_
        viewHolder.couponLogo.layoutParams = params_
    }

    /**
     * An out-of-range position is ignored. Every item after the removed one is re-notified so it
     * rebinds, because each click listener stores the position it had at bind time.
     */
    fun removeItem(position: Int) {
        if (position in 0..<items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
            Timber.tag("masonryAdapter: remove item").d("called")
            notifyItemRangeChanged(position, items.size)
        }
    }

    // Builds the next page: unseen profiles in order, with one coupon (alternating wowMomo/couponDunia)
    // placed at every 15th adapter position starting from startPosition.
    fun mergeItems(startPosition: Int, newItems: ArrayList<MasonryItem>): ArrayList<MasonryItem> {
        val result = ArrayList<MasonryItem>()
        // Items whose coupon is neither "Profile" nor one of the two coupon kinds are dropped.
        // seenUids is checked only here, before the loop, so duplicate uids within one batch both
        // pass. A profile with a null uid always passes.
        val profiles = newItems.filter {
            it.detailed?.coupon == "Profile" && !seenUids.contains(it.detailed?.uid)
        }.toMutableList()
        val wowMomoCoupons = newItems.filter { it.detailed?.coupon == "wowMomo" }.toMutableList()
        val couponDuniaCoupons = newItems.filter { it.detailed?.coupon == "couponDunia" }.toMutableList()
        val mergedCoupons = ArrayList<MasonryItem>()
        val max = maxOf(wowMomoCoupons.size, couponDuniaCoupons.size)
        var couponIndex = 0
        // Interleaves the two coupon lists: wowMomo [A, B] and couponDunia [X] become A, X, B.
        for (index in 0 until max) {
            if (index < wowMomoCoupons.size) {
                mergedCoupons.add(wowMomoCoupons[index])
            }
            if (index < couponDuniaCoupons.size) {
                mergedCoupons.add(couponDuniaCoupons[index])
            }
        }
        // Rounds the first coupon slot up to a multiple of 15: a start of 7 gives 15, and a start
        // of 30 gives 30 itself.
        var currentPosition = startPosition
        val remainder = currentPosition % 15
        var nextCouponPosition = if (remainder == 0) {
            currentPosition
        } else {
            15 - remainder + currentPosition
        }
        Timber.tag("mergedCoupons").d(mergedCoupons.size.toString())
        while (profiles.isNotEmpty() || couponIndex < mergedCoupons.size) {
            if (currentPosition == nextCouponPosition && couponIndex < mergedCoupons.size) {
                // When addedCount is above 10, the coupon is skipped, but its index, the next slot
                // and currentPosition still advance.
                if (addedCount <= 10) {
                    result.add(mergedCoupons[couponIndex])
                }
                couponIndex++
                nextCouponPosition += 15
            } else {
                // Once the profiles run out, this returns at once, so coupons whose slot has not
                // yet been reached are left out.
                if (profiles.isEmpty()) {
                    return result
                }
                val profile = profiles.removeFirst()
                result.add(profile)
                profile.detailed?.uid?.let { seenUids.add(it) }
            }
            currentPosition++
        }
        return result
    }


    /**
     * Stops the slideshow loop and the zoom so neither keeps driving a view that is about to be
     * bound to another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ViewHolder
        viewHolder.handler.removeCallbacksAndMessages(null as Any?)
        viewHolder.scaleAnimator?.cancel()
        viewHolder.scaleAnimator = null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_mt, parent, false)

        return ViewHolder(itemView, clickListener)
    }

    /**
     * Carries the per-card state that the bind code and ImageTransitionRunnable share: the URL
     * list, the current index, a main-thread handler and the running zoom.
     */
    class ViewHolder(itemView: View, val listener: OnItemClickListener?) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Typed as Any but always assigned a List<String> by onBindViewHolder; readers cast it
         * back.
         */
        var imageUrls: Any = emptyList<String>()
        val handler: Handler = Handler(Looper.getMainLooper())
        var scaleAnimator: AnimatorSet? = null
        var imageIndex = 0
        val imageSwitcher: ViewSwitcher = itemView.findViewById(R.id.imageSwitcher)
        val primaryImage: ShapeableImageView = itemView.findViewById(R.id.primaryImage)
        val secondaryImage: ShapeableImageView = itemView.findViewById(R.id.secondaryImage)
        val couponLogo: ShapeableImageView = itemView.findViewById(R.id.couponLogo)
        val nameText: TextView = itemView.findViewById(R.id.nameText)
        val priceLayout: LinearLayout = itemView.findViewById(R.id.priceLayout)
        val offerLayout: LinearLayout = itemView.findViewById(R.id.offerLayout)

        val actualPrice: TextView = itemView.findViewById(R.id.actualPrice)
        val offerPrice: TextView = itemView.findViewById(R.id.offerPrice)
        val ageText: TextView = itemView.findViewById(R.id.ageText)
        val verifiedIcon: ImageView = itemView.findViewById(R.id.verifiedIcon)
        val boostIcon: ImageView = itemView.findViewById(R.id.toggleHeart)
        val timeBadge: LinearLayout = itemView.findViewById(R.id.timeBadge)
        val overlayView: View = itemView.findViewById(R.id.overlayView)

        companion object {
            const val defaultValue: Int = 0
        }
    }


}

/**
 * Truncates toward zero, so 10dp at density 2.625 gives 26px rather than 26.25.
 */
fun dpToPx(dp: Int, context: Context): Int {
    return (dp * context.resources.displayMetrics.density).toInt()
}
