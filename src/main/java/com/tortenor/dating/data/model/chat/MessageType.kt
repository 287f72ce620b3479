/*
 * Lists the kinds of content a chat message can carry.
 */
package com.tortenor.dating.data.model.chat

enum class MessageType {
    TEXT,
    IMAGE,
    REPLY,
    LINK,
    ATTACHMENT,
    MUSIC,
    QUOTE
}
