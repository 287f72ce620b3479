/*
 * Handles a tap on the net banking option of a payment bottom sheet: it records netbanking as the
 * payment method, starts the Razorpay flow through MtPopupHelper, raises the shared dismiss flag
 * and closes both dialogs.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import com.tortenor.dating.utils.RazorPayData
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tuyenmonkey.mkloader.MKLoader
import kotlin.jvm.internal.Ref

class NetBankingPaymentClickListener(
    private val popupHelper: MtPopupHelper,
    private val price: String,
    private val paymentType: String,
    private val otherUid: String,
    private val loader: MKLoader?,
    private val viewModel: PhonePeViewModel,
    private val dismissFlag: Ref.BooleanRef,
    private val dialog: Dialog?,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Set first, so the value is already in place when startRazorpayPayment runs.
        RazorPayData.paymentMethod = "netbanking"
        // A null loader throws here, before the flag is set or either dialog is dismissed.
        popupHelper.startRazorpayPayment(price, paymentType, otherUid, loader!!, viewModel)
        dismissFlag.element = true
        dialog?.dismiss()
        bottomSheet.dismiss()
    }
}
