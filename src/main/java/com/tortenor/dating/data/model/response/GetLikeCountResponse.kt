/*
 * Carries a status and message, with the count kept as a String.
 */
package com.tortenor.dating.data.model.response

data class GetLikeCountResponse(
    val status: Int,
    val message: String,
    val count: String
)
