/*
 * Holds uid, receiverUid and type, all nullable, so any of them may be null.
 */
package com.tortenor.dating.data.model.request

data class LeftSwipeRequest(
    val uid: String?,
    val receiverUid: String?,
    val type: String?
)
