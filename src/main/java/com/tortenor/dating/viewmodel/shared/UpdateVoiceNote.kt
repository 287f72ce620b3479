package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

/**
 * Clears the voice note: userId goes first and a fixed empty string as the note.
 */
suspend fun UserRepository.updateVoiceNote(
    userId: String
) = updateVoiceNote(userId, "")
