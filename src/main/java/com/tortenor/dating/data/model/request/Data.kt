/*
 * Holds one coupon or deal record in snake_case fields, nesting a CategoryX and a Store from the
 * response model package alongside its dates, flags and counters.
 */
package com.tortenor.dating.data.model.request

import com.tortenor.dating.data.model.response.CategoryX
import com.tortenor.dating.data.model.response.Store

/**
 * The fields expires_on, terms and tags are typed Any, so callers must check their types before
 * use.
 */
data class Data(
    val added_on: String,
    val category: CategoryX,
    val coupon_code: String,
    val crux: String,
    val description: String,
    val expires_on: Any,
    val is_deal: Boolean,
    val is_exclusive: Boolean,
    val is_mobile_cashback_available: Int,
    val is_web_cashback_available: Int,
    val outlink_url: String,
    val public_id: String,
    val share_url: String,
    val store: Store,
    val success_rate: Int,
    val tags: List<Any>,
    val terms: Any,
    val title: String,
    val uses_today: Int,
    val verified_on: String
)
