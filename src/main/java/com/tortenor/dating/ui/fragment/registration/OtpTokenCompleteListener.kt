package com.tortenor.dating.ui.fragment.registration

import U.b_2
import app.dispatch.DispatchRunnable
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.RejectedExecutionException
import t.w_2

// Serves both as the OTP token task listener and as a camera completer resolver
class OtpTokenCompleteListener(private val receiver: Any) : OnCompleteListener<Any?>, b_2.c_2<Any?> {
    /**
     * Stores the task result as appHash only on success. A failed task leaves the previous value.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            (receiver as OtpVerificationFragment).appHash = (task.result as String).toString()
        }
    }

    /**
     * Runs the check on the camera executor. If the executor rejects it, the completer fails at
     * once. The returned string only labels the operation.
     */
    override fun a(completer: b_2.a_2<Any?>): Any? {
        val camera = receiver as w_2
        try {
            camera.c.execute(
                DispatchRunnable(
                    3,
                    camera,
                    completer
                )
            )
        } catch (e: RejectedExecutionException) {
            completer.b(RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."))
        }
        return "isMeteringRepeatingAttached"
    }
}
