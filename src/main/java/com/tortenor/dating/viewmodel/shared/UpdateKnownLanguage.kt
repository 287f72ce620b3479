/*
 * Forwards the user ID and the language ArrayList to userKnownLanguageUpdate and returns whatever
 * it returns.
 */
package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

suspend fun UserRepository.updateKnownLanguage(
    userId: String,
    knownLanguage: ArrayList<String>
) = userKnownLanguageUpdate(userId, knownLanguage)
