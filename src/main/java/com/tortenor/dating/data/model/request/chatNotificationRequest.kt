/*
 * Holds uid, receiverUid and chatmsg text together as one immutable request value.
 */
package com.tortenor.dating.data.model.request

data class chatNotificationRequest(
    val uid: String,
    val receiverUid: String,
    val chatmsg: String
)
