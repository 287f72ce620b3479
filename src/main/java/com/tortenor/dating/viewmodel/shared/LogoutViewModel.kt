/*
 * Shares one loggedOut Boolean LiveData for screens to set and observe.
 */
package com.tortenor.dating.viewmodel.shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LogoutViewModel : ViewModel() {
    val loggedOut = MutableLiveData<Boolean>()
}
