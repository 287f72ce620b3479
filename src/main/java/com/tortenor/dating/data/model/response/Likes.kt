/*
 * Immutable holder of a seen flag, a like count and two string lists.
 */
package com.tortenor.dating.data.model.response

data class Likes(
    val hasSeen: Boolean,
    val numberOfLikes: Int,
    val images: List<String>,
    val receiverUid: List<String>
)
