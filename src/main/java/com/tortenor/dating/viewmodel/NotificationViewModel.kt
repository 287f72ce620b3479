/*
 * Holds one NotificationData in LiveData; the class itself never assigns it.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortenor.dating.data.model.NotificationData

class NotificationViewModel : ViewModel() {
    val notifications = MutableLiveData<NotificationData>()
}
