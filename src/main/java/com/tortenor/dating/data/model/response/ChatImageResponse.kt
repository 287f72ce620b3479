/*
 * Holds the image string returned in a chat image response.
 */
package com.tortenor.dating.data.model.response

data class ChatImageResponse(
    val image: String
)
