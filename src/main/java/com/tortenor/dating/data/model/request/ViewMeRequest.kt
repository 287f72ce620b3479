/*
 * Holds two user ids and a viewFrom string as one immutable request value.
 */
package com.tortenor.dating.data.model.request

data class ViewMeRequest(
    val uid: String,
    val receiverUid: String,
    val viewFrom: String
)
