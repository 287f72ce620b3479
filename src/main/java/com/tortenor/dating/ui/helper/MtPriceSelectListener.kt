/*
 * Turns the selected price slot into a payment request. It sets the shared price ref, closes the
 * unified dialog and opens the payment sheet on the bottom-sheet dialog.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import com.tortenor.dating.data.model.mt.MtDataModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

/**
 * The selection, price and benefitId refs are shared with the code that built the dialog. Values
 * it set before the click are read here, and values written here are visible to it afterward.
 */
class MtPriceSelectListener(
    private val selection: Ref.IntRef,
    private val price: Ref.ObjectRef<String>,
    private val mtTypeData: MtDataModel,
    private val unifiedMtDialog: Dialog,
    private val mtPopupHelper: MtPopupHelper,
    private val benefitId: Ref.ObjectRef<String>,
    private val bottomSheetDialog: BottomSheetDialog,
    private val phonePeViewModel: PhonePeViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A selection outside 1 to 3 matches no branch, so nothing is dismissed and no payment
        // starts.
        when (selection.element) {
            1 -> {
                // Slots 1 and 2 take their price from the model's integer fields, so a price1Int
                // of 149 becomes the string "149". They keep whatever benefit id the ref already
                // holds.
                price.element= mtTypeData.price1Int.toString()
                unifiedMtDialog.dismiss()
                mtPopupHelper.showPaymentSheet(mtPopupHelper.uid,"","",price.element, benefitId.element, mtPopupHelper.context, mtPopupHelper.fragment,"",bottomSheetDialog,phonePeViewModel)

            }
            2 -> {
                price.element= mtTypeData.price2Int.toString()
                unifiedMtDialog.dismiss()
                mtPopupHelper.showPaymentSheet(
                    mtPopupHelper.uid,
                    "",
                    "",
                    price.element,
                    benefitId.element,
                    mtPopupHelper.context,
                    mtPopupHelper.fragment,
                    "",
                    bottomSheetDialog,
                    phonePeViewModel
                )

            }
            3 -> {
                // Slot 3 uses a fixed "99" and passes the literal benefit id unlock_like_3
                // directly, leaving the benefitId ref unchanged.
                price.element= "99"
                unifiedMtDialog.dismiss()
                mtPopupHelper.showPaymentSheet(mtPopupHelper.uid,"","",price.element,"unlock_like_3",mtPopupHelper.context,mtPopupHelper.fragment,"",bottomSheetDialog,phonePeViewModel)
            }

        }
    }
}
