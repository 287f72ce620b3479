/*
 * Reacts to picking the 199 plan in a premium popup. A tap hides both Lottie animations, logs an
 * attempt event chosen by mtType and stores tier 2 and the tag "adore" in the caller's Refs. It
 * then restyles the plan views through MtPopupHelper and reloads the pager and its dots. Unlike
 * the 149 listener, it hands the pager the full slideItems list with no titles filtered out.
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

class Purchase199ClickListener(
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
        // A null animation throws here, before the event is logged or any Ref changes.
        animationOne!!.setGone()
        animationTwo!!.setGone()
        // An mtType outside these eight cases logs nothing, and the click goes on regardless.
        when (mtData.mtType) {
            "selective" -> EventLogger.logEvent("tortenor_select_199_purchase_attempt")
            "love_quote" -> EventLogger.logEvent("love_quote_199_purchase_attempt")
            "rewind" -> EventLogger.logEvent("rewind_199_purchase_attempt")
            "unlock_like" -> EventLogger.logEvent("likes_199_purchase_attempt")
            "superlike" -> EventLogger.logEvent("superlike_199_purchase_attempt")
            "right_swipe" -> EventLogger.logEvent("right_swipes_199_purchase_attempt")
            "boost" -> EventLogger.logEvent("boost_199_purchase_attempt")
            "tunes" -> EventLogger.logEvent("ftunes_199_purchase_attempt")
        }

        // These values are written after logging, unlike in the 149 listener. A null view in the
        // unwraps below then leaves tier 2 and "adore" stored without the restyle.
        selectionState.element = 2
        typeTag.element = "adore"
        // The first icon must be present even though it is not passed on
        iconOne!!
        // The tier is passed as a literal 2, so it must stay equal to the value stored in
        // selectionState.
        popupHelper.applyPremiumPlanStyle(
            2,
            firstLabel!!, secondLabel!!, firstLayout!!, secondLayout!!, thirdLayout!!,
            thirdLabel!!, fourthLabel!!, fifthLabel!!, sixthLabel!!,
            purchaseButton!!, animationOne, animationTwo, gradientTitle!!,
            iconTwo!!, popupHelper.context, descriptionLabel!!, actionButton!!
        )
        // The dots are rebuilt from scratch: the container is emptied, the adapter gets the
        // unfiltered list, and the slide count is passed as the dot count, e.g. 6 for six slides.
        container.removeAllViews()
        (pagerRef.element as MtViewPagerAdapter).updateSlides(slideItems)
        popupHelper.addDots(slideItems.size, container)
        // Dot 0 is selected after the rebuild. The cast two lines up throws if pagerRef is null or
        // not an MtViewPagerAdapter.
        MtPopupHelper.setSelectedDot(0, container)
    }
}
