package com.tortenor.dating.ui.fragment.chat

import kotlinx.coroutines.CancellationException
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
            // Upload errors are caught and dropped, so a failure never propagates to
            // the launching scope; cancellation is passed on.
            fragment.viewModel.uploadChatImage(body , part)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {

        }
    }
}
