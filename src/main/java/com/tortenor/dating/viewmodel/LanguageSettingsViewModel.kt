/*
 * Saves a user's language choice through the injected SettingsRepository, with handleApi placing
 * the response in languageResult and passing along the inherited errorMessage.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.utils.handleApi

class LanguageSettingsViewModel(
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    val languageResult = MutableLiveData<GenericResponse?>()

    /**
     * Points to the same LiveData object as languageResult, so observers of either see identical
     * values.
     */
    val result: MutableLiveData<GenericResponse?> = languageResult

    fun setLanguage(uid: String, languages: String) {
        handleApi(
            liveData = languageResult,
            errorMessage,
            apiCall = {
                settingsRepository.userLanguageSettings(uid, languages)
            }
        )
    }
}
