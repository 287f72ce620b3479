/*
 * Holds sender and receiver ids, superlike data, a type and compatibilityTrait, all non-nullable.
 */
package com.tortenor.dating.data.model.request

data class SendFiiLikeRequest(
    val uid: String,
    val receiverUid: String,
    val superlike: Boolean,
    val superlikeMsg: String,
    val type: String,
    val compatibilityTrait: String
)
