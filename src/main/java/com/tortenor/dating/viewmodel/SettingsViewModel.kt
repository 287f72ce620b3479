/*
 * Reads a user's settings and sets the account freeze flag through SettingsRepository. Each result
 * goes into a private MutableLiveData exposed as read-only LiveData. Freezing runs through
 * handleApi with the inherited errorMessage, while the settings read launches its own coroutine in
 * viewModelScope.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.model.SettingsDetailsResult
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.utils.handleApi
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsViewModel(private val settingsRepository: SettingsRepository) : BaseViewModel() {

    private val settingsDetails = MutableLiveData<SettingsDetailsResult>()
    val settingsDetailsView: LiveData<SettingsDetailsResult> = settingsDetails

    private val freezeResult = MutableLiveData<GenericResponse>()
    val freezeResultView: LiveData<GenericResponse> = freezeResult

    fun freezeAccount(uid: String, freeze: Boolean) {
        handleApi(freezeResult, errorMessage) {
            settingsRepository.updateFreezeAccountSettings(uid, freeze)
        }
    }

    fun getSettings(uid: String) {
        viewModelScope.launch {
            try {
                val result = settingsRepository.getSettings(uid)
                // postValue hands the value over to the main thread, so it works whichever thread
                // the repository call resumes on.
                settingsDetails.postValue(result)

            } catch (ex: Exception) {
                // A failure is only logged, so errorMessage is not set and settingsDetails keeps
                // its previous value.
                Timber.e(ex, "error")
            }
        }
    }
}
