/*
 * Pairs a message's text with the text it replies to.
 */
package com.tortenor.dating.data.model.chat

data class Reply(
    val text: String,
    val replyText: String
)
