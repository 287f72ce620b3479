/*
 * Adapts a Kotlin function into a lifecycle Observer whose equals and hashCode follow the wrapped
 * function, so two wrappers around the same function compare equal.
 */
package com.tortenor.dating.ui.fragment.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverWrapper<T>(
    private val function : (T) -> Unit
) : Observer<T> , FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
