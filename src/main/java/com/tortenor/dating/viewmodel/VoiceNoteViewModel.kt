/*
 * Uploads a voice note through VoiceNoteRepository, giving handleApi the call together with
 * uploadResult and the inherited errorMessage as its targets.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.VoiceNoteResponse
import com.tortenor.dating.data.repository.VoiceNoteRepository
import com.tortenor.dating.utils.handleApi
import okhttp3.MultipartBody
import okhttp3.RequestBody

class VoiceNoteViewModel(
    private val repository: VoiceNoteRepository
) : BaseViewModel() {

    val uploadResult = MutableLiveData<VoiceNoteResponse>()

    /**
     * The user id arrives twice, as a multipart RequestBody and as a plain String, and all three
     * arguments go to the repository unchanged.
     */
    fun uploadAudio(
        uid: RequestBody,
        audio: MultipartBody.Part,
        uidString: String
    ) {
        handleApi(
            apiCall = {
                repository.uploadAudio(uid, audio, uidString)
            },
            liveData = uploadResult,
            errorLiveData = errorMessage
        )
    }
}
