/*
 * Holds one swipe quote reply, and every field in it may be null.
 */
package com.tortenor.dating.data.model.response

data class SwipeQuoteResponse(
    val status: Int?,
    val uid: String?,
    val receiverUid: String?,
    val quote: String?,
    val gif: String?,
    val background: String?,
)
