package com.tortenor.dating.data.repository

import com.tortenor.dating.data.api.ApiService
import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.request.UidTwoRequest
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.GetMusicSwipeResponse
import com.tortenor.dating.data.model.response.MatchProfileResponse

/**
 * The UserRepository class is responsible for providing user-related data from the API.
 * It handles the fetching of data such as match profiles and music swipes.
 */
class UserRepository(private val api: ApiService) {

    /**
     * Fetches the match profile data from the API.
     *
     * @return MatchProfileResponse The match profile data.
     * @throws ApiException If the API call fails.
     */
    suspend fun getMatchProfile(): MatchProfileResponse {
        val result = api.getMatchProfile(UidTwoRequest(null, null))

        if (result.raw().isSuccessful) {
            result.body()?.let { responseBody ->
                if (responseBody.status == 1) {
                    return responseBody
                }
            }
        }

        // Thrown for a non-2xx reply, a null body, or a status other than 1. The message is always
        // the HTTP reason text, never anything from the body.
        throw ApiException(result.raw().message.toString())
    }

    /**
     * Fetches the user's music swipe data from the API.
     *
     * @return GetMusicSwipeResponse The response containing the music swipe data.
     * @throws ApiException If the API call fails or no data is found.
     */
    suspend fun getMusicSwipe(): GetMusicSwipeResponse {
        val result = api.getMusicSwipe(UidTwoRequest(null, null))

        result.body()?.let { responseBody ->
            if (result.raw().isSuccessful && responseBody.status == 1) {
                return responseBody
            } else if (result.raw().isSuccessful && responseBody.status == 0) {
                // Status 0 is returned rather than thrown, so callers must check status
                // themselves. The other calls here accept only 1.
                return responseBody
            } else {
                // Reached only for a 2xx reply whose status is neither 1 nor 0, since Retrofit
                // gives a body only on success.
                throw ApiException(result.raw().message.toString())
            }
        }

        // Reached when the body is null, which covers every non-2xx reply.
        throw ApiException(result.raw().message.toString())
    }
    /**
     * Blocks a user using the provided API call.
     *
     * @return GenericResponse The response containing the status of the block operation.
     * @throws ApiException If the API call fails or no data is found.
     */
    suspend fun blockUser(): GenericResponse {
        val result = api.blockUser(UidTwoRequest(null, null))
        result.body()?.let { responseBody ->
            if (result.raw().isSuccessful && responseBody.status == 1) {
                return responseBody
            } else {
                throw ApiException(result.raw().message.toString())
            }
        }

        throw ApiException(result.raw().message.toString())
    }
}
