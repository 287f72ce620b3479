/*
 * Room data access for the likeEntities table: a row is inserted or replaced whole, and its two
 * page numbers can later be set for a given uid.
 */
package com.tortenor.dating.data.local.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.tortenor.dating.data.local.Entities.LikeEntities

@Dao
interface LikeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(like: LikeEntities)

    @Query("""
        UPDATE likeEntities 
        SET pageNumberLike = :pageNumberLike,
        pageNumberSuperLike = :pageNumberSuperLike
        WHERE uid = :uid
    """)
    suspend fun updateLike(
        uid: String,
        pageNumberLike: Int,
        pageNumberSuperLike: Int
    )
}
