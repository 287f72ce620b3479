/*
 * Submits a new user's registration to the injected UserRepository in one of two ways.
 * userRegistration passes individual profile fields, and signupUser passes a prebuilt UserRequest.
 * Both run through handleApi and write into the same mutableUserLiveData, so an observer cannot
 * tell which call produced a given user. Errors go to errorMessage.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.request.UserRequest
import com.tortenor.dating.data.model.response.GetUser
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.handleApi

class PassionViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    private val mutableUserLiveData = MutableLiveData<GetUser>()
    /**
     * This is the same object as mutableUserLiveData, exposed under a public name. Its type is
     * still MutableLiveData, so callers can also write to it.
     */
    val userLiveData : MutableLiveData<GetUser> = mutableUserLiveData


    fun userRegistration(
        agePreference: List<Int>,
        deviceInfo: String,
        displayName: String,
        age: Int,
        dob: String,
        email: String,
        zodiac: String,
        detailOne: String,
        detailTwo: String,
        detailThree: String,
        gender: String,
        genderDisplay: String,
        genderPreference: String,
        detailFour: String,
        lat: String,
        long: String,
        passion: ArrayList<String>,
        extraOne: String,
        extraTwo: String,
        extraThree: String,
        extraFour: String,
        extraFive: String,
        extraSix: String,
        ott: List<String>,
        music: List<String>,
        game: List<String>
    ) {
        handleApi(this, mutableUserLiveData, errorMessage) {
            // Two repository slots get empty strings: one between agePreference and deviceInfo,
            // and one between long and passion. Every other argument is forwarded unchanged, in
            // the order this method receives it.
            userRepository.userRegistrationRepository(
                agePreference,
                "" ,
                deviceInfo,
                displayName,
                age,
                dob,
                email,
                zodiac,
                detailOne,
                detailTwo,
                detailThree,
                gender,
                genderDisplay,
                genderPreference,
                detailFour,
                lat,
                long,
               "",
                passion,
                extraOne,
                extraTwo,
                extraThree,
                extraFour,
                extraFive,
                extraSix,
                ott,
                music,
                game
            )
        }
    }

    /** PassionFragment's SIGNUP request; the result reaches userLiveData like userRegistration's. */
    fun signupUser(request: UserRequest) {
        handleApi(this, mutableUserLiveData, errorMessage) {
            userRepository.signupUser(request)
        }
    }
}
