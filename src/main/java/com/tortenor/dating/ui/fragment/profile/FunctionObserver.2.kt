package com.tortenor.dating.ui.fragment.profile

/**
 * Wraps a function as an `Observer<T>` so that it can be passed to `LiveData.observe`.
 */
internal class FunctionObserver<T>(
    private val function: (T?) -> Unit,
) : androidx.lifecycle.Observer<T?>, kotlin.jvm.internal.FunctionAdapter {
    override val functionDelegate: kotlin.Function<*> get() = function

    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    /**
     * Any adapter wrapping the same function counts as equal, so a second wrapper matches the
     * first.
     */
    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> &&
            other is kotlin.jvm.internal.FunctionAdapter &&
            function == other.functionDelegate
    }

    /**
     * Depends only on the function, matching equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
