/*
 * One page of CategoryX items with total page and result counts.
 */
package com.tortenor.dating.data.model.response

data class DataX(
    val categories: List<CategoryX>,
    val total_pages: Int,
    val total_results: Int
)
