/*
 * Immutable holder for background, gif, quote, type, uid and receiverUid; every field is a
 * required non-null String.
 */
package com.tortenor.dating.data.model.request

data class SendLoveQuoteeRequest(
    val background: String,
    val gif: String,
    val quote: String,
    val receiverUid: String,
    val uid: String,
    val type: String
)
