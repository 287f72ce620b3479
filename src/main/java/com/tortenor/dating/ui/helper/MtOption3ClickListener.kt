/*
 * Handles a tap on the third option row. It highlights row three, resets the backgrounds of rows
 * one and two, writes 3 into the shared selection holder and sets the benefit id for the popup's
 * mtType.
 */
package com.tortenor.dating.ui.helper

import android.view.View
import android.widget.LinearLayout
import com.tortenor.dating.R
import com.tortenor.dating.data.model.mt.MtDataModel
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import app.core.EventLogger

class MtOption3ClickListener(
    private val optionOne: LinearLayout?,
    private val popupHelper: MtPopupHelper,
    private val optionTwo: LinearLayout?,
    private val optionThree: LinearLayout,
    private val selection: Ref.IntRef,
    private val mtTypeData: MtDataModel,
    private val benefitId: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(v: View?) {

        val context = popupHelper.context

        optionOne?.background = ContextCompat.getDrawable(context, R.drawable.mt_popup_option_drawable)

        optionTwo?.background = ContextCompat.getDrawable(context, R.drawable.mt_popup_option_drawable)

        val selectedDrawable = ContextCompat.getDrawable(context, R.drawable.mt_popup_option_selected)
        optionThree.background = selectedDrawable

        selection.element = 3

        // For every type except unlock_like, the id written here is the same one the second option
        // writes, and no event is logged. Only unlock_like gets its own "unlock_like_3" id and an
        // event. Unknown types leave benefitId unchanged.
        when (mtTypeData.mtType) {

            "selective" -> {
                benefitId.element = "selective_2"
            }

            "love_quote" -> {
                benefitId.element = "love_quote_2"
            }

            "boost" -> {
                benefitId.element = "normal_boost"
            }

            "rewind" -> {
                benefitId.element = "rewind_2"
            }

            "tunes" -> {
                benefitId.element = "tunes_2"
            }

            "superlike" -> {
                benefitId.element = "superlike_2"
            }

            "unlock_like" -> {
                benefitId.element = "unlock_like_3"
                EventLogger.logEvent("buy_view_all_like_attempt")
            }

            "right_swipe" -> {
                benefitId.element = "right_swipe_2"
            }

            else -> {
            }
        }
    }
}
