/*
 * Adapts a lambda to ViewModelProvider.Factory: create ignores modelClass, casts the initializer's
 * result unchecked, and wraps any exception in RuntimeException.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory<T : ViewModel>(
    private val initializer: () -> T
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return try {
            initializer() as T
        } catch (e: Exception) {
            throw RuntimeException("Error creating ViewModel", e)
        }
    }
}
