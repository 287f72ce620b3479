package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Base ViewModel used to share common UI state across all ViewModels.
 *
 * Provides:
 * - Loading state
 * - Error handling
 */
open class BaseViewModel : ViewModel() {

    // Loading state for showing progress indicators
    val loading = MutableLiveData<Boolean>()

    // Common error message holder
    val errorMessage = MutableLiveData<String?>()

    /**
     * With a replay of 0, a new collector gets no earlier value, only emissions made after it
     * subscribes.
     */
    private val _connectivity = MutableSharedFlow<Boolean>(0)
}
