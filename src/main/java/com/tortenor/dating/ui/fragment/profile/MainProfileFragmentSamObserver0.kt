/*
 * Wraps a one-argument function as a LiveData Observer, passing each onChanged value straight to
 * it.
 */
package com.tortenor.dating.ui.fragment.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData observer; equality follows the wrapped function.
internal class MainProfileFragmentSamObserver0<T>(
  private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
  override fun onChanged(value: T) {
    function(value)
  }

  override fun getFunctionDelegate(): Function<*> = function

  override fun equals(other: Any?): Boolean {
    var result = false
    // Anything that is not both an Observer and a FunctionAdapter is never equal.
    if (other is Observer<*> && other is FunctionAdapter) {
      result = function == other.getFunctionDelegate()
    }
    return result
  }

  /**
   * Hashes the function itself, so wrappers that compare equal also hash alike.
   */
  override fun hashCode(): Int = function.hashCode()
}
