/*
 * Loads paged song lists in three modes: a user's own songs, songs of one category, and songs
 * matched by category and mood filters. refreshSongs resets the pages and lists, then picks a
 * mode. Each loader runs in viewModelScope, appends the new page to its items LiveData and
 * advances its page counter. refreshGeneration is shared between them: a response whose captured
 * generation no longer matches is dropped, so an older request that finishes after a refresh
 * cannot add to the new list.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.model.response.AllSongListResponse
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.data.model.response.GetOwnSongResponse
import com.tortenor.dating.data.model.response.SongFilterOptionsResponse
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.utils.handleApi
import kotlinx.coroutines.launch
import java.util.Locale

class ViewAllSongViewModel(private val aiMusicRepository: AiMusicRepository) : BaseViewModel() {
    val allSongResponseData: MutableLiveData<AllSongListResponse> = MutableLiveData()
    val allSongResponse: MutableLiveData<AllSongListResponse> = allSongResponseData

    val allSongItemsData: MutableLiveData<MutableList<GetOwnSongData>> = MutableLiveData()
    val allSongItems: MutableLiveData<MutableList<GetOwnSongData>> = allSongItemsData


    val filterOptionsData: MutableLiveData<SongFilterOptionsResponse> = MutableLiveData()
    val filterOptions: MutableLiveData<SongFilterOptionsResponse> = filterOptionsData

    val ownSongItemsData: MutableLiveData<MutableList<GetOwnSongData>> = MutableLiveData()
    val ownSongItems: MutableLiveData<MutableList<GetOwnSongData>> = ownSongItemsData

    val ownSongResponseData: MutableLiveData<GetOwnSongResponse> = MutableLiveData()
    val ownSongResponse: MutableLiveData<GetOwnSongResponse> = ownSongResponseData

    /**
     * Next page for own songs. It is separate from songPage, which the category and filtered
     * loaders share.
     */
    private var ownSongPage = 1
    var songPage = 1
    /**
     * Becomes false when a category or filtered page comes back empty. Only refreshSongs sets it
     * back to true.
     */
    var hasMoreSongs = true
    /**
     * Incremented on each refresh. For example, a request launched at generation 2 is ignored if
     * the counter is 3 when the request returns.
     */
    private var refreshGeneration = 0

    fun loadOwnSongLists(uid : String) {
        viewModelScope.launch {
            val generation = refreshGeneration
            try {
                loading.postValue(true)
                val data =
                    aiMusicRepository.getOwnSongList(
                        uid,
                        ownSongPage,
                        includeAll = false
                    )

                // return@launch also skips loading.postValue(false) and leaves that to the newer
                // request.
                if (generation != refreshGeneration) return@launch
                ownSongResponseData.postValue(data)


                val newItems = data.data

                //  If list is not null and not empty, add items
                if (!newItems.isNullOrEmpty()) {
                    // Appends to the list object the LiveData already holds, so observers receive
                    // the same list grown by one page.
                    val currentList = ownSongItemsData.value ?: mutableListOf()
                    currentList.addAll(newItems)
                    ownSongItemsData.postValue(currentList)
                    // The page only advances on a non-empty result, so an empty page is requested
                    // again on the next call.
                    ownSongPage++
                }
            } catch (
                exception: Exception
            ) {

                // A failure leaves the page and the list unchanged.
                errorMessage.postValue(exception.message)

            }
            loading.postValue(false)
        }

    }

    fun loadSongsFilterOptions(){

        handleApi(
            this,
            filterOptionsData,
            errorMessage
        ){ aiMusicRepository.getSongsFilterOptions()}
    }

    fun refreshSongs(category : String, mood : String, uid: String, isFilter : Boolean) {
        // Incremented before anything is cleared, so requests already in flight see a different
        // generation and discard their results.
        refreshGeneration++
        songPage = 1
        hasMoreSongs = true
        ownSongPage = 1

        // The responses are cleared at once with value, while the lists are cleared through
        // postValue, which takes effect later on the main thread.
        ownSongResponseData.value = null
        ownSongItemsData.postValue(mutableListOf())
        allSongResponseData.value = null
        allSongItemsData.postValue(mutableListOf())


        if (!isFilter) {
            // Decide based on conditions

            // This fixed uid loads the category list instead of a user's own songs
            if(uid == "672c638e003428e077274c2a"){
                loadAllSongs(category)
            } else {

                loadOwnSongLists(uid)
            }
        } else {
            loadFilteredSongs(category,mood,uid)
        }



    }

    fun loadAllSongs(type: String) {
        viewModelScope.launch {
            val generation = refreshGeneration
            try {

                loading.postValue(true)

                val data = aiMusicRepository.viewAllSongByCategory(type, songPage)
                if (generation != refreshGeneration) return@launch

                allSongResponseData.postValue(data)


                if (data.data != null){

                    // Only a non-null empty page ends paging here. A null data field changes
                    // nothing, unlike in loadFilteredSongs, where null also ends paging.
                    if (data.data.isEmpty()){
                        hasMoreSongs = false

                    } else {
                        val currentList = allSongItemsData.value ?: mutableListOf()
                        currentList.addAll(data.data)
                        allSongItemsData.postValue(currentList)
                        songPage++

                    }

                }
            } catch (exception: Exception){
            errorMessage.postValue(exception.message)

            }

                loading.postValue(false)

        }

    }

    fun loadFilteredSongs(
        category: String,
        mood: String,
        uid: String
    ) {
        viewModelScope.launch {
            val generation = refreshGeneration
            try {

                loading.postValue(true)

                // Mood is sent lowercased independent of the device locale, e.g. "Happy" becomes "happy".
                val data = aiMusicRepository.getSongsListByFilterOptions(category,mood.lowercase(Locale.ROOT),uid,songPage)
                if (generation != refreshGeneration) return@launch

                allSongResponseData.postValue(data)


                // Both null and empty end paging. For example, page 3 returning no items leaves
                // songPage at 3 and sets hasMoreSongs to false.
                if (data.data.isNullOrEmpty()){
                    hasMoreSongs = false

                } else {
                    val currentList = allSongItemsData.value ?: mutableListOf()
                    currentList.addAll(data.data)
                    allSongItemsData.postValue(currentList)
                    songPage++

                }
            } catch (exception: Exception){
                errorMessage.postValue(exception.message)

            }

            loading.postValue(false)

        }

    }
}
