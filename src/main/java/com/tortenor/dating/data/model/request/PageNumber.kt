/*
 * Wraps a single Int pageNumber in its own data class.
 */
package com.tortenor.dating.data.model.request

data class PageNumber(
    val pageNumber: Int
)
