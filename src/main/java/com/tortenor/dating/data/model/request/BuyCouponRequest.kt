/*
 * Pairs an Offer object with mobile and uid strings in one immutable value.
 */
package com.tortenor.dating.data.model.request

import com.tortenor.dating.data.model.response.Offer

data class BuyCouponRequest(
    val data: Offer,
    val mobile: String,
    val uid: String
)
