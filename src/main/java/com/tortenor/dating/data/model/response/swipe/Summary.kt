/*
 * Holds the short profile fields for one card. Every field is nullable, so readers must handle
 * missing values.
 */
package com.tortenor.dating.data.model.response.swipe

data class Summary(
    val uid: String?,
    val name: String?,
    val age: Int?,
    val image: String?,
    val timestamps: String?,
    val selfieVerified: String?,
    val lastProfileId: String?
)
