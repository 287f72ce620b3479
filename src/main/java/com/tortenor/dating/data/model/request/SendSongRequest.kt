/*
 * Groups background, gif, songId, uid and receiverUid; every field is a required non-null String.
 */
package com.tortenor.dating.data.model.request

data class SendSongRequest(
    val background: String,
    val gif: String,
    val receiverUid: String,
    val songId: String,
    val uid: String
)
