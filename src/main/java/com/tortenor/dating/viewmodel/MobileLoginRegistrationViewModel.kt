/*
 * Requests an OTP for a mobile number through UserRepository. handleApi receives getUserResponse
 * for the result and errorMessage for failures, and getUserResponseView is that same LiveData
 * object.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GetUser
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.handleApi

class MobileLoginRegistrationViewModel(
    private val userRepository: UserRepository
) : BaseViewModel() {

    val getUserResponse = MutableLiveData<GetUser>()
    val getUserResponseView = getUserResponse

    fun getOtp(mobile: String) =
        handleApi(this, getUserResponse, errorMessage) { userRepository.getOTP(mobile) }

}
