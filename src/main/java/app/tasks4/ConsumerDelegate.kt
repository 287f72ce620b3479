/*
 * Forwards each accepted value to a replaceable listener, which must be set before any call to
 * accept, or accept throws.
 */
package app.tasks4

import androidx.annotation.NonNull
import androidx.core.util.Consumer

class ConsumerDelegate<T> : Consumer<T> {
    var listener: Consumer<T>? = null

    override fun accept(@NonNull value: T) {
        if (listener == null) throw NullPointerException("Listener is not set.")
        listener!!.accept(value)
    }
}
