/*
 * Handles a click that picks the second purchase tier: it hides both side animations, logs a 199
 * attempt event for the popup's mtType, writes tier 2 and type "adore" into the caller's Ref
 * holders and restyles the plan card with tier 2. Unlike tier 1, it gives the pager the full
 * slideItems list and rebuilds one dot per slide. Any code holding the same Ref holders sees the
 * new tier and type after the click.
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

class AdorePurchaseClickListener(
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
     * As in the tier 1 listener, every nullable view is asserted with !!, so a null one throws on
     * click.
     */
    override fun onClick(view: View?) {
        setGone(leftAnimation!!)
        setGone(rightAnimation!!)

        // Only these eight mtType strings log an event; any other value skips logging and the
        // click carries on.
        when (mtTypeData.mtType) {

            "selective" -> {
                EventLogger.log("tortenor_select_199_purchase_attempt")
            }
            "love_quote" -> {
                EventLogger.log("love_quote_199_purchase_attempt")
            }
            "rewind" -> {
                EventLogger.log("rewind_199_purchase_attempt")
            }
            "unlock_like" -> {
                EventLogger.log("likes_199_purchase_attempt")
            }
            "superlike" -> {
                EventLogger.log("superlike_199_purchase_attempt")
            }
            "right_swipe" -> {
                EventLogger.log("right_swipes_199_purchase_attempt")
            }
            "boost" -> {
                EventLogger.log("boost_199_purchase_attempt")
            }
            "tunes" -> {
                EventLogger.log("ftunes_199_purchase_attempt")
            }

        }

        // This is set after logging but before styling, which is what matters, since
        // applyPremiumPlanStyle reads selectedTier.element.
        selectedTier.element = 2
        purchaseType.element = "adore"

        // The first image view must be present although the theme does not receive it
        imageViewOne!!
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
        // Clearing the dots before adding new ones keeps exactly slideItems.size dots after each
        // click.
        dotsLayout.removeAllViews()

        (pagerAdapterRef.element as MtViewPagerAdapter).updateSlides(slideItems)
        helper.addDots(slideItems.size,dotsLayout)
        MtPopupHelper.setSelectedDot(0,dotsLayout)
    }
}
