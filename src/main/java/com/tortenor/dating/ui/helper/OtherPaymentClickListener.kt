/*
 * Starts a Razorpay payment with payment method "other" on click, then marks the dismiss flag and
 * closes the optional dialog and the bottom sheet.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import com.tortenor.dating.utils.RazorPayData
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tuyenmonkey.mkloader.MKLoader
import kotlin.jvm.internal.Ref

internal class OtherPaymentClickListener(
    private val popupHelper: MtPopupHelper,
    private val price: String,
    private val type: String,
    private val otherUid: String,
    private val loader: MKLoader?,
    private val phonePeViewModel: PhonePeViewModel,
    private val dismissFlag: Ref.BooleanRef,
    private val dialog: Dialog?,
    private val bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The method is stored in RazorPayData before startRazorpayPayment is called, so it is
        // already set while that call runs.
        RazorPayData.paymentMethod = "other"
        // The loader must be non-null; a null loader makes the !! throw before the flag is set and
        // before either dialog closes.
        popupHelper.startRazorpayPayment(
            price,
            type,
            otherUid,
            loader!!,
            phonePeViewModel
        )
        dismissFlag.element = true
        dialog?.dismiss()
        bottomSheetDialog.dismiss()
    }
}
