/*
 * Holds sign-in state as LiveData for Google, Facebook and backend login. FacebookLoginCallback
 * writes Facebook profile JSON into userJsonData. userLogin passes a provider and value to the
 * repository, and handleApi publishes the resulting GetUser into userData or an error into
 * errorMessage. Each public name aliases the same MutableLiveData instance.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GetUser
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.handleApi
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import org.json.JSONObject

class UserLoginRegistrationViewModel(
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleSignInClient: GoogleSignInClient

    val googleAccountData: MutableLiveData<GoogleSignInAccount> = MutableLiveData()
    val googleAccount = googleAccountData


    val userJsonData: MutableLiveData<JSONObject> = MutableLiveData()
    val userJson: MutableLiveData<JSONObject> = userJsonData


    val userData: MutableLiveData<GetUser> = MutableLiveData()
    val user: MutableLiveData<GetUser> = userData


    fun userLogin(provider: String, value: String, language: String) {
        handleApi(
            this,
            userData,
            errorMessage
        ){ userRepository.userLogin(provider, value, language)}
    }

    fun clearUser(){
        userData.value = null
    }
}
