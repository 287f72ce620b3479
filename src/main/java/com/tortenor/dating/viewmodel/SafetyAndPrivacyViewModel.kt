/*
 * Sends a user's screenshot and incognito flags to SettingsRepository through handleApi, with the
 * inherited errorMessage passed alongside and the reply target set to safetyResult.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.utils.handleApi

class SafetyAndPrivacyViewModel(private val settingsRepository: SettingsRepository) : BaseViewModel() {

    val safetyResult = MutableLiveData<GenericResponse>()

    fun setSafetyAndPrivacy(uid :String,screenshotDisabled:Boolean,incognito:Boolean){
        handleApi(safetyResult, errorMessage) {
            settingsRepository.userSafetyAndPrivacySettings(uid,screenshotDisabled,incognito)
        }
    }

}
