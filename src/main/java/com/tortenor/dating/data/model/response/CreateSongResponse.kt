/*
 * Carries a GetOwnSongData payload plus messages text and status code.
 */
package com.tortenor.dating.data.model.response

data class CreateSongResponse(
    val `data`: GetOwnSongData,
    val messages: String,
    val status: Int
)
