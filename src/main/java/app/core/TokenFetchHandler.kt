package app.core

import app.completable.ActionCompletable
import app.reactive.Function
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * holder is an InnerContentBinding for apply and a Ref.ObjectRef for onComplete.
 */
class TokenFetchHandler(val holder: Any?): Function<Any?, Any?>, OnCompleteListener<Any?> {

    override fun apply(p0: Any?): Any? {
        val payload = p0 as StoredPayload
        val send = holder as InnerContentBinding
        val owner = send.storageClient
        val message = WriteAction(owner, payload)

        return ActionCompletable(message).doOnComplete(IncludedLayoutBinding(send, payload))
    }

    override fun onComplete(task: Task<Any?>) {
        val message = holder as Ref.ObjectRef<Any?>
        // On failure the ref keeps its value; on success it receives the token string.
        if (!task.isSuccessful()) {
            Timber.Forest.k("token-failed")
            Timber.Forest.b(task.exception.toString())

        } else {
            val token = (task.result as String).toString()
            message.element = token

            Timber.Forest.k("token")
            Timber.Forest.b("Token received")

        }
    }

}
