/*
 * Pages through songs that match a mood. Each getSimilarSongList call fetches the current page and
 * posts the raw response to allSongList. It appends any non-empty page data to the list held in
 * ownSongs and moves to the next page. restartSimilarSongList resets the paging state and both
 * lists, then fetches again from page 1. loading is true for the length of each request, and
 * caught exceptions go to errorMessage.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.model.response.AllSongListResponse
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.data.repository.AiMusicRepository
import kotlinx.coroutines.launch

class PlayMusicWithLyricsViewModel(
    private val aiMusicRepository: AiMusicRepository,
) : BaseViewModel() {


    private val allSongList = MutableLiveData<AllSongListResponse>()
    val allSongListView = allSongList as LiveData<AllSongListResponse>
    private val ownSongs = MutableLiveData<MutableList<GetOwnSongData>>()
    val ownSongsView = ownSongs  as LiveData<List<GetOwnSongData>>

    /**
     * Pages are 1-based, and the number only grows after a non-empty page is appended.
     */
    private var page = 1
    private var hasMoreSongs = true

    fun getSimilarSongList(mood : String) {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                val response = aiMusicRepository.getSimilarSong(mood,page)
                allSongList.postValue(response)
                response.data?.apply {
                    if (isEmpty()) {
                        hasMoreSongs = false
                    } else {
                        // Appends the new page to the list already held by the LiveData
                        val currentSong =
                            ownSongs.value ?: arrayListOf()
                        currentSong.addAll(this)
                        ownSongs.postValue(currentSong)
                        // For example, if page 1 returns 10 songs, ownSongs holds 10 and the next
                        // call asks for page 2.
                        page++
                    }

                }

            } catch (e: Exception) {
                errorMessage.postValue(e.message)
            }
            // This runs after both success and a caught exception, so loading is cleared either
            // way.
            loading.postValue(false)
        }
    }

    fun restartSimilarSongList(query: String) {
        page = 1
        hasMoreSongs = true
        allSongList.value = null
        // The empty list is posted asynchronously, unlike the synchronous null set on allSongList
        // above.
        ownSongs.postValue(arrayListOf())
        getSimilarSongList(query)
    }
}
