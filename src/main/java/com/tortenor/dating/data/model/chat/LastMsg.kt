/*
 * Summarises the latest message, defaulting to empty strings and false, and keeps createdAt as a
 * raw String.
 */
package com.tortenor.dating.data.model.chat

data class LastMsg(
    val _id: String = "",
    val text: String = "",
    val seen: Boolean = false,
    val msgByUserId: String = "",
    val createdAt: String = ""
)
