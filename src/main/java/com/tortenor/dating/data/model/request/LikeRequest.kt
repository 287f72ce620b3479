/*
 * Keeps two separate page numbers, one for likes and one for super likes, plus a nullable uid.
 */
package com.tortenor.dating.data.model.request

data class LikeRequest(
    val pageNumberLike: Int,
    val pageNumberSuperLike: Int,
    val uid: String?
)
