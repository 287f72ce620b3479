/*
 * Holds one song entry, as listed inside GetOwnSongResponse, with its audio, lyrics, descriptive
 * tags, like count and timestamps; image_url defaults to null when not supplied.
 */
package com.tortenor.dating.data.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetOwnSongData(
    val __v: Int,
    val _id: String,
    val audio_url: String,
    val compliment: String,
    val createdAt: String,
    val description: String,
    val gender: String,
    val language: String,
    val like: Int,
    val lyrics: String,
    val mood: String,
    val relationship: String,
    val songId: String,
    val title: String,
    val uid: String,
    val updatedAt: String,
    val image_url: String?=null
): Parcelable
