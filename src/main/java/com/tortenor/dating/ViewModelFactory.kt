/*
 * Builds a view model from a supplied lambda and rejects any requested class that the lambda's
 * product is not assignable to.
 */
package com.tortenor.dating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory<T : ViewModel>(val creator: () -> T) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // creator runs twice: once for this class check and once for the instance that is
        // returned.
        return if (modelClass.isAssignableFrom(creator().javaClass))
            creator() as T
        else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
