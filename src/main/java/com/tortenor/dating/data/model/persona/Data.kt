/*
 * Combines a PersonaSummary with ids, age, gender, username, image, creation time and edited flag;
 * equality compares every field.
 */
package com.tortenor.dating.data.model.persona

data class Data(
    val personaSummary: PersonaSummary,
    val _id: String,
    val uid: String,
    val __v: Int,
    val age: Int,
    val createdAt: String,
    val gender: String,
    val username: String,
    val image: String,
    val isEdited: Boolean
)
