/*
 * Bundles the uid and receiverUid strings with an Int messageNo, with equality generated from all
 * three.
 */
package com.tortenor.dating.data.model.request

data class SendMessageCountRequest (
    val uid: String,
    val receiverUid: String,
    val messageNo: Int
)
