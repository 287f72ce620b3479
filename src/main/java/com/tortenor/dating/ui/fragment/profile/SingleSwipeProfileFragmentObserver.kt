/*
 * Wraps a plain (Any?) -> Unit function as a LiveData Observer whose equality follows the wrapped
 * function, so two wrappers around the same function instance compare equal.
 */
package com.tortenor.dating.ui.fragment.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class SingleSwipeProfileFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false

        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return this.functionDelegate == other.functionDelegate
    }

    /**
     * This agrees with equals, because functionDelegate returns this same function.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
