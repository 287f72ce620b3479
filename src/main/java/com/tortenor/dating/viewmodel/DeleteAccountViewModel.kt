/*
 * Requests account deletion through the injected UserRepository and publishes the server reply to
 * observers as GenericResponse LiveData.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.handleApi

class DeleteAccountViewModel(
    private val userRepository: UserRepository
) : BaseViewModel() {

    val deleteResult = MutableLiveData<GenericResponse>()
    val deleteResultLiveData: LiveData<GenericResponse> get() = deleteResult

    /**
     * Hands the deletion to handleApi, with deleteResult as the result target and the inherited
     * errorMessage as the error target.
     */
    fun deleteAccount(uid: String, reason: String, otherReason: String, user: User) {
        handleApi(
            liveData = deleteResult,
            errorLiveData = errorMessage
        ) {
            // Call delete API
            val response = userRepository.deleteAccount(uid, reason, otherReason)

            // The lambda returns the repository reply as its last expression.
            response
        }
    }
}
