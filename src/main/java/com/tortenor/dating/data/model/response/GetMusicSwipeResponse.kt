/*
 * Pairs a single ReceiveQuoteX value with an integer status, without a message.
 */
package com.tortenor.dating.data.model.response

data class GetMusicSwipeResponse(
    val receiveQuote: ReceiveQuoteX,
    val status: Int
)
