/*
 * Passes each successful task result straight to the target function, whose return value is
 * dropped.
 */
package app.core

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Forwards task results to a function.
 */
class RequestStartHandler : OnSuccessListener<Any?> {

    override fun onSuccess(p0: Any?) {
        val container = target as Function1<Any?, Any?>
        container.invoke(p0)
    }

    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

}
