/*
 * Holds a list of Offer values and an integer status, without a message.
 */
package com.tortenor.dating.data.model.response

data class GetMyCouponResponse(
    val offers: List<Offer>,
    val status: Int
)
