/*
 * Uploads a voice-note file with its premium flag and, on a 2xx status, saves the returned
 * voiceNote on the user's local row before returning the response; other statuses throw
 * ApiException with the HTTP status message.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.response.VoiceNoteResponse
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient
import okhttp3.MultipartBody
import okhttp3.RequestBody

class VoiceNoteRepository(private val database: AppDatabase) {

    private val api: Api = RetrofitClient.getInstance().getApi()

    suspend fun uploadAudio(
        isPremium: RequestBody,
        file: MultipartBody.Part,
        userId:String
    ):VoiceNoteResponse {
        val response = api.uploadVoice(isPremium, file)
        if (response.raw().isSuccessful) {
            // A non-null body is assumed on success, so an empty body throws here before the
            // database is touched.
            val vn = response.body()!!
            database.userDao().updateVoiceNote(userId, vn.voiceNote)
            return vn
        } else {
            val errorBody = response.raw().message
            throw ApiException(errorBody)
        }
    }
}
