/*
 * Loads a user's badges from a BadgesRepository this class creates itself and exposes them as
 * read-only LiveData; loadBadges hands the fetch to handleApi, with badgesLiveData as the result
 * target and the inherited errorMessage as the error target.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.badge.BadgesResponse
import com.tortenor.dating.data.repository.BadgesRepository
import com.tortenor.dating.utils.handleApi

class BadgesViewModel : BaseViewModel() {

    private val badgesRepository = BadgesRepository()

    private val badgesLiveData =
        MutableLiveData<BadgesResponse>()

    val badges: LiveData<BadgesResponse>
        get() = badgesLiveData


    fun loadBadges(uid: String) {
        handleApi(
            liveData = badgesLiveData,
            errorLiveData = errorMessage
        ) {
            badgesRepository.getBadges(uid)
        }
    }

}
