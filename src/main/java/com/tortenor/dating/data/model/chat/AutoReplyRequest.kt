/*
 * Carries a single statement string as the payload for an auto-reply request.
 */
package com.tortenor.dating.data.model.chat

data class AutoReplyRequest(
    val statement: String
)
