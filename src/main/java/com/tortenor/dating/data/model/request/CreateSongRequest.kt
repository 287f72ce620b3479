/*
 * Groups a user id with compliment, gender, language, mood and relationship strings.
 */
package com.tortenor.dating.data.model.request

data class CreateSongRequest(
    val uid: String,
    val compliment: String,
    val gender: String,
    val language: String,
    val mood: String,
    val relationship: String
)
