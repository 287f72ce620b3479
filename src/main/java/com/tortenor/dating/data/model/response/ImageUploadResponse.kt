/*
 * Returns the bio and a list of profileImage strings together with a numeric status and a message.
 */
package com.tortenor.dating.data.model.response

data class ImageUploadResponse(
    val bio: String,
    val message: String,
    val profileImage: List<String>,
    val status: Int
)
