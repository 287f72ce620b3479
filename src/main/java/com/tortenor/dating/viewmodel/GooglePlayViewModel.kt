package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.repository.GooglePlayRepository
import com.tortenor.dating.utils.handleApi

class GooglePlayViewModel : BaseViewModel() {

    private val googlePlayRepository = GooglePlayRepository()

    val benefitResult = MutableLiveData<GenericResponse?>()

    /**
     * Sends the purchase for receiverUid; purchaseToken and productId are passed on unchanged.
     * The result goes through handleApi into benefitResult.
     */
    fun addBenefit(
        uniqueId: String,
        purchaseToken: String,
        productId: String,
        receiverUid: String
    ) {
        handleApi(
            liveData = benefitResult,
            errorMessage,
            apiCall = {
                googlePlayRepository.addGooglePurchase(
                    uniqueId, purchaseToken, productId, receiverUid
                )
            }
        )
    }
}
