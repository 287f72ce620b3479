/*
 * Holds uid, receiverUid and superLikeMsg as three required strings in one immutable data class.
 */
package com.tortenor.dating.data.model.request

data class SendSuperLikeRequest(
    val uid: String,
    val receiverUid: String,
    val superLikeMsg: String
)
