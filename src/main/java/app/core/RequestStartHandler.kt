package app.core

import app.capture.RequestStartWaiter
import app.concurrent.FutureAdapter
import app.maybe.EmptyMaybe
import app.reactive.Consumer
import app.rx.Maybe
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Forwards task results to a function, attaches a request-start completer and clears a cached value on error.
 */
class RequestStartHandler : Consumer<Any?>, OnSuccessListener<Any?>, FutureAdapter.Resolver<Any?> {

    override fun onSuccess(p0: Any?) {
        val container = target as Function1<Any?, Any?>
        container.invoke(p0)
    }

    override fun attachCompleter(p0: FutureAdapter.Completer<Any?>): Any? {
        val slot = target as RequestStartWaiter
        slot.completer = p0
        // The returned string names the wait and includes the waiter's toString.
        return "WaitForRepeatingRequestStart[$slot]"
    }

    override fun accept(p0: Any?) {
        val payload = p0 as Throwable
        val container = target as InnerContentBinding
        // Any error replaces the cached value with an empty Maybe.
        container.cachedValue = EmptyMaybe.INSTANCE as Maybe<StoredPayload>
    }

    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

}
