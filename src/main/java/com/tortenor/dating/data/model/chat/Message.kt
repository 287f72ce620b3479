/*
 * Holds one chat message as an immutable value with delivery, edit and deletion flags.
 */
package com.tortenor.dating.data.model.chat

import java.util.Date

/**
 * replyTo nests a full Message, so replies carry the quoted message; both dates default to
 * construction time.
 */
data class Message(
    val id: String,
    val type: MessageType,
    val originalText: String = "",
    val text: String = "",
    val senderName: String,
    val receiverName: String,
    val media: Media? = null,
    val reaction: String = "",
    val seen: Boolean = false,
    val isEdited: Boolean = false,
    val isDelivered: Boolean = false,
    val isDeleted: Boolean = false,
    val deletedFor: List<String> = emptyList(),
    val replyTo: Message? = null,
    val msgByUserId: String,
    val rcvByUserId: String,
    val ogData: OgData,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date()
)
