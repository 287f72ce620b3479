/*
 * Describes one swipe entry by pairing a type string with content, summary and detailed data.
 */
package com.tortenor.dating.data.model.response.swipe

data class SwipeProfile(
    val type: String,
    val content: Content,
    val summary: Summary,
    val detailed: Detailed
)
