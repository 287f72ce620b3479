/*
 * Immutable request pairing a page number with a uid and a boolean user flag.
 */
package com.tortenor.dating.data.model.request

data class PageNumberWithUidRequest(
    val pageNumber : Int,
    val uid : String,
    val user : Boolean
)
