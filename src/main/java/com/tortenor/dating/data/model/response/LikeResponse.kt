/*
 * Immutable response that holds separate like and super-like lists, each with its own count, page
 * number and reopen count, plus a message and status.
 */
package com.tortenor.dating.data.model.response

data class LikeResponse(
    val likeData: List<LikeData>,
    val likesCount: Int,
    val message: String,
    val status: Int,
    val superLikeCount: Int,
    val superLikeData: List<SuperLikeData>,
    val currentPageNumLike: Int,
    val currentPageNumSuperLike: Int,
    val likeReopenCount: Int,
    val superlikeReopenCount: Int
)
