/*
 * Handles a tap on the second option row. It mirrors the first-option handler: it highlights row
 * two, resets the backgrounds of rows one and three, and writes 2 into the shared selection
 * holder. It then stores the benefit id for tier two of the popup's mtType in the shared string
 * holder and logs a matching purchase-attempt event.
 */
package com.tortenor.dating.ui.helper

import android.view.View
import android.widget.LinearLayout
import com.tortenor.dating.R
import com.tortenor.dating.data.model.mt.MtDataModel
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import app.core.EventLogger

class MtOption2ClickListener(
    private val optionOne: LinearLayout?,
    private val popupHelper: MtPopupHelper,
    private val optionTwo: LinearLayout,
    private val optionThree: LinearLayout?,
    private val selection: Ref.IntRef,
    private val mtTypeData: MtDataModel,
    private val benefitId: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(v: View?) {

        val context = popupHelper.context

        // Here rows one and three are nullable and row two is required, so the row that was tapped
        // always exists, while missing neighbours are skipped by the safe calls.
        optionOne?.background = ContextCompat.getDrawable(context, R.drawable.mt_popup_option_drawable)

        val selectedDrawable = ContextCompat.getDrawable(context, R.drawable.mt_popup_option_selected)
        optionTwo.background = selectedDrawable

        optionThree?.background = ContextCompat.getDrawable(context, R.drawable.mt_popup_option_drawable)

        selection.element = 2

        // The ids here are the "_2" variants, except for boost, which maps to "normal_boost". An
        // unknown mtType leaves benefitId unchanged and logs nothing.
        when (mtTypeData.mtType) {

            "selective" -> {
                benefitId.element = "selective_2"
                EventLogger.logEvent("unlock_5_profile_purchase_attempt")
            }

            "love_quote" -> {
                benefitId.element = "love_quote_2"
                EventLogger.logEvent("10_love_quote_purchase_attempt")
            }

            "boost" -> {
                benefitId.element = "normal_boost"
                EventLogger.logEvent("6_hour_boost_purchase_attempt")
            }

            "rewind" -> {
                benefitId.element = "rewind_2"
                EventLogger.logEvent("buy_20_rewind_purchase_attempt")
            }

            "tunes" -> {
                benefitId.element = "tunes_2"
                EventLogger.logEvent("buy_5_songs_purchase_attempt")
            }

            "superlike" -> {
                benefitId.element = "superlike_2"
                EventLogger.logEvent("buy_2_superlike_purchase_attempt")
            }

            "unlock_like" -> {
                benefitId.element = "unlock_like_2"
                EventLogger.logEvent("buy_5_likes_purchase_attempt")
            }

            "right_swipe" -> {
                benefitId.element = "right_swipe_2"
                EventLogger.logEvent("buy_25_right_swipes_purchase_attempt")
            }

            else -> {
            }
        }
    }
}
