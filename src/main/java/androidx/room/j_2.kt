package androidx.room

import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.registration.OtpVerificationFragment
import `in`.juspay.hypersdk.analytics.LogSessioniserExp

class j_2(
    private val b: Any,
    private val a: Int,
) : Runnable {
    override fun run() {
        when (a) {
            0 -> QueryInterceptorStatement.g(b as QueryInterceptorStatement)
            1 -> {
                val fragment = b as OtpVerificationFragment
                // Every box is emptied and shown unfocused before focus moves, so entry restarts
                // from the first box.
                fragment.otpEditTexts.forEach {
                    it.text.clear()
                    it.setBackgroundResource(R.drawable.bg_otp_box_unfocused)
                }
                // Throws if otpEditTexts is empty.
                fragment.otpEditTexts[0].requestFocus()
            }
            else -> LogSessioniserExp.e(b as LogSessioniserExp)
        }
    }
}
