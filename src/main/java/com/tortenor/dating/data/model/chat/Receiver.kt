/*
 * Holds a chat receiver's identity, photo, gender, verification flag and age.
 */
package com.tortenor.dating.data.model.chat

data class Receiver(
    val displayName: String,
    val profileImage: String,
    val email: String,
    val uid: String,
    val gender: String,
    val isVerified: Boolean,
    val age: Int
)
