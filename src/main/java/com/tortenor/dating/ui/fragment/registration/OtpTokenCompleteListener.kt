package com.tortenor.dating.ui.fragment.registration

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.dispatch.DispatchRunnable
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.RejectedExecutionException
import t.w_2

// Serves both as the OTP token task listener and as a camera completer resolver
class OtpTokenCompleteListener(private val receiver: Any) : OnCompleteListener<Any?>, CallbackToFutureAdapter.Resolver<Any?> {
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
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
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
            completer.setException(RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."))
        }
        return "isMeteringRepeatingAttached"
    }
}
