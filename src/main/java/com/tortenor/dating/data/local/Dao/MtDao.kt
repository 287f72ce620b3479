/*
 * Room access for Mt rows, offering only an insert that replaces any conflicting row.
 */
package com.tortenor.dating.data.local.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

import com.tortenor.dating.data.local.Entities.Mt

@Dao
interface MtDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMt(mt: Mt)
}
