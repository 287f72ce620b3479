/*
 * Carries the category, mood and uid strings plus an Int pageNumber, whose range is not checked.
 */
package com.tortenor.dating.data.model.request

data class SongsListByFilterOptionsRequest(
    val category: String,
    val pageNumber: Int,
    val mood: String,
    val uid: String
)
