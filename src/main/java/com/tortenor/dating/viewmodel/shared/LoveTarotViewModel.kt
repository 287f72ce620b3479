/*
 * Fetches a love tarot token for a user through its own LoveTarotRepository, giving handleApi
 * tarotResult and the inherited errorMessage as its targets.
 */
package com.tortenor.dating.viewmodel.shared

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.LoveTarotResponse
import com.tortenor.dating.data.repository.LoveTarotRepository
import com.tortenor.dating.utils.handleApi
import com.tortenor.dating.viewmodel.BaseViewModel

class LoveTarotViewModel : BaseViewModel() {

    private val repository = LoveTarotRepository()

    val tarotResult = MutableLiveData<LoveTarotResponse>()

    fun getLoveTarotToken(uid: String) {
        // Once tarotResult holds a value, later calls send no request, whatever uid they pass.
        if (tarotResult.value != null) return

        handleApi(
            apiCall = {
                repository.getLoveTarotToken(uid)
            },
            liveData = tarotResult,
            errorLiveData = errorMessage
        )
    }
}
