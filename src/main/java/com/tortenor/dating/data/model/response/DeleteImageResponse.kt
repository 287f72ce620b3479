/*
 * Reports status and message, with the profileImage list, for an image delete.
 */
package com.tortenor.dating.data.model.response

data class DeleteImageResponse(
    val status: Int,
    val message: String,
    val profileImage: List<String>
)
