package com.tortenor.dating.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.GetPreferenceResponse
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.utils.handleApi

class PreferenceViewModel(
    private val settingsRepository: SettingsRepository,
) : BaseViewModel() {


    private val preference = MutableLiveData<GetPreferenceResponse>()
    val preferenceView = preference  as LiveData<GetPreferenceResponse>

    private val genericResponse = MutableLiveData<GenericResponse>()
    val genericResponseView = genericResponse  as LiveData<GenericResponse>

    /**
     * handleApi gets preference as the result target and errorMessage for errors.
     */
    fun getPreference(uid : String) {
        handleApi(
            preference,
            errorMessage
        ) {
            settingsRepository.getPreference(uid)
        }
    }

    /**
     * Callers cannot choose the fifth repository argument: it is always 1, passed between
     * distanceUpto and interestedToSee. zodiac may be null. The save result goes to
     * genericResponse.
     */
    fun setPreference(
        ageFrom: String,
        ageTo: String,
        compatibility: MutableList<Int>,
        distanceUpto: String,
        interestedToSee: String,
        zodiac: ArrayList<String>?,
        photo: Boolean,
        uid: String,
    ) {
        handleApi(
            genericResponse,
            errorMessage
        ) {
            settingsRepository.setPreference(
                ageFrom,
                ageTo,
                compatibility,
                distanceUpto,
                1,
                interestedToSee,
                zodiac,
                photo,
                uid
            )
        }
    }



}
