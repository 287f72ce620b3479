/*
 * Holds a chat sender's profile; its fields match Receiver one for one.
 */
package com.tortenor.dating.data.model.chat

data class Sender(
    val displayName: String,
    val profileImage: String,
    val email: String,
    val uid: String,
    val gender: String,
    val isVerified: Boolean,
    val age: Int
)
