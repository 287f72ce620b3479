/*
 * Response model holding a status code, with the offer price and end kept as strings.
 */
package com.tortenor.dating.data.model.response

data class OfferResponse(
    val status: Int,
    val price: String,
    val offerEnd:String
)
