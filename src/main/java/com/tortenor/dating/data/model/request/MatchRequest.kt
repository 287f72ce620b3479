/*
 * Pairs a nullable uid with a non-null Int page number.
 */
package com.tortenor.dating.data.model.request

data class MatchRequest(
    val uid: String?,
    val pageNumber: Int
)
