package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

/**
 * Requires an ArrayList rather than List, so callers must pass an ArrayList.
 */
suspend fun updateKnownLanguage(
    userRepository: UserRepository,
    userId: String,
    knownLanguage: ArrayList<String>
) = userRepository.userKnownLanguageUpdate(userId, knownLanguage)
