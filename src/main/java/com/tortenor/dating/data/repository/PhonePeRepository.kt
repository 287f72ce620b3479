package com.tortenor.dating.data.repository

import com.tortenor.dating.data.model.request.PhonePePaymentRequest
import com.tortenor.dating.data.model.response.PhonePePaymentResponse
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient

/**
 * Exposes the Api obtained from RetrofitClient.getInstance() and the PhonePe payment call made
 * through it.
 */
class PhonePeRepository {
    val api: Api =
        RetrofitClient.getInstance().getApi()

    /**
     * The Api method returns the parsed body itself, so a non-2xx reply surfaces as Retrofit's
     * HttpException rather than ApiException.
     */
    suspend fun createPhonePePayment(request: PhonePePaymentRequest): PhonePePaymentResponse =
        api.createPhonePePayment(request)
}
