/*
 * Holds the top-level reply: a status code and message, the swipe profiles, and paging info.
 */
package com.tortenor.dating.data.model.response.swipe

data class SwipeProfileResponse(
    val status: Int,
    val message: String,
    val swipeProfile: List<SwipeProfile>,
    val pagination: Pagination
)
