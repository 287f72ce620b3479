/*
 * Loads a user's own songs, the full song list and the music playlist from AiMusicRepository into
 * LiveData. The own-song list is paged with songListPageNumber: each non-empty page is appended to
 * the list in ownSongListsData and the counter advances, while the whole response also goes to
 * ownSongResponseData. The full song list and the playlist are one-shot requests passed to
 * handleApi together with errorMessage.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.model.response.AllSongListResponse
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.data.model.response.GetOwnSongResponse
import com.tortenor.dating.data.model.response.MusicPlayListResponse
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.utils.handleApi
import kotlinx.coroutines.launch

class TortenorMusicHomeViewModel(private val aiMusicRepository: AiMusicRepository) : BaseViewModel() {
    val ownSongListsData = MutableLiveData<List<GetOwnSongData>>()
    val ownSongLists: LiveData<List<GetOwnSongData>> = ownSongListsData

    val ownSongResponseData = MutableLiveData<GetOwnSongResponse>()
    val ownSongResponse: LiveData<GetOwnSongResponse> = ownSongResponseData

    private val defaultMusicData = MutableLiveData<Any>()

    private val addMusicToPlaylistData = MutableLiveData<Any>()

    private val allSongListData = MutableLiveData<AllSongListResponse>()
    val allSongList: LiveData<AllSongListResponse> = allSongListData

    private val musicPlayListData = MutableLiveData<MusicPlayListResponse>()
    val musicPlayList: LiveData<MusicPlayListResponse> = musicPlayListData

    /**
     * Next page of the user's own songs to request; it is never reset here, so later calls keep
     * paging from where the last one stopped, even for a different uid.
     */
    var songListPageNumber = 1

    fun getAllSongList(uid : String) {
        handleApi(this, allSongListData, errorMessage) {
            aiMusicRepository.getAllSong(uid)
        }
    }

    fun getOwnSongLists(uid : String) {
        viewModelScope.launch {
            try {

                loading.postValue(true)
                val response = aiMusicRepository.getOwnSongList(uid,songListPageNumber,true)
                ownSongResponseData.postValue(response)
                // Null or empty data leaves both the list and the page counter unchanged, so the
                // next call asks for the same page again.
                val newItems = response.data
                if (!newItems.isNullOrEmpty()) {
                    // Appends to the list already held by the LiveData
                    val currentList = (ownSongListsData.value as MutableList<GetOwnSongData>?) ?: mutableListOf()
                    currentList.addAll(newItems)
                    ownSongListsData.postValue(currentList)
                    songListPageNumber++
                }

            } catch (e: Exception) {
                errorMessage.postValue(e.message)
            }
            // Cleared after success and after a caught exception alike.
            loading.postValue(false)
        }
    }

    fun getMusicPlayList() {
        handleApi(this, musicPlayListData, errorMessage) {
            aiMusicRepository.getMusicPlayList()
        }
    }


}
