/*
 * Carries an integer page number and an integer id; equal fields mean equal requests.
 */
package com.tortenor.dating.data.model.request

data class CategoryWiseCouponRequest(
    val pageNumber: Int,
    val id: Int
)
