/*
 * A Room database holding User and Settings tables, with custom type conversion. The companion's
 * invoke builds one shared instance on first use, so each AppDatabase(context) call returns that
 * same database.
 */
package com.tortenor.dating.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.tortenor.dating.data.local.Dao.SettingsDao
import com.tortenor.dating.data.local.Dao.UserDao
import com.tortenor.dating.data.local.Entities.Settings
import com.tortenor.dating.data.local.Entities.User

@Database(
    entities = [
        User::class,Settings::class
    ],
    version = 55,
    exportSchema = false
)
@TypeConverters(value = [TypeConverter::class])
abstract class AppDatabase : RoomDatabase() {


    abstract fun userDao(): UserDao
    abstract fun settingsDao(): SettingsDao

    companion object {

        // For Singleton instantiation
        @Volatile
        private var instance: AppDatabase? = null
        private val LOCK = Any()

        private const val DB_NAME = "app_database.db"

        /**
         * The volatile read skips locking once the instance is built, and the second check under
         * LOCK stops two racing threads from each building a database.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        // Builds the database; schema changes drop existing data
        private fun buildDatabase(context: Context): AppDatabase {
            // The application context is passed so the shared instance never holds on to a
            // caller's Activity.
            return Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java, DB_NAME
                )
               .fallbackToDestructiveMigration().build()
        }

    }
}
