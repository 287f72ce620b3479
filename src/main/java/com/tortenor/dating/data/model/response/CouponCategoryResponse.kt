/*
 * Wraps a paged category list in DataX with message and status.
 */
package com.tortenor.dating.data.model.response

data class CouponCategoryResponse(
    val data: DataX,
    val message: String,
    val status: Int
)
