/*
 * Holds uid and pageNumber with a nullable lastSeenId, which has no default and must be passed
 * explicitly.
 */
package com.tortenor.dating.data.model.request

data class SwipeProfileRequest(
    val uid: String,
    val pageNumber: Int,
    val lastSeenId: String?,
)
