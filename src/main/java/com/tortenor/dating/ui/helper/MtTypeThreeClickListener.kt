/*
 * Click handler for the third plan option. It records slot 3 in the shared selection ref, then
 * asks the popup helper to restyle every plan row and its texts for variant 3.
 */
package com.tortenor.dating.ui.helper

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import kotlin.jvm.internal.Ref

class MtTypeThreeClickListener(
    private val selectedView: Ref.IntRef,
    private val mtPopupHelper: MtPopupHelper,
    private val title: String?,
    private val layoutOne: LinearLayout,
    private val layoutTwo: LinearLayout,
    private val layoutThree: LinearLayout?,
    private val titleView: TextView?,
    private val subtitleView: TextView?,
    private val benefitTextView: TextView?,
    private val priceView: TextView?,
    private val discountView: TextView?,
    private val bonusView: TextView?,
    private val actionButton: AppCompatButton?,
    private val textItems: List<TextView?>,
    private val textIcon: List<ImageView?>,
    private val admireTexts: Ref.ObjectRef<List<String>>,
    private val adoreTexts: Ref.ObjectRef<List<String>>,
    private val aspireTexts: Ref.ObjectRef<List<String>>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Set before restyling so a later confirm reads 3. In MtBundleSelectListener that slot
        // yields "299" and bundle_3, while MtPriceSelectListener maps it to "99" and
        // unlock_like_3.
        selectedView.element = 3
        // layoutThree and every text view may be null and are passed on unchanged, so null
        // handling is left to the helper. The list refs are read now, at click time, not when the
        // listener was built.
        mtPopupHelper.applyPlanFeatureColors(
            variant = 3,
            source = title,
            plan149 = layoutOne,
            plan199 = layoutTwo,
            plan299 = layoutThree,
            boostText149 = titleView,
            bostText199 = subtitleView,
            boostText299 = benefitTextView,
            desc149 = priceView,
            desc199 = discountView,
            desc299 = bonusView,
            btnContinue = actionButton,
            textViews = textItems,
            imageViews = textIcon,
            variant1Texts = admireTexts.element,
            variant2Texts = adoreTexts.element,
            variant3Texts = aspireTexts.element
        )
    }
}
