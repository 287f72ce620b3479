/*
 * Gives the current page number, the page size and whether more results can be fetched.
 */
package com.tortenor.dating.data.model.response.swipe

data class Pagination(
    val currentPage: Int,
    val pageSize: Int,
    val hasMore: Boolean
)
