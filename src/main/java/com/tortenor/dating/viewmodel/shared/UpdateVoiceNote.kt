package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

/**
 * Takes no userId; voiceNote goes first and a fixed empty string second.
 */
suspend fun updateVoiceNote(
    userRepository: UserRepository,
    voiceNote: String
) = userRepository.updateVoiceNote2(voiceNote, "")
