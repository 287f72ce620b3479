/*
 * Carries mood entries, separate English and Hinglish option lists, status and message.
 */
package com.tortenor.dating.data.model.response

data class SongFilterOptionsResponse(
    val mood: List<DataXX>,
    val message: String,
    val status: Int,
    val english: List<Options>,
    val hinglish: List<Options>
)
