/*
 * Loads and saves a user's match preferences through SettingsRepository, with both calls wrapped
 * in handleApi. getPreference publishes the stored preferences to preference. setPreference
 * publishes the save result to genericResponse. Both send failures to errorMessage. Each *View
 * property is the same LiveData object, typed as read-only.
 */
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


    val preference = MutableLiveData<GetPreferenceResponse>()
    val preferenceView = preference  as LiveData<GetPreferenceResponse>

    val genericResponse = MutableLiveData<GenericResponse>()
    val genericResponseView = genericResponse  as LiveData<GenericResponse>

    fun getPreference(uid : String) {
        handleApi(
            preference,
            errorMessage
        ) {
            // The lookup is keyed only by uid.
            settingsRepository.getPreference(uid)
        }
    }

    /**
     * Callers cannot choose the fifth repository argument: it is always 1, passed between
     * distanceFrom and languages. The save result goes to genericResponse.
     */
    fun setPreference(
        minAge: String,
        maxAge: String,
        minCompatibility: List<Int>,
        distanceFrom: String,
        languages: String,
        passions: ArrayList<String>,
        preferredGender: Boolean,
        appUser: String,
    ) {
        handleApi(
            genericResponse,
            errorMessage
        ) {
            // Every other argument is forwarded unchanged and in the declared order, so changing
            // the repository signature means keeping this order in step.
            settingsRepository.setPreference(
                minAge,
                maxAge,
                minCompatibility,
                distanceFrom,
                1,
                languages,
                passions,
                preferredGender,
                appUser
            )
        }
    }



}
