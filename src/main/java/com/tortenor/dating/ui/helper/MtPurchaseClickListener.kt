/*
 * Handles a tap that picks the top purchase plan in an Mt upsell popup. The tap logs an attempt
 * event keyed by the item's mtType. It then writes plan 3 and the label "aspire" into the shared
 * Ref holders, so code sharing selectedPageRef and labelRef sees the new choice. Finally it has
 * the popup helper restyle the passed views for plan 3 and rebuilds the pager: the adapter gets
 * the slides, and the dot row is redrawn with the first dot selected.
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
import com.tortenor.dating.ui.GradientTextView
import com.tortenor.dating.data.model.response.MtSlideItem
import com.tortenor.dating.ui.adapter.MtViewPagerAdapter
import kotlin.jvm.internal.Ref
import tracking.EventTracker

/**
 * Logs the 299 purchase attempt for the item's type, selects plan 3 ("aspire"), applies its
 * theme to the views and reloads the pager slides and dots.
 */
class MtPurchaseClickListener(
    val iconLeft: ImageView?,
    val iconRight: ImageView?,
    val pagerContainer: LinearLayout,
    val titleText: TextView?,
    val subtitleText: TextView?,
    val noteText: TextView?,
    val priceText: TextView?,
    val footerText: TextView?,
    val counterText: TextView?,
    val bonusText: TextView?,
    val buyButton: AppCompatButton,
    val actionButton: AppCompatButton,
    val cardOne: ConstraintLayout,
    val cardTwo: ConstraintLayout,
    val cardThree: ConstraintLayout?,
    val animationOne: LottieAnimationView?,
    val animationTwo: LottieAnimationView?,
    val mtData: MtDataModel,
    val headline: GradientTextView?,
    val popUpHelper: MtPopupHelper,
    val items: List<MtSlideItem>,
    val selectedPageRef: Ref.IntRef,
    val labelRef: Ref.ObjectRef<String>,
    val adapterRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val result = mtData
        val selectedPage = selectedPageRef
        val label = labelRef
        val host = popUpHelper
        val adapter = adapterRef
        val slides = items

        val mtType = result.mtType
        // Types not listed here log nothing, and the selection and restyling below still run.
        when (mtType) {
            "selective" -> EventTracker.track("tortenor_select_299_purchase_attempt")
            "love_quote" -> EventTracker.track("love_quote_299_purchase_attempt")
            "rewind" -> EventTracker.track("rewind_299_purchase_attempt")
            "unlock_like" -> EventTracker.track("likes_299_purchase_attempt")
            "superlike" -> EventTracker.track("superlike_299_purchase_attempt")
            "right_swipe" -> EventTracker.track("right_swipes_299_purchase_attempt")
            "boost" -> EventTracker.track("boost_299_purchase_attempt")
            "tunes" -> EventTracker.track("ftunes_299_purchase_attempt")
        }

        // Written through the Ref holders rather than kept locally, so every holder of the same
        // refs reads page 3 and "aspire" after this tap.
        selectedPage.element = 3
        label.element = "aspire"

        // The left icon must be present too, although it is not themed here
        iconLeft!!

        // Every nullable view is force-unwrapped here or just above, so a layout lacking any of
        // them makes the click throw before any restyling, after the event and the plan 3
        // selection are already recorded.
        host.applyPremiumPlanStyle(
            3,
            titleText!!,
            subtitleText!!,
            cardOne,
            cardTwo,
            cardThree!!,
            noteText!!,
            priceText!!,
            footerText!!,
            counterText!!,
            buyButton,
            animationOne!!,
            animationTwo!!,
            headline!!,
            iconRight!!,
            host.context,
            bonusText!!,
            actionButton
        )

        // Clearing first keeps the dot count equal to slides.size, so 4 slides give 4 dots on
        // every tap. The adapter cast throws if adapterRef holds anything other than an
        // MtViewPagerAdapter, null included.
        pagerContainer.removeAllViews()
        (adapter.element as MtViewPagerAdapter).updateSlides(slides)
        host.addDots(slides.size, pagerContainer)
        // The dot row starts at index 0, the first slide.
        MtPopupHelper.setSelectedDot(0, pagerContainer)
    }
}
