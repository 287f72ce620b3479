/*
 * Element type of QuoteMatchResponse.getMatchbyLoveQuote; the loveQuote flag is kept separately
 * from the quote string.
 */
package com.tortenor.dating.data.model.response

data class QuoteMatch(
    val uid: String,
    val receiverUid: String,
    val name: String,
    val age: Int,
    val gif: String,
    val profileImage1: String,
    val verification: String,
    val background: String,
    val loveQuote: Boolean,
    val quote: String
)
