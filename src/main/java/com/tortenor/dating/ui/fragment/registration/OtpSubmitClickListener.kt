/*
 * Joins the text of each OTP box, in order, into one code. It sends the code as an Int, together
 * with the app hash and the "phone" argument, to the verification view model, then sets the shared
 * view model visible.
 */
package com.tortenor.dating.ui.fragment.registration

import android.view.View

class OtpSubmitClickListener(private val fragment: OtpVerificationFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // For example, boxes holding 0, 1, 2 and 3 give "0123", and toInt turns that into 123.
        val enteredOtp = fragment.otpEditTexts.joinToString("") { it.text.toString() }

        val VerificationIdentifierOne = fragment.appHash ?: ""
        fragment.otpVerificationViewModel.otpVerification(enteredOtp.toInt(), VerificationIdentifierOne, "${fragment.requireArguments().getString("phone")}")

        fragment.sharedViewModel.setVisible(true)
    }
}
