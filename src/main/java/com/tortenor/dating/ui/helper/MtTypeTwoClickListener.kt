package com.tortenor.dating.ui.helper

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import kotlin.jvm.internal.Ref

class MtTypeTwoClickListener(
    private val selectedView: Ref.IntRef,
    private val mtPopupHelper: MtPopupHelper,
    private val title: String,
    private val layoutOne: LinearLayout,
    private val layoutTwo: LinearLayout,
    private val layoutThree: LinearLayout,
    private val titleView: TextView,
    private val subtitleView: TextView,
    private val benefitTextView: TextView,
    private val priceView: TextView,
    private val discountView: TextView,
    private val bonusView: TextView,
    private val actionButton: AppCompatButton,
    private val textItems: List<Any?>,
    private val textIcon: List<Any?>,
    private val admireTexts: Ref.ObjectRef<List<Any?>>,
    private val adoreTexts: Ref.ObjectRef<List<Any?>>,
    private val aspireTexts: Ref.ObjectRef<List<Any?>>
) : View.OnClickListener {

    /**
     * The selection is stored before restyling, so a later confirm click reads plan 2 even if
     * restyling throws.
     */
    override fun onClick(v: View?) {
        selectedView.element = 2
        mtPopupHelper.applyPlanFeatureColors(
            plan = 2,
            title = title,
            layoutOne = layoutOne,
            layoutTwo = layoutTwo,
            layoutThree = layoutThree,
            titleView = titleView,
            subtitleView = subtitleView,
            benefitTextView = benefitTextView,
            priceView = priceView,
            discountView = discountView,
            bonusView = bonusView,
            actionButton = actionButton,
            textItems = textItems,
            textIcon = textIcon,
            admireTexts = admireTexts.element,
            adoreTexts = adoreTexts.element,
            aspireTexts = aspireTexts.element
        )
    }
}
