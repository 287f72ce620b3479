/*
 * Fetches swipe profiles page by page from MainProfileRepository on the IO dispatcher and keeps
 * them in one mutable list published through swipeProfiles. A page number above 1 appends to that
 * list; any other page number replaces its contents. removeProfileAt drops entries by index. A
 * separate first-page fetch goes to butterflyProfile through handleApi. removeProfileById filters
 * the profiles held in swipeProfileResponse, not the swipeProfiles list.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.response.swipe.SwipeProfile
import com.tortenor.dating.data.model.response.swipe.SwipeProfileResponse
import com.tortenor.dating.data.repository.MainProfileRepository
import com.tortenor.dating.utils.handleApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class MainProfileViewModel : BaseViewModel() {

    val mainProfileRepository = MainProfileRepository()

    val swipeProfileResponse = MutableLiveData<SwipeProfileResponse>()
    val butterflyProfile = MutableLiveData<SwipeProfileResponse?>()
    val butterflyProfileView = butterflyProfile

    val swipeProfiles = MutableLiveData<MutableList<SwipeProfile>>()
    val swipeProfilesView = swipeProfiles

    private val hasMore = MutableLiveData<Boolean>()


    init {
        swipeProfilesView.value = mutableListOf()
    }

    /**
     * ApiException messages, and a fixed network text for IOException, go to errorMessage; other
     * exceptions are not caught here.
     */
    fun getSwipeProfile(pageNumber: Int, uid: String, lastUid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val swipeProfileResponse = mainProfileRepository.getSwipeProfiles(
                    pageNumber,
                    uid,
                    lastUid
                )
                // A null response changes nothing; the Main context makes reading and mutating the
                // held list happen on the main thread.
                if (swipeProfileResponse != null) withContext(Dispatchers.Main) {
                    val currentSwipeProfile = swipeProfiles.value ?: mutableListOf()

                    hasMore.postValue(swipeProfileResponse.pagination.hasMore)

                    // Example: pageNumber 1 clears the held list before adding, while pageNumber 3
                    // keeps earlier pages and adds after them.
                    if (pageNumber > 1) {
                        currentSwipeProfile.addAll(swipeProfileResponse.swipeProfile)
                    } else {
                        currentSwipeProfile.clear()
                        currentSwipeProfile.addAll(swipeProfileResponse.swipeProfile)
                    }
                    swipeProfiles.postValue(currentSwipeProfile)
                }
            } catch (e: ApiException) {
                errorMessage.postValue(e.message)
            } catch (e: IOException) {
                errorMessage.postValue("Network Error, Please try again")
            }
        }
    }

    fun getSwipeProfileForButterfly(uid: String) =
        handleApi(this, butterflyProfile, errorMessage) {
            mainProfileRepository.getSwipeProfiles(
                1,
                uid,
                ""
            )
        }


    /**
     * Positions at or past the end are ignored; otherwise the held list is edited in place and
     * posted again.
     */
    fun removeProfileAt(position: Int) {
        val currentList = swipeProfiles.value ?: mutableListOf()
        if (position < currentList.size) {
            currentList.removeAt(position)
            swipeProfiles.postValue(currentList)
        }
    }

    fun removeProfileById(profileId: String) {
        val currentResponse = swipeProfileResponse.value

        // Only a present response with status 1 is filtered; anything else leaves
        // swipeProfileResponse unchanged.
        if (currentResponse != null) {
            if (currentResponse.status == 1) {

                Timber.tag("observe log")
                Timber.d(currentResponse.toString())

                val updatedProfiles = ArrayList<SwipeProfile>()

                for (response in currentResponse.swipeProfile) {
                    if (response.summary.uid != profileId) {
                        updatedProfiles.add(response)
                    }
                }

                // A copy holding the remaining profiles is posted, so every profile whose summary
                // uid equals profileId is dropped.
                swipeProfileResponse.postValue(
                    currentResponse.copy(
                        swipeProfile = updatedProfiles
                    )
                )
            }
        }
    }


}
