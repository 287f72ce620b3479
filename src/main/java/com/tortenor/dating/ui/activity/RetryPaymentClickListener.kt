/*
 * Handles a retry click: logs an analytics event and, while the retry count is below ten, starts a
 * new PhonePe payment for the stored benefit and price, counts it and closes the dialog.
 */
package com.tortenor.dating.ui.activity

import android.app.Dialog
import android.view.View
import com.tortenor.dating.data.model.request.PhonePePaymentRequest
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.RazorPayData

private class RetryPaymentClickListener(
    private val dialog: Dialog,
    private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics().logEvent("retry_payment")
        // Starting from 0, this allows ten retries (counts 0 through 9); after that a click only
        // dismisses the dialog.
        if (AppData.retryCount < 10) {
            // PhonePe Gateway Integration for Retry Payment
            if (AppData.phonePeEnabled || RazorPayData.benefitType == "reopen_like") {
                // Both !! operators throw when the benefit type or price is unset, before the
                // count is raised or the dialog closed.
                val request = PhonePePaymentRequest(
                    activity.uid,
                    RazorPayData.benefitType!!,
                    RazorPayData.price!!.toInt()
                )
                activity.phonePeViewModel.createPhonePePayment(request)
                AppData.retryCount++
                dialog.dismiss()
            } else {
                val request = PhonePePaymentRequest(
                    activity.uid,
                    RazorPayData.benefitType!!,
                    RazorPayData.price!!.toInt()
                )
                activity.phonePeViewModel.createPhonePePayment(request)
                AppData.retryCount++
                dialog.dismiss()
            }
        } else {
            dialog.dismiss()
        }

    }
}
