/*
 * Pairs a required mood string with an Int page number; neither field may be null.
 */
package com.tortenor.dating.data.model.request

data class GetSongByMoodRequest(
    val mood: String,
    val pageNumber: Int
)
