package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GetUser
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.handleApi

class OTPVerificationViewModel(
    private val userRepository: UserRepository
) : BaseViewModel() {

    val getUserResponse = MutableLiveData<GetUser>()
    val getUserResponseView = getUserResponse

    /**
     * type, appHash and phoneNumber go to the repository unchanged. handleApi receives
     * getUserResponse and errorMessage for the outcome.
     */
    fun otpVerification(type: Int, appHash: String, phoneNumber: String) =
        handleApi(this, getUserResponse, errorMessage) {
            userRepository.otpVerification(type, appHash, phoneNumber)
        }

}
