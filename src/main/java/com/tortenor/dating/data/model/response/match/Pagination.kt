/*
 * Immutable value carrying paging counters; every field is required and none has a default.
 */
package com.tortenor.dating.data.model.response.match

data class Pagination(
    val total: Int,
    val count: Int,
    val per_page: Int,
    val current_page: Int,
    val total_pages: Int
)
