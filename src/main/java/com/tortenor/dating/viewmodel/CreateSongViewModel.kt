/*
 * Sends AI song requests through the injected AiMusicRepository: creating a song, sending a
 * song-language preference and writing a song description. Each request goes through handleApi
 * with its own result LiveData. Song creation reports errors to statusMessage, and the other two
 * report to the inherited errorMessage. resetState clears the song and status values so that a new
 * creation starts from empty values.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.CreateSongResponse
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.utils.handleApi

class CreateSongViewModel(
    private val aiMusicRepository: AiMusicRepository
) : BaseViewModel() {

    private val songLiveData = MutableLiveData<CreateSongResponse?>()
    val song: LiveData<CreateSongResponse?> get() = songLiveData

    private val songLanguageResult = MutableLiveData<GenericResponse>()

    val descriptionLiveData = MutableLiveData<GenericResponse>()
    val description: LiveData<GenericResponse> get() = descriptionLiveData

    /**
     * Error/status message of song creation.
     */
    val statusMessage = MutableLiveData<String>()


    /**
     * Sets the song to null and the status to an empty string, so observers can tell a cleared
     * state from a finished creation.
     */
    fun resetState() {
        songLiveData.value = null
        statusMessage.value = ""
    }

    fun createSong(
        uid: String,
        compliment: String,
        language: String,
        preference: String
    ) {
        handleApi(
            liveData = songLiveData,
            errorLiveData = statusMessage
        ) {
            // Fixed "Female" and "Girlfriend" values fill the third and sixth arguments, and the
            // caller's inputs fill the rest.
            aiMusicRepository.createSong(
                uid,
                compliment,
                "Female",
                language,
                preference,
                "Girlfriend"
            )
        }
    }

    fun sendSongLanguagePreference(uid: String, language: String) {
        handleApi(
            liveData = songLanguageResult,
            errorLiveData = errorMessage
        ) {
            aiMusicRepository.sendSongLanguagePreference(uid, language)
        }
    }

    fun writeAiSongDescription(prompt: String) {
        handleApi(
            liveData = descriptionLiveData,
            errorLiveData = errorMessage
        ) {
            aiMusicRepository.writeAiSongDescription(prompt)
        }
    }

}
