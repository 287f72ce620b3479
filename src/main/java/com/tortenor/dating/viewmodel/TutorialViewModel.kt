/*
 * Keeps a private tutorial page position, set to 0 when the view model is created.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TutorialViewModel : ViewModel() {

    private val currentPosition = MutableLiveData<Int>()

    init {
        currentPosition.value = 0
    }
}
