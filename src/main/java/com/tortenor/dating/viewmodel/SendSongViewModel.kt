/*
 * Loads the backgrounds and gifs offered for a song message and sends a song with a chosen
 * message, gif and background. Each repository call runs through handleApi with the inherited
 * errorMessage. Each result goes into a MutableLiveData that screens observe through a read-only
 * LiveData alias.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.GetLoveQuoteeListResponse
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.utils.handleApi

class SendSongViewModel(private val aiMusicRepository: AiMusicRepository) : BaseViewModel() {
    /**
     * Observers get read-only views; sendSongResult is also cleared by the send screen after it
     * handles a result.
     */
    val sendSongResult = MutableLiveData<GenericResponse>()
    val sendSongResultView: LiveData<GenericResponse> = sendSongResult
    private val quoteeList = MutableLiveData<GetLoveQuoteeListResponse>()
    val quoteeListView: LiveData<GetLoveQuoteeListResponse> = quoteeList

     /**
      * Requests again on every call, with no check for a list already loaded.
      */
     fun getMusicBackgroundAndGif() {
        handleApi(
            quoteeList,errorMessage) {
            aiMusicRepository.getMusicBackgroundAndGif()
        }
    }

    /**
     * All values pass through unchanged.
     */
    fun sendSong(uid:String,message: String, songID: String,  gif:String, background:String) {
        handleApi(sendSongResult, errorMessage) {
            aiMusicRepository.sendSong(uid,message,songID ,gif,background)
        }
    }
}
