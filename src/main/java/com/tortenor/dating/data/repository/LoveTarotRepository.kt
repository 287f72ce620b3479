/*
 * Asks the backend for a love tarot token for the given uid, wrapped in a Uid request.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.request.Uid
import com.tortenor.dating.data.model.response.LoveTarotResponse
import com.tortenor.dating.data.remote.RetrofitClient

class LoveTarotRepository {

    private val api = RetrofitClient.getInstance().getApi()

    suspend fun getLoveTarotToken(uid: String): LoveTarotResponse {
        val result = api.getToken(Uid(uid))
        return when {
            // Only a 2xx reply with status 1 returns. A status other than 1 also throws, carrying
            // the HTTP message.
            result.isSuccessful && result.body()?.status == 1 ->
                result.body()!!
            else ->
                throw ApiException(result.message().toString())
        }
    }
}
