/*
 * Holds optional image, audio and video URLs, each defaulting to null, so any combination may be
 * set.
 */
package com.tortenor.dating.data.model.chat

data class Media(
    val imageUrl: String? = null,
    val audioUrl: String? = null,
    val videoUrl: String? = null
)
