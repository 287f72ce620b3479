/*
 * Handles a click that picks the first purchase tier: it hides both side animations, writes tier 1
 * and type "admire" into the caller's Ref holders, logs a 149 attempt event for the popup's mtType
 * and restyles the plan card through MtPopupHelper.applyPremiumPlanStyle. It then swaps the pager
 * to a shorter slide list and rebuilds the dot row to match. Because the Ref holders come from the
 * caller, any code holding the same holders sees the new tier and type after the click. The
 * pager's adapter is read from pagerAdapterRef on each click, so it must already be an
 * MtViewPagerAdapter by then.
 */
package com.tortenor.dating.ui.helper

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
import app.core.EventLogger

class AdmirePurchaseClickListener(
    private val imageViewOne: ImageView?,
    private val imageViewTwo: ImageView?,
    private val dotsLayout: LinearLayout,
    private val titleText: TextView?,
    private val subtitleText: TextView?,
    private val priceText: TextView?,
    private val labelOne: TextView?,
    private val labelTwo: TextView?,
    private val labelThree: TextView?,
    private val textView: TextView?,
    private val actionButton: AppCompatButton?,
    private val secondaryButton: AppCompatButton?,
    private val cardLayout: ConstraintLayout?,
    private val bottomLayout: ConstraintLayout?,
    private val footerLayout: ConstraintLayout?,
    private val leftAnimation: LottieAnimationView?,
    private val rightAnimation: LottieAnimationView?,
    private val mtTypeData: MtDataModel,
    private val gradientText: GradientTextView?,
    private val helper: MtPopupHelper,
    private val slideItems: List<MtSlideItem>,
    private val selectedTier: Ref.IntRef,
    private val purchaseType: Ref.ObjectRef<String>,
    private val pagerAdapterRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    /**
     * Every nullable view given to the constructor is asserted with !! here, so a null one throws
     * a NullPointerException on click; the side animations are checked first, before any state
     * changes.
     */
    override fun onClick(view: View?) {
        setGone(leftAnimation!!)
        setGone(rightAnimation!!)

        // The tier is written before styling because applyPremiumPlanStyle is passed
        // selectedTier.element; tier 1 belongs to the 149 events below.
        selectedTier.element = 1
        purchaseType.element = "admire"

        // An mtType outside these eight strings logs nothing, but the rest of the click still
        // runs.
        when (mtTypeData.mtType) {

            "selective" -> {
                EventLogger.log("tortenor_select_149_purchase_attempt")
            }
            "love_quote" -> {
                EventLogger.log("love_quote_149_purchase_attempt")
            }
            "rewind" -> {
                EventLogger.log("rewind_149_purchase_attempt")
            }
            "unlock_like" -> {
                EventLogger.log("likes_149_purchase_attempt")
            }
            "superlike" -> {
                EventLogger.log("superlike_149_purchase_attempt")
            }
            "right_swipe" -> {
                EventLogger.log("right_swipes_149_purchase_attempt")
            }
            "boost" -> {
                EventLogger.log("boost_149_purchase_attempt")
            }
            "tunes" -> {
                EventLogger.log("ftunes_149_purchase_attempt")
            }

        }

        // The first image view must be present although the theme does not receive it
        imageViewOne!!
        // The two animations are passed without !! because the checks above already made them
        // non-null.
        helper.applyPremiumPlanStyle(
            selectedTier.element,
            titleText!!,
            subtitleText!!,
            cardLayout!!,
            bottomLayout!!,
            footerLayout!!,
            priceText!!,
            labelOne!!,
            labelTwo!!,
            labelThree!!,
            actionButton!!,
            leftAnimation,
            rightAnimation,
            gradientText!!,
            imageViewTwo!!,
            helper.context,
            textView!!,
            secondaryButton!!
        )
        // Tier 1 drops any slide whose title exactly equals one of these three strings; for
        // example, five slides with one titled "View Likes" leave four pages and four dots.
        val filteredList = slideItems.filter {
            it.title != "View fii Select" &&
                    it.title != "View Likes" &&
                    it.title != "Viewed Me"
        }

        (pagerAdapterRef.element as MtViewPagerAdapter).updateSlides(filteredList)

        // Old dots are cleared first; without this, each click would add a second row of dots to
        // the previous ones.
        dotsLayout.removeAllViews()
        // The dot count comes from the filtered list, so it matches the pages the adapter now
        // holds rather than slideItems.
        helper.addDots(filteredList.size,dotsLayout)
        // The indicator is reset to the first dot after the rebuild, so no stale selection
        // survives.
        MtPopupHelper.setSelectedDot(0,dotsLayout)
    }
}
