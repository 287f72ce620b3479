/*
 * Every field except superlike may be null, so a caller can leave any of them unset.
 */
package com.tortenor.dating.data.model.request

data class RightSwipeRequest(
    val uid: String?,
    val receiverUid: String?,
    val type: String?,
    val superlike: Boolean,
    val msg: String?
)
