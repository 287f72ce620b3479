/*
 * Asks the backend for secure data through getSecureDataGcp and keeps a Translate client slot that
 * is set from outside this class.
 */
package com.tortenor.dating.data.repository

import com.google.cloud.translate.Translate
import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.response.ApiResponse
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient

class TranslateRepository {

    val api: Api = RetrofitClient.getInstance().getApi()

    /**
     * Null until TranslateViewModel builds the client (it tests for null).
     */
    var translator : Translate? = null



    suspend fun getTranslationApi():ApiResponse {
        val response = api.getSecureDataGcp()
        return when {
            // Only status 1 returns the body; status 0, a null body or a failed HTTP reply all
            // throw ApiException.
            response.raw().isSuccessful && response.body()?.status == 1 -> {
                response.body()!!
            }
            else -> throw ApiException(response.raw().message.toString())
        }
    }
}
