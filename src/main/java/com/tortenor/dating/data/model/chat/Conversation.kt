/*
 * Every field has a default, so a Conversation can be built with no arguments, while sender,
 * receiver and lastMsg stay nullable.
 */
package com.tortenor.dating.data.model.chat

data class Conversation(
    val _id: String = "",
    val sender: Sender? = null,
    val receiver: Receiver? = null,
    val unseenMsg: Int = 0,
    val lastMsg: LastMsg? = null,
    val deletedFor: List<Any> = emptyList()
)
