/*
 * When the task succeeds, its result string is stored as OtpVerificationFragment.appHash. A failed
 * task leaves appHash unchanged.
 */
package com.tortenor.dating.ui.fragment.registration

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Serves as the OTP token task listener
class OtpTokenCompleteListener(private val receiver: Any) : OnCompleteListener<Any?> {
    /**
     * The receiver is typed Any and is cast to the fragment only at completion.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            (receiver as OtpVerificationFragment).appHash = (task.result as String).toString()
        }
    }
}
