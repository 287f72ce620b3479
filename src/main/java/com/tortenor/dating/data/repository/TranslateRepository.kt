package com.tortenor.dating.data.repository

import com.google.cloud.translate.Translate
import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.response.ApiResponse
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient

class TranslateRepository {

    val api: Api = RetrofitClient.getInstance().getApi()

    /**
     * Must be assigned before first read, or lateinit throws.
     */
    lateinit var translator : Translate



    /**
     * Only status 1 returns; anything else throws ApiException.
     */
    suspend fun getTranslationApi():ApiResponse {
        val response = api.getSecureDataGcp()
        return when {
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }
            else -> throw ApiException(response.raw().message.toString())
        }
    }
}
