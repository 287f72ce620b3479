/*
 * Pairs two nullable ids, uid and receiverUid, compared field by field as a data class.
 */
package com.tortenor.dating.data.model.request

data class UidTwoRequest(
    val uid: String?,
    val receiverUid: String?
)
