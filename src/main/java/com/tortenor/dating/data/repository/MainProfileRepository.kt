/*
 * Fetches one page of swipe profiles for a user through the shared Retrofit API, throwing
 * ApiException on a non-2xx reply.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.request.SwipeProfileRequest
import com.tortenor.dating.data.model.response.swipe.SwipeProfileResponse
import com.tortenor.dating.data.remote.RetrofitClient

class MainProfileRepository {

    private val api = RetrofitClient.getInstance().getApi()

    suspend fun getSwipeProfiles(page:Int,uid:String,filterData:String): SwipeProfileResponse? {
        // filterData travels in the request's lastSeenId field.
        val request = SwipeProfileRequest(uid = uid, pageNumber = page,lastSeenId = filterData)
        val result = api.getSwipeProfile(request)
        return when {
            // The return type is nullable, so a 2xx reply without a body yields null rather than
            // throwing.
            result.isSuccessful ->
                result.body()
            else ->
                throw ApiException(result.message().toString())
        }
    }
}
