/*
 * One page of Offer items with total page and result counts.
 */
package com.tortenor.dating.data.model.response

data class Data(
    val offers: List<Offer>,
    val total_pages: Int,
    val total_results: Int
)
