/*
 * Reacts to picking the 299 plan in a premium popup. A tap logs an attempt event chosen by mtType
 * and stores tier 3 and the tag "aspire" in the caller's Refs. It then restyles the plan views
 * through MtPopupHelper and reloads the pager with the full slide list and fresh dots. It does not
 * hide the Lottie animations as the 149 and 199 listeners do; it passes them to the styling call
 * instead.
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
import kotlin.jvm.internal.Ref

class Purchase299ClickListener(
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
        // An mtType not listed here logs nothing, and the click carries on.
        when (mtData.mtType) {
            "selective" -> EventLogger.logEvent("tortenor_select_299_purchase_attempt")
            "love_quote" -> EventLogger.logEvent("love_quote_299_purchase_attempt")
            "rewind" -> EventLogger.logEvent("rewind_299_purchase_attempt")
            "unlock_like" -> EventLogger.logEvent("likes_299_purchase_attempt")
            "superlike" -> EventLogger.logEvent("superlike_299_purchase_attempt")
            "right_swipe" -> EventLogger.logEvent("right_swipes_299_purchase_attempt")
            "boost" -> EventLogger.logEvent("boost_299_purchase_attempt")
            "tunes" -> EventLogger.logEvent("ftunes_299_purchase_attempt")
        }

        // These values are set before any view is unwrapped, so a null view below leaves tier 3
        // and "aspire" stored but the views unstyled. The animations are only unwrapped at the
        // styling call, not earlier.
        selectionState.element = 3
        typeTag.element = "aspire"
        // The first icon must be present even though it is not passed on
        iconOne!!
        // The literal 3 must stay equal to selectionState. The views are force-unwrapped, so a
        // null view throws.
        popupHelper.applyPremiumPlanStyle(
            3,
            firstLabel!!, secondLabel!!, firstLayout!!, secondLayout!!, thirdLayout!!,
            thirdLabel!!, fourthLabel!!, fifthLabel!!, sixthLabel!!,
            purchaseButton!!, animationOne!!, animationTwo!!, gradientTitle!!,
            iconTwo!!, popupHelper.context, descriptionLabel!!, actionButton!!
        )
        // The container is emptied so it holds only the new dots. The cast on the next line throws
        // if pagerRef is null or not an MtViewPagerAdapter.
        container.removeAllViews()
        (pagerRef.element as MtViewPagerAdapter).updateSlides(slideItems)
        // The dot count passed is the slide count, e.g. 8 for eight slides.
        popupHelper.addDots(slideItems.size, container)
        // Dot 0 is selected on every tap, whatever page was showing before.
        MtPopupHelper.setSelectedDot(0, container)
    }
}
