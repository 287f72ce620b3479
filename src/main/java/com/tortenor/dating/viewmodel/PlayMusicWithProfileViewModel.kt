package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.ProfileWithTortenorTunesResponse
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.utils.handleApi

class PlayMusicWithProfileViewModel(
    private val aiMusicRepository: AiMusicRepository,
) : BaseViewModel() {


    val profileWithTortenorTunes = MutableLiveData<ProfileWithTortenorTunesResponse>()
    val profileWithTortenorTunesView = profileWithTortenorTunes as LiveData<ProfileWithTortenorTunesResponse>
    /**
     * handleApi gets profileWithTortenorTunes as the result target and errorMessage for errors; the
     * request is keyed only by uid.
     */
    fun getProfileWithTortenorTunes(uid : String) {
        handleApi(
            profileWithTortenorTunes,
            errorMessage
        ) {
            aiMusicRepository.getProfileWithTortenorTunes(uid)
        }
    }

}
