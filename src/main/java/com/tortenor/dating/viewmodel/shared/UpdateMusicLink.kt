package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

/**
 * Delegates to updateMusicLink and forwards the link without any validation.
 */
suspend fun updateMusicLink(
    userRepository: UserRepository,
    userId: String,
    musicLink: String
) = userRepository.updateMusicLink(userId, musicLink)
