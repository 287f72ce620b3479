/*
 * Reads and updates a user's notification settings through OfferNotificationRepository. Each call
 * runs through handleApi, which fills one of two LiveData fields, with the inherited errorMessage
 * passed alongside.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.NotificationStatusResponse
import com.tortenor.dating.data.repository.OfferNotificationRepository
import com.tortenor.dating.utils.handleApi

class InAppNotificationViewModel : BaseViewModel() {

    private val offerNotificationRepository = OfferNotificationRepository()
    val notificationUpdate = MutableLiveData<GenericResponse?>()
    val notificationStatus = MutableLiveData<NotificationStatusResponse?>()

    fun loadNotificationStatus(uid:String) {
        // Once a status has been stored, later calls return without a request, even for a
        // different uid.
        if (notificationStatus.value!= null) return
        handleApi(
            liveData = notificationStatus,
            errorMessage,
            apiCall = {
                offerNotificationRepository.getNotificationStatus(uid)
            }
        )
    }

    /**
     * Sends all three channel flags in one request. The response lands in notificationUpdate, so
     * notificationStatus keeps its earlier value.
     */
    fun setNotification(uid:String,pushEnabled: Boolean,emailEnabled: Boolean,smsEnabled: Boolean) {
        handleApi(
            liveData = notificationUpdate,
            errorMessage,
            apiCall = {
                offerNotificationRepository.setNotificationStatus(uid,pushEnabled,emailEnabled,smsEnabled)
            }
        )
    }
}
