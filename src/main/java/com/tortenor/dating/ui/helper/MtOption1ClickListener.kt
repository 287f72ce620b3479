/*
 * Handles a tap on the first option of a purchase popup with up to three option rows. It gives the
 * first row the selected background and the other rows the plain one, then writes 1 into the
 * shared selection holder. It also picks a benefit id from the popup's mtType, writes it into the
 * shared string holder and logs an analytics event. Code holding the same Ref objects reads the
 * user's choice from them after the tap.
 */
package com.tortenor.dating.ui.helper

import android.view.View
import android.widget.LinearLayout
import com.tortenor.dating.R
import com.tortenor.dating.data.model.mt.MtDataModel
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import app.core.EventLogger

class MtOption1ClickListener(
    private val optionOne: LinearLayout,
    private val popupHelper: MtPopupHelper,
    private val optionTwo: LinearLayout?,
    private val optionThree: LinearLayout?,
    private val selection: Ref.IntRef,
    private val mtTypeData: MtDataModel,
    private val benefitId: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(v: View?) {

        val context = popupHelper.context
        val selectedDrawable = ContextCompat.getDrawable(context, R.drawable.mt_popup_option_selected)
        optionOne.background = selectedDrawable
        // The second and third rows are nullable, so a popup with fewer rows works: the safe calls
        // skip any missing row.
        optionTwo?.background = ContextCompat.getDrawable(context, R.drawable.mt_popup_option_drawable)
        optionThree?.background = ContextCompat.getDrawable(context, R.drawable.mt_popup_option_drawable)
        selection.element = 1

        // Any mtType not listed here leaves benefitId holding its previous value and logs no
        // event. For example, "boost" stores "flash_boost".
        when (mtTypeData.mtType) {

            "selective" -> {
                benefitId.element = "selective_1"
                EventLogger.logEvent("unlock_3_profile_purchase_attempt")
            }

            "love_quote" -> {
                benefitId.element = "love_quote_1"
                EventLogger.logEvent("5_love_quote_purchase_attempt")
            }

            "boost" -> {
                benefitId.element = "flash_boost"
                EventLogger.logEvent("2_hour_boost_purchase_attempt")
            }

            "rewind" -> {
                benefitId.element = "rewind_1"
                EventLogger.logEvent("buy_10_rewind_purchase_attempt")
            }

            "superlike" -> {
                benefitId.element = "superlike_1"
                EventLogger.logEvent("buy_1_superlike_purchase_attempt")
            }

            "tunes" -> {
                benefitId.element = "tunes_1"
                EventLogger.logEvent("buy_3_songs_purchase_attempt")
            }

            "unlock_like" -> {
                benefitId.element = "unlock_like_1"
                EventLogger.logEvent("buy_3_likes_purchase_attempt")
            }

            "right_swipe" -> {
                benefitId.element = "right_swipe_1"
                EventLogger.logEvent("buy_10_right_swipes_purchase_attempt")
            }

            else -> {
            }
        }
    }
}
