/*
 * Posts a payment request to the backend's JusPay payment endpoint and returns the parsed
 * JusPayResponse, throwing ApiException with the HTTP message when the call is not successful.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.request.PhonePePaymentRequest
import com.tortenor.dating.data.model.response.juspay.JusPayResponse
import com.tortenor.dating.data.remote.RetrofitClient

class JusPayRepository {

    private val api = RetrofitClient.getInstance().getApi()

    suspend fun createJusPayPayment(
        request: PhonePePaymentRequest
    ): JusPayResponse {

        val result = api.createJusPayPayment(request)

        return when {
            // Any 2xx reply counts, and no status field is checked.
            result.isSuccessful ->
                result.body()!!

            else ->
                throw ApiException(result.message().toString())
        }
    }
}
