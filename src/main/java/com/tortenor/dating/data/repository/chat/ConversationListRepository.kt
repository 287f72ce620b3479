/*
 * Wraps three chat calls: AI auto-replies go through the separate aiRetrofit instance, while
 * conversation paging and chat-image upload use the shared Api. getAiReply and uploadChatImage
 * throw ApiException with the HTTP status message on a non-2xx status, whereas getConversations
 * turns failing statuses and thrown exceptions into Result.failure.
 */
package com.tortenor.dating.data.repository.chat

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.chat.AutoReplyRequest
import com.tortenor.dating.data.model.chat.AutoReplyResponse
import com.tortenor.dating.data.model.chat.Conversation
import com.tortenor.dating.data.model.response.ChatImageResponse
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ConversationListRepository {

    private val api = RetrofitClient.getInstance().getApi()
    /**
     * This is a second Api proxy created from aiRetrofit, so getAutoReplies is sent through that
     * Retrofit configuration rather than the one behind api.
     */
    private val apiService = RetrofitClient.getInstance().aiRetrofit.create(Api::class.java)

    suspend fun getAiReply(message: String):AutoReplyResponse {
        val response = apiService.getAutoReplies(AutoReplyRequest(message))
        if (response.raw().isSuccessful) {
            return response.body()!!
        } else {
            val errorBody = response.raw().message
            throw ApiException("$errorBody")
        }
    }

    suspend fun getConversations(
        userId: String,
        page: Int,
        limit: Int
    ): Result<List<Conversation>> {
        return try {
            val response = api.getConversations(userId, page, limit)
            // Checking the body for null makes an empty 2xx response a failure instead of a crash
            // on the !! below.
            if (response.raw().isSuccessful && response.body() != null) {
                Result.success(response.body()!!.conversation)
            } else {
                Result.failure(Exception("Failed to fetch conversations: ${response.raw().message}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun uploadChatImage(file: RequestBody, chat: MultipartBody.Part): ChatImageResponse {
        val response = api.uploadChatImage(file, chat)
        if (response.raw().isSuccessful) {
            return response.body()!!
        } else {
            val errorBody = response.raw().message
            throw ApiException("$errorBody")
        }
    }
}
