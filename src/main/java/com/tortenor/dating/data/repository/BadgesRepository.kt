/*
 * Fetches a user's badges through the API from RetrofitClient and returns the parsed body,
 * throwing ApiException when the reply is not 2xx.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.badge.BadgesResponse
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient

class BadgesRepository {

    private val api: Api = RetrofitClient.getInstance().getApi()

    suspend fun getBadges(uid: String): BadgesResponse {

        val response = api.getBadges(uid)

        if (response.isSuccessful) {
            // A 2xx reply with no body throws NullPointerException here, not ApiException.
            return response.body()!!
        }
        throw ApiException(response.message().toString())
    }


}
