/*
 * Carries the status, message and voiceNote string returned for a voice note.
 */
package com.tortenor.dating.data.model.response

data class VoiceNoteResponse(
    val status: Int,
    val message: String,
    val voiceNote: String,
)
