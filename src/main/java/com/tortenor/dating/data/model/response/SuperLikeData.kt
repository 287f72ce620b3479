/*
 * Records a like from uid to receiverUid; isSuperLike is a String, superLikeTime an Int, and
 * userdata holds a list of Detailed.
 */
package com.tortenor.dating.data.model.response

import com.tortenor.dating.data.model.response.swipe.Detailed

data class SuperLikeData(
    val __v: Int,
    val _id: String,
    val createdAt: String,
    val id: String,
    val isSuperLike: String,
    val likeTime: String,
    val receiverUid: String,
    val superLikeTime: Int,
    val uid: String,
    val updatedAt: String,
    val userdata: List<Detailed>
)
