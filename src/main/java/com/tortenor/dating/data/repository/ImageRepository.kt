/*
 * Wraps three image-related backend calls through the shared Retrofit API: fetching AWS secure
 * data, reporting a match's selfie, and uploading a selfie as multipart. Each returns the parsed
 * body on success and throws ApiException with the HTTP status message otherwise. The first two
 * also require the body's status to equal 1.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.request.ReportSelfieRequest
import com.tortenor.dating.data.model.response.ApiResponse
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.remote.RetrofitClient
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ImageRepository {
    private val api = RetrofitClient.getInstance().getApi()

    suspend fun getAwsKey(): ApiResponse {
        val loginResponse = api.getSecureDataAws()
        if (loginResponse.isSuccessful) {
            val response = loginResponse.body()
            // A 2xx reply with a null body or a status other than 1 falls through to the throw
            // below.
            if (response?.status == 1) {
                return response
            }
        }
        throw ApiException(loginResponse.message().toString())
    }

    suspend fun reportSelfie(matchId: String, reason: String): GenericResponse {
        val response = api.reportSelfie(ReportSelfieRequest(matchId, reason))
        if (response.isSuccessful) {
            val body = response.body()
            if (body?.status == 1) return body
        }
        throw ApiException(response.message().toString())
    }

    suspend fun uploadSelfieImage(file: RequestBody, key: MultipartBody.Part): GenericResponse {
        val response = api.updateSelfie(file, key)
        if (response.isSuccessful) {
            // Unlike the other two calls, any 2xx reply is accepted here without checking status.
            return response.body()!!
        }
        throw ApiException(response.message().toString())
    }
}
