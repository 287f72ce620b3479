/*
 * Room access for per-uid Settings rows: a row is inserted or replaced whole, read back by uid,
 * and then changed one group of columns at a time, leaving every other column as it was.
 */
package com.tortenor.dating.data.local.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.tortenor.dating.data.local.Entities.Settings

@Dao
interface SettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSetting(setting: Settings)

    /**
     * SQLite matches table names without regard to case, so SETTINGS reads the same Settings
     * table; the result is null when no row has this uid.
     */
    @Query("SELECT * FROM SETTINGS WHERE uid = :uid")
    suspend fun getSetting(uid: String): Settings?


    @Query("""
        UPDATE Settings
        SET 
            language = :language 
        WHERE uid = :uid
    """)
    suspend fun updateLanguage(
        uid: String,
        language: String,
    )

    @Query("""
        UPDATE Settings
        SET 
             freezeAccount = :freezeAccount
        WHERE uid = :uid
    """)
    suspend fun updateFreezeAccount(
        uid: String,
        freezeAccount: Boolean,
    )

    @Query("""
        UPDATE Settings
        SET 
            displayInfo = :displayInfo,
            hideLocation = :hideLocation
        WHERE uid = :uid
    """)
    suspend fun updateSafetyAndPrivacy(
        uid: String,
        displayInfo: Boolean,
        hideLocation: Boolean,
    )
}
