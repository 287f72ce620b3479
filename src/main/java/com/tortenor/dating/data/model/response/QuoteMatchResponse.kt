/*
 * Bundles three match lists and two counts, qouteMatchCount and normalMatchCount, with currentPage
 * and hasMore beside status and message.
 */
package com.tortenor.dating.data.model.response

data class QuoteMatchResponse(
    val status: Int,
    val message: String,
    val getMatchbyLoveQuote: List<QuoteMatch>,
    val getFiiMatch: List<FiiMatch>,
    val match: List<NormalMatch>,
    val qouteMatchCount: Int,
    val normalMatchCount: Int,
    val currentPage: Int,
    val hasMore: Boolean
)
