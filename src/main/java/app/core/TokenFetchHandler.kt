/*
 * Stores a completed task's string token into the shared object reference. When the task fails,
 * the reference is left untouched and only the exception is logged.
 */
package app.core

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * holder is a Ref.ObjectRef that onComplete fills with the token.
 */
class TokenFetchHandler(val holder: Any?): OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        val message = holder as Ref.ObjectRef<Any?>
        if (!task.isSuccessful()) {
            Timber.Forest.tag("token-failed")
            Timber.Forest.d(task.exception.toString())

        } else {
            // Logs only that a token arrived, not its value.
            val token = (task.result as String).toString()
            message.element = token

            Timber.Forest.tag("token")
            Timber.Forest.d("Token received")

        }
    }

}
