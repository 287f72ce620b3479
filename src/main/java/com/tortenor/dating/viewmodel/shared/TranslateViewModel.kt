package com.tortenor.dating.viewmodel.shared

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.response.ApiResponse
import com.tortenor.dating.data.remote.ServerUrls
import com.tortenor.dating.data.repository.TranslateRepository
import com.tortenor.dating.utils.handleApi
import com.tortenor.dating.viewmodel.BaseViewModel
import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import java.io.IOException

/**
 * Shared ViewModel responsible for:
 * - Loading translation API metadata
 * - Initializing the translate client
 * - Holding the translate service instance for reuse
 *
 * Each load is triggered only once.
 */
class TranslateViewModel : BaseViewModel() {

    private val repository = TranslateRepository()

    // LiveData to observe when API is loaded
    val apiResult = MutableLiveData<ApiResponse>()

    // LiveData to observe the initialized translate service
    val translateServiceResult = MutableLiveData<Translate>()

    val detectedLanguage = MutableLiveData<String?>()

    val translatedBio = MutableLiveData<String>()

    /**
     * Loads translation API configuration once.
     */
    fun getTranslateApi() {
        // Once a value is set, later calls never fetch again.
        if (apiResult.value != null) return

        handleApi(
            apiCall = {
                repository.getTranslationApi()
            },
            liveData = apiResult,
            errorLiveData = errorMessage
        )
    }

    /**
     * Initializes the translate service using the API key.
     * Stores it in shared LiveData for reuse.
     *
     * @param googleApi API key.
     */
    fun getTranslateService(googleApi: String) {
        // Once a service has been published, later calls return without building it again.
        if (translateServiceResult.value != null) return

        handleApi(
            apiCall = {
                if (repository.translator == null) {
                    // The client is built only while repository.translator is null, so it is
                    // reused across calls on this repository.
                    try {
                        // build the client options with the API key and create its service once
                        val builder = TranslateOptions.newBuilder()
                        builder.setApiKey(googleApi)
                        builder.setHost(ServerUrls.translate)
                        val options = builder.build()
                        // If an IOException is thrown before this line, translator stays null and
                        // the !! below throws NullPointerException inside apiCall.
                        repository.translator = options.service
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                repository.translator!!
            },
            liveData = translateServiceResult,
            errorLiveData = errorMessage
        )
    }
}
