/*
 * Room table row keyed by uid, holding two integer page counters; Parcelable so it can travel in
 * Android Bundles.
 */
package com.tortenor.dating.data.local.Entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(tableName = "likeEntities")
@Parcelize
data class LikeEntities(
    @PrimaryKey
    var uid: String,
    var pageNumberLike: Int,
    var pageNumberSuperLike: Int
) : Parcelable
