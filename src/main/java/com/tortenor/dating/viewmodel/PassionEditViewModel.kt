/*
 * Sends a user's edited passion list through the injected UserRepository. handleApi publishes the
 * returned user to userLiveData and reports errors to errorMessage.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GetUser
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.handleApi

class PassionEditViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    private val mutableUserLiveData = MutableLiveData<GetUser>()
    val userLiveData : MutableLiveData<GetUser> = mutableUserLiveData


    fun updatePassion(passion : ArrayList<String>, uid : String) {
        handleApi(this, mutableUserLiveData, errorMessage) {
            // The repository takes uid first, which is the reverse of updatePassion's parameter
            // order.
            userRepository.userPassionUpdate(uid,passion)
        }
    }

}
