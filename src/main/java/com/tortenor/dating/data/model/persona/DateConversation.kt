/*
 * Single conversation entry whose speaker, message and timestamp are all plain strings.
 */
package com.tortenor.dating.data.model.persona

data class DateConversation(
    val speaker: String,
    val message: String,
    val timestamp: String,
    val _id: String
)
