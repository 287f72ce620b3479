package com.tortenor.dating.ui.fragment.chat

import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** Coroutine body that uploads a chat image; failures are ignored. */
internal class ChatImageUploadTask(
    private val fragment: MessageListFragment,
    private val body : RequestBody ,
    private val part : MultipartBody.Part
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Exceptions from the upload are caught and dropped, so a failure never propagates to
            // the launching scope.
            fragment.viewModel.uploadChatImage(body , part)
        } catch (e: Exception) {

        }
    }
}
