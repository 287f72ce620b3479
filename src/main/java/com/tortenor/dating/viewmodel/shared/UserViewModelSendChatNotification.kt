/*
 * Suspending UserViewModel extension forwarding sender, target and message to
 * repository.sendChatNotification unchanged.
 */
package com.tortenor.dating.viewmodel.shared

suspend fun UserViewModel.sendChatNotification(
    userId: String, targetUserId: String, message: String,
) = repository.sendChatNotification(userId,targetUserId,message)
