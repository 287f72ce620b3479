/*
 * Fetches an offer and records visit attempts through an OfferNotificationRepository that the view
 * model creates itself. Each result goes to its own LiveData through handleApi, and errors go to
 * errorMessage.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.OfferResponse
import com.tortenor.dating.data.repository.OfferNotificationRepository
import com.tortenor.dating.utils.handleApi

class OfferViewModel : BaseViewModel() {
    private val notificationRepository = OfferNotificationRepository()
    val offerLiveData = MutableLiveData<OfferResponse>()
    val attemptVisitLiveData = MutableLiveData<GenericResponse>()

    fun getOffer(uid: String) {
        // The offer is only fetched once per view model
        if (offerLiveData.value != null)
            return
        handleApi(this, offerLiveData, errorMessage) {
            notificationRepository.getOffer(uid)
        }
    }

    /**
     * No guard here: every call sends another attempt.
     */
    fun setAttemptVisit(uid: String, offerId: String, name: String) {
        handleApi(this, attemptVisitLiveData, errorMessage) {
            notificationRepository.setAttemptForOffer(uid, offerId, name)
        }
    }
}
