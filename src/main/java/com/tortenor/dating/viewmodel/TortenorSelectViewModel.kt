/*
 * Pages through select profiles from UserRepository and appends only profiles whose uid is not in
 * seenUids to selectedUsers. page, hasMore and seenUids persist across calls, and reset or refresh
 * clears them before starting over.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.model.response.TortenorSelectResponse
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.data.repository.UserRepository
import kotlinx.coroutines.launch

class TortenorSelectViewModel(
    private val userRepository: UserRepository
) : BaseViewModel() {

    val selectResponse = MutableLiveData<TortenorSelectResponse?>()
    val selectedUsers = MutableLiveData<MutableList<Detailed>>()

    /**
     * loadSelective increments this before requesting, so the first call asks for page 1.
     */
    private var page = 0
    var hasMore = true

    val seenUids = mutableSetOf<String>()

    init {
            selectedUsers.value = mutableListOf()
    }


    fun reset() {
        selectResponse.value = null
        selectedUsers.value = mutableListOf()
        page = 0
        hasMore = true
        seenUids.clear()
    }

    fun loadSelective(uid: String) {
        viewModelScope.launch {
            try {
                page++

                val response = userRepository.tortenorSelective(uid, page)
                selectResponse.postValue(response)

                // Example: if seenUids holds "a" and the page returns "a" and "b", only "b" is
                // appended.
                val newProfiles = response.detailed.filter { user ->
                    !seenUids.contains(user.uid)
                }

                // A page whose profiles were all already seen also ends paging.
                if (newProfiles.isEmpty()) {
                    hasMore = false
                } else {


                    // The current list is extended in place and posted again, so new items go at
                    // the end.
                    val currentList = selectedUsers.value ?: mutableListOf()
                    currentList.addAll(newProfiles)
                    selectedUsers.postValue(currentList)
                }

            } catch (e: Exception) {
                errorMessage.postValue(e.message)
            }

            // Runs after both success and caught failure.
            loading.postValue(false)
        }
    }

    /**
     * Unlike reset, this keeps seenUids, so profiles filtered before stay filtered.
     */
    fun refresh(uid: String) {
        page = 0
        hasMore = true
        selectResponse.value = null
        selectedUsers.postValue(mutableListOf())
        loadSelective(uid)
    }
}
