/*
 * Starts payments through two gateways and publishes the results as LiveData. createJusPayPayment
 * passes the request to JusPayRepository through handleApi, which fills jusPayResponse or
 * errorMessage. createPhonePePayment runs in viewModelScope: it publishes the PhonePe response and
 * then turns it into a B2BPGRequest for b2bpgRequest.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.model.request.PhonePePaymentRequest
import com.tortenor.dating.data.model.response.PhonePePaymentResponse
import com.tortenor.dating.data.model.response.juspay.JusPayResponse
import com.tortenor.dating.data.repository.JusPayRepository
import com.tortenor.dating.data.repository.PhonePeRepository
import com.tortenor.dating.utils.handleApi
import com.phonepe.intent.sdk.api.B2BPGRequest
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder
import kotlinx.coroutines.launch

class PhonePeViewModel : BaseViewModel() {

    val phonePeRepository = PhonePeRepository()
    val jusPayRepository = JusPayRepository()


    val phonePePaymentResponse = MutableLiveData<PhonePePaymentResponse>()
    val b2bpgRequest = MutableLiveData<B2BPGRequest>()
    val jusPayResponse = MutableLiveData<JusPayResponse>()

    fun createJusPayPayment(params: PhonePePaymentRequest) {
        handleApi(
            jusPayResponse,
            errorMessage
        ) {
            jusPayRepository.createJusPayPayment(params)
        }
    }

    fun createPhonePePayment(params: PhonePePaymentRequest) {
        viewModelScope.launch {
            val res = phonePeRepository.createPhonePePayment(params)
            // This is set before b2bpgRequest, so an observer of b2bpgRequest can expect
            // phonePePaymentResponse to already hold the matching response.
            phonePePaymentResponse.value = res

            viewModelScope.launch {

                // Each builder field comes straight from the response: body, checksum and
                // endpoint.
                val request = B2BPGRequestBuilder()
                    .setData(res.base64Body)
                    .setChecksum(res.checksum)
                    .setUrl(res.apiEndPoint)
                    .build()

                b2bpgRequest.value = request

            }
        }
    }
}
