/*
 * Sends a Google Play purchase's four values to the backend's add-benefit endpoint through the
 * shared Retrofit API. It returns the generic response, or throws ApiException when the call
 * fails.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.request.AddBenefitRequest
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.remote.RetrofitClient

class GooglePlayRepository {

    private val api = RetrofitClient.getInstance().getApi()

    suspend fun addGooglePurchase(
        productId: String,
        purchaseToken: String,
        orderId: String,
        packageName: String
    ): GenericResponse {

        val request = AddBenefitRequest(
            uid = productId,
            orderId = purchaseToken,
            benefitId = orderId,
            receiverUid = packageName
        )

        val result = api.addBenefit(request)

        return when {
            // Success needs a 2xx reply whose body status is 1, so the body is non-null here. Any
            // other case throws with the HTTP status message.
            result.isSuccessful && result.body()?.status == 1 ->
                result.body()!!
            else ->
                throw ApiException(result.message().toString())
        }
    }
}
