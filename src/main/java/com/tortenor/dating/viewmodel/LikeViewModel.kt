/*
 * Loads likes and super likes for a user page by page through UserRepository and gathers them into
 * LiveData lists for observers. refreshLikes resets the page counters, flags and lists, then calls
 * getLikes for both kinds. Later getLikes calls advance only the page counters of the kinds
 * requested. Each response is also posted whole to likeResponse, and any exception becomes
 * errorMessage text.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.model.response.LikeData
import com.tortenor.dating.data.model.response.LikeResponse
import com.tortenor.dating.data.model.response.SuperLikeData
import com.tortenor.dating.data.repository.UserRepository
import kotlinx.coroutines.launch

class LikeViewModel(val userRepository: UserRepository) : BaseViewModel() {

    /**
     * Page counters start at 0 and are raised before each request, so the first request sends 1.
     */
    var likePage = 0
    var superLikePage = 0
    val likeResponse = MutableLiveData<LikeResponse>()

    val likes: MutableLiveData<MutableList<LikeData>> = MutableLiveData()

    fun refreshLikes(uid: String) {
        isLoading.postValue(true)
        likePage = 0
        hasMoreLikes = true
        hasMoreSuperLikes = true
        superLikePage = 0
        likes.postValue(mutableListOf())
        superLikes.postValue(mutableListOf())
        getLikes(uid, fetchSuperLikes = true, true)
    }

    val isLoading = MutableLiveData<Boolean>()

    val superLikes: MutableLiveData<MutableList<SuperLikeData>> = MutableLiveData()

    init {
        likes.value = mutableListOf()
        superLikes.value = mutableListOf()
    }

    // Maintain pagination state
    var hasMoreLikes = true
    var hasMoreSuperLikes = true
    var lastLikeUid = "-1"
    var lastSuperLikeUid = "-1"
    var lastLikeIndex = -1
    var lastSuperLikeIndex = -1

    /**
     * Example: after refreshLikes both counters go from 0 to 1; a following getLikes(uid, false,
     * true) sends likePage 2 with superLikePage still 1.
     */
    fun getLikes(uid: String, fetchSuperLikes: Boolean, fetchLikes: Boolean) {
        viewModelScope.launch {
            try {
                if (fetchSuperLikes && fetchLikes) {
                    likePage += 1
                    superLikePage += 1
                } else if(fetchSuperLikes) {
                    superLikePage += 1
                }else if (fetchLikes) {
                    likePage += 1
                }

                val response = userRepository.getLikes(
                    uid = uid,
                    pageNumber = likePage,
                    pageLimit = superLikePage
                )
                likeResponse.postValue(response)
                // A null list leaves the items and flag untouched. An empty list marks that kind
                // exhausted, while a non-empty one is appended to the held list and that same list
                // is posted again.
                if (response.likeData != null) {
                    if (response.likeData!!.isEmpty()) {
                        hasMoreLikes = false
                    } else {
                        val currentLikes = likes.value ?: mutableListOf()
                        currentLikes.addAll(response.likeData!!)
                        likes.postValue(currentLikes)
                    }
                }

                if(response.superLikeData != null) {
                    if (response.superLikeData!!.isEmpty()) {
                        hasMoreSuperLikes = false
                    } else {
                        val currentSuperLikes = superLikes.value ?: mutableListOf()
                        currentSuperLikes.addAll(response.superLikeData!!)
                        superLikes.postValue(currentSuperLikes)
                    }
                }
            } catch (e: Exception) {
                errorMessage.postValue(e.message)
            } finally {
                // Runs after success or failure, so both loading indicators clear.
                loading.postValue(false)
                isLoading.postValue(false)
            }
        }
    }
}
