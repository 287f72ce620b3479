/*
 * Wraps a Data offers page with message and status code.
 */
package com.tortenor.dating.data.model.response

data class ExploreAllCouponResponse(
    val data: Data,
    val message: String,
    val status: Int
)
