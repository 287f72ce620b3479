/*
 * Holds the description, image URL, link and title shown for one swipe entry.
 */
package com.tortenor.dating.data.model.response.swipe

data class Content(
    val description: String,
    val imageUrl: String,
    val link: String,
    val title: String
)
