/*
 * Room row of account flags and a language, keyed by uid rather than _id, so one row per uid.
 */
package com.tortenor.dating.data.local.Entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "settings")
data class Settings(
    val _id: String,
    val displayInfo: Boolean,
    val freezeAccount: Boolean,
    val hideLocation: Boolean,
    val language: String,
    @PrimaryKey
    val uid: String,
    val _v: Int
)
