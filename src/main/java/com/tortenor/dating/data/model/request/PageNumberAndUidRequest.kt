/*
 * Holds a page number with a required uid, the same as PageNumber plus a uid.
 */
package com.tortenor.dating.data.model.request

data class PageNumberAndUidRequest(
    val pageNumber: Int,
    val uid: String
)
