/*
 * Runnable that, when a is 1, resets the OTP boxes: each box is emptied and given the unfocused
 * background, then focus returns to the first box.
 */
package androidx.room

import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.registration.OtpVerificationFragment

class j_2(
    private val b: Any,
    private val a: Int,
) : Runnable {
    override fun run() {
        when (a) {
            1 -> {
                val fragment = b as OtpVerificationFragment
                fragment.otpEditTexts.forEach {
                    it.text.clear()
                    it.setBackgroundResource(R.drawable.bg_otp_box_unfocused)
                }
                // Throws if otpEditTexts is empty.
                fragment.otpEditTexts[0].requestFocus()
            }
        }
    }
}
