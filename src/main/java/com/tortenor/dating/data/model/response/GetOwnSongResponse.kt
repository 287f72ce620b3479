/*
 * Wraps a list of GetOwnSongData entries together with a numeric status and a message.
 */
package com.tortenor.dating.data.model.response

data class GetOwnSongResponse(
    val data: List<GetOwnSongData>,
    val message: String,
    val status: Int
)
