/*
 * Pairs a reply string with its id; both are required and non-null.
 */
package com.tortenor.dating.data.model.chat

data class AutoReplyResponse(
    val id: String,
    val reply: String
)
