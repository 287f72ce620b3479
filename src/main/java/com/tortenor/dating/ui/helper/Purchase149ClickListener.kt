/*
 * Reacts to picking the 149 plan in a premium popup. A tap hides both Lottie animations and writes
 * tier 1 and the tag "admire" into Refs held by the caller. It then logs an attempt event chosen
 * by mtType and restyles the plan views through MtPopupHelper. Last, it swaps the pager's slides
 * for a filtered list and rebuilds the page dots in container. Because the Refs are passed by
 * reference, the caller sees the values written here.
 */
package com.tortenor.dating.ui.helper

import app.core.EventLogger
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.tortenor.dating.data.model.mt.MtDataModel
import com.tortenor.dating.data.model.response.MtSlideItem
import com.tortenor.dating.ui.GradientTextView
import com.tortenor.dating.ui.adapter.MtViewPagerAdapter
import com.tortenor.dating.utils.setGone
import kotlin.jvm.internal.Ref

class Purchase149ClickListener(
    private val iconOne: ImageView?,
    private val iconTwo: ImageView?,
    private val container: LinearLayout,
    private val firstLabel: TextView?,
    private val secondLabel: TextView?,
    private val thirdLabel: TextView?,
    private val fourthLabel: TextView?,
    private val fifthLabel: TextView?,
    private val sixthLabel: TextView?,
    private val descriptionLabel: TextView?,
    private val purchaseButton: AppCompatButton?,
    private val actionButton: AppCompatButton?,
    private val firstLayout: ConstraintLayout?,
    private val secondLayout: ConstraintLayout?,
    private val thirdLayout: ConstraintLayout?,
    private val animationOne: LottieAnimationView?,
    private val animationTwo: LottieAnimationView?,
    private val mtData: MtDataModel,
    private val gradientTitle: GradientTextView?,
    private val popupHelper: MtPopupHelper,
    private val slideItems: List<MtSlideItem>,
    private val selectionState: Ref.IntRef,
    private val typeTag: Ref.ObjectRef<String>,
    private val pagerRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Both animations are force-unwrapped, so a null one throws before any Ref is written.
        animationOne!!.setGone()
        animationTwo!!.setGone()
        selectionState.element = 1
        typeTag.element = "admire"

        // There is no else branch, so an mtType outside these eight logs nothing and the rest of
        // the click still runs.
        when (mtData.mtType) {
            "selective" -> EventLogger.logEvent("tortenor_select_149_purchase_attempt")
            "love_quote" -> EventLogger.logEvent("love_quote_149_purchase_attempt")
            "rewind" -> EventLogger.logEvent("rewind_149_purchase_attempt")
            "unlock_like" -> EventLogger.logEvent("likes_149_purchase_attempt")
            "superlike" -> EventLogger.logEvent("superlike_149_purchase_attempt")
            "right_swipe" -> EventLogger.logEvent("right_swipes_149_purchase_attempt")
            "boost" -> EventLogger.logEvent("boost_149_purchase_attempt")
            "tunes" -> EventLogger.logEvent("ftunes_149_purchase_attempt")
        }

        // The first icon must be present even though it is not passed on
        iconOne!!
        // selectionState.element was just set to 1. The views are force-unwrapped, so any of them
        // being null throws before theming.
        popupHelper.applyPremiumPlanStyle(
            selectionState.element,
            firstLabel!!, secondLabel!!, firstLayout!!, secondLayout!!, thirdLayout!!,
            thirdLabel!!, fourthLabel!!, fifthLabel!!, sixthLabel!!,
            purchaseButton!!, animationOne, animationTwo, gradientTitle!!,
            iconTwo!!, popupHelper.context, descriptionLabel!!, actionButton!!
        )

        // Drops slides whose title is exactly one of these three strings. For example, five slides
        // with one titled "View Likes" leave four, and the dot count below becomes four.
        val blurredSlides = slideItems.filterNot {
            it.title == "View fii Select" || it.title == "View Likes" || it.title == "Viewed Me"
        }
        // The container is cleared before addDots so it holds only dots for the new slides. The
        // cast on the next line throws if pagerRef holds null or anything but an
        // MtViewPagerAdapter.
        container.removeAllViews()
        (pagerRef.element as MtViewPagerAdapter).updateSlides(blurredSlides)
        popupHelper.addDots(blurredSlides.size, container)
        // Selects dot 0 of the rebuilt row.
        MtPopupHelper.setSelectedDot(0, container)
    }
}
