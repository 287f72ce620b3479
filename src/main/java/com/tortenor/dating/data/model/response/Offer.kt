/*
 * Immutable response model for one coupon or deal offer, grouping its store, category, code, links
 * and usage figures; expires_on, terms and tags are typed Any, so readers must cast them.
 */
package com.tortenor.dating.data.model.response

/**
 * Cashback availability arrives as Int flags, unlike is_deal and is_exclusive, which are Boolean.
 */
data class Offer(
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
