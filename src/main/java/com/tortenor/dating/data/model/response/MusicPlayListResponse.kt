/*
 * Wraps a list of DataXX entries together with a message and an integer status.
 */
package com.tortenor.dating.data.model.response

data class MusicPlayListResponse(
    val playlist: List<DataXX>,
    val message: String,
    val status: Int
)
