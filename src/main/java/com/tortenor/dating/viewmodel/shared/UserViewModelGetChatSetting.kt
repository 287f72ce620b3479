/*
 * Suspending UserViewModel extension that returns repository.getChatSetting for the given user and
 * chat.
 */
package com.tortenor.dating.viewmodel.shared

suspend fun UserViewModel.getChatSetting(userID: String, chatID: String) = repository.getChatSetting(userID,chatID)
