/*
 * Bundles four GetOwnSongData lists with a message and an integer status in one value.
 */
package com.tortenor.dating.data.model.response

data class AllSongListResponse(
    val tortenorCreation: List<GetOwnSongData>,
    val message: String,
    val popularSong: List<GetOwnSongData>,
    val recomendationSong: List<GetOwnSongData>,
    val data: List<GetOwnSongData>,
    val status: Int
)
