/*
 * Defines the Room database for two tables, `user` and `settings`, both keyed by a TEXT `uid`, and
 * hands out one shared instance of each DAO. `createOpenHelper` wraps a delegate in a
 * `RoomOpenHelper` and passes it to the configured SQLite factory. When the file is first made,
 * the delegate creates the tables. When it is opened, the delegate records the database, starts
 * invalidation tracking and runs the registered callbacks. Before the database is used, it checks
 * that the live schema matches the expected columns. `clearAllTables` deletes every row in one
 * transaction, then checkpoints the WAL and compacts the file.
 */
package com.tortenor.dating.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.tortenor.dating.data.local.Dao.SettingsDao
import com.tortenor.dating.data.local.Dao.SettingsDao_Impl
import com.tortenor.dating.data.local.Dao.UserDao
import com.tortenor.dating.data.local.Dao.UserDao_Impl
import java.util.HashMap
import java.util.HashSet

/**
 * The base class `AppDatabase` declares `userDao()` and `settingsDao()`. This subclass supplies
 * them, along with the open, validate, invalidate and clear behaviour the base `RoomDatabase`
 * calls.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default `lazy` is synchronized, so the DAO is built once, on first access, with this
   * database as its owner. Every later `userDao()` call gets the same instance.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  /**
   * Works the same way as `_userDao`: one `SettingsDao_Impl` is shared by all callers of
   * `settingsDao()`.
   */
  private val _settingsDao: Lazy<SettingsDao> = lazy {
    SettingsDao_Impl(this)
  }

  /**
   * Room calls this while it initialises the database. The returned helper opens the file named in
   * `config`, using the SQLite factory from `config`, with the `RoomOpenHelper` below as its
   * callback for create, open and upgrade.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The value 55 is the schema version this delegate describes. The first string after the
    // delegate is the identity hash that `createAllTables` stores. `RoomOpenHelper` compares it
    // with the stored row on open to tell whether the on-disk schema has changed.
    val _openHelper: RoomOpenHelper = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(55) {
      // Runs only when the database file is new, or after `dropAllTables` during a destructive
      // rebuild. `IF NOT EXISTS` makes a repeated call leave existing tables alone.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // `createdAt`, `drinking` and `bannedReason` are the only nullable columns, and
        // `onValidateSchema` must mark the same three as not-NOT NULL. Any change to a column here
        // has to be mirrored there, or opening the database fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` TEXT NOT NULL, `__v` INTEGER NOT NULL, `_id` TEXT NOT NULL, `agePreference` TEXT NOT NULL, `appleToken` TEXT NOT NULL, `bio` TEXT NOT NULL, `city` TEXT NOT NULL, `coordinates` TEXT NOT NULL, `createdAt` TEXT, `deviceInfo` TEXT NOT NULL, `displayName` TEXT NOT NULL, `distancePreference` INTEGER NOT NULL, `educationalQualification` TEXT NOT NULL, `email` TEXT NOT NULL, `exercise` TEXT NOT NULL, `dob` TEXT NOT NULL, `facebookToken` TEXT NOT NULL, `firebaseToken` TEXT NOT NULL, `flag` INTEGER NOT NULL, `freezeAccount` INTEGER NOT NULL, `freezeBasicInfo` TEXT NOT NULL, `profileStrength` INTEGER NOT NULL, `gender` TEXT NOT NULL, `genderDisplay` TEXT NOT NULL, `genderPreference` TEXT NOT NULL, `home` TEXT NOT NULL, `institution` TEXT NOT NULL, `isBanned` INTEGER NOT NULL, `voiceNote` TEXT NOT NULL, `musicLink` TEXT NOT NULL, `boostStatus` TEXT NOT NULL, `isCoupon` INTEGER NOT NULL, `isFreeze` INTEGER NOT NULL, `height` TEXT NOT NULL, `ghostModeStatus` TEXT NOT NULL, `isSelfiePaid` INTEGER NOT NULL, `isVerified` INTEGER NOT NULL, `lang` TEXT NOT NULL, `languagesKnown` TEXT NOT NULL, `lastActive` TEXT NOT NULL, `lastLogin` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `lookingFor` TEXT NOT NULL, `notification` TEXT NOT NULL, `otpVerified` TEXT NOT NULL, `passion` TEXT NOT NULL, `phone` TEXT NOT NULL, `phoneVerify` TEXT NOT NULL, `drinking` TEXT, `pet` TEXT NOT NULL, `smoking` TEXT NOT NULL, `sleepingStyle` TEXT NOT NULL, `profileImage` TEXT NOT NULL, `quiz` INTEGER NOT NULL, `age` INTEGER NOT NULL, `religion` TEXT NOT NULL, `score` INTEGER NOT NULL, `selfiePic` TEXT NOT NULL, `selfieReport` TEXT NOT NULL, `selfieVerify` TEXT NOT NULL, `status` TEXT NOT NULL, `work` TEXT NOT NULL, `zodiac` TEXT NOT NULL, `ott` TEXT NOT NULL, `music` TEXT NOT NULL, `game` TEXT NOT NULL, `bannedReason` TEXT, PRIMARY KEY(`uid`))")
        // Settings are keyed by `uid` as well, so each `uid` holds at most one settings row,
        // separate from its `user` row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`_id` TEXT NOT NULL, `displayInfo` INTEGER NOT NULL, `freezeAccount` INTEGER NOT NULL, `hideLocation` INTEGER NOT NULL, `language` TEXT NOT NULL, `uid` TEXT NOT NULL, `_v` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        // This bookkeeping table holds the identity hash that `RoomOpenHelper` reads back on every
        // open to detect schema changes.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // `INSERT OR REPLACE` on a fixed id keeps exactly one hash row, so running this again
        // overwrites the row instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34d856adda9f897bb7eb3b7df42446bf')")
      }

      // Drops only the two entity tables and leaves `room_master_table` in place. The caller
      // recreates the tables through `createAllTables`, which then rewrites the hash row.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `user`")
        db.execSQL("DROP TABLE IF EXISTS `settings`")
        // `mCallbacks` can be null when no callbacks were registered on the builder, so the loop
        // is guarded. Each callback learns that the data was wiped.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Fires only on first creation, after `createAllTables`, so callbacks can seed rows into
      // tables that already exist.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open, after any create or migrate step and after schema validation.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the open connection on the base class before anything else, so the invalidation
        // tracker and the callbacks below work against the connection just opened.
        mDatabase = db
        // Sets up change tracking for the tables listed in `createInvalidationTracker`. This must
        // happen before callbacks run, so writes they make can notify observers.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Removes full-text-search sync triggers before any migration runs, so that a migration that
      // alters tables does not trip over them.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Nothing needs to run after a migration for this schema.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected shape of each table and compares it with what `TableInfo.read` finds
      // in the file. It returns at the first table that differs, so a broken `settings` table is
      // reported only once `user` matches. A false result makes `RoomOpenHelper` refuse the
      // database with the message built here.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity of 68 equals the number of `user` columns added below.
        val _columnsUser: HashMap<String, TableInfo.Column> = HashMap(68)
        // The arguments are: name, SQLite type, not-null flag, position in the primary key,
        // default value and origin. Position 1 marks `uid` as the sole primary key column, and 0
        // means a column is not part of the key.
        _columnsUser.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("__v", TableInfo.Column("__v", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("_id", TableInfo.Column("_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("agePreference", TableInfo.Column("agePreference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("appleToken", TableInfo.Column("appleToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("bio", TableInfo.Column("bio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("coordinates", TableInfo.Column("coordinates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The not-null flag is false here because the column is declared `createdAt TEXT` without
        // NOT NULL. Setting it to true would make validation fail against a table created by
        // `createAllTables`.
        _columnsUser.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("deviceInfo", TableInfo.Column("deviceInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("distancePreference", TableInfo.Column("distancePreference", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("educationalQualification", TableInfo.Column("educationalQualification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("exercise", TableInfo.Column("exercise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("dob", TableInfo.Column("dob", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("facebookToken", TableInfo.Column("facebookToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("firebaseToken", TableInfo.Column("firebaseToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("flag", TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("freezeAccount", TableInfo.Column("freezeAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("freezeBasicInfo", TableInfo.Column("freezeBasicInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("profileStrength", TableInfo.Column("profileStrength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("gender", TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("genderDisplay", TableInfo.Column("genderDisplay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("genderPreference", TableInfo.Column("genderPreference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("home", TableInfo.Column("home", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("institution", TableInfo.Column("institution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("isBanned", TableInfo.Column("isBanned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("voiceNote", TableInfo.Column("voiceNote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("musicLink", TableInfo.Column("musicLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("boostStatus", TableInfo.Column("boostStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("isCoupon", TableInfo.Column("isCoupon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("isFreeze", TableInfo.Column("isFreeze", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("height", TableInfo.Column("height", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("ghostModeStatus", TableInfo.Column("ghostModeStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("isSelfiePaid", TableInfo.Column("isSelfiePaid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("isVerified", TableInfo.Column("isVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("lang", TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("languagesKnown", TableInfo.Column("languagesKnown", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("lastActive", TableInfo.Column("lastActive", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("lastLogin", TableInfo.Column("lastLogin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("latitude", TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("longitude", TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("lookingFor", TableInfo.Column("lookingFor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("notification", TableInfo.Column("notification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("otpVerified", TableInfo.Column("otpVerified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("passion", TableInfo.Column("passion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("phoneVerify", TableInfo.Column("phoneVerify", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // `drinking` is nullable, matching its declaration in the CREATE statement, unlike its
        // neighbours `pet` and `smoking`.
        _columnsUser.put("drinking", TableInfo.Column("drinking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("pet", TableInfo.Column("pet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("smoking", TableInfo.Column("smoking", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("sleepingStyle", TableInfo.Column("sleepingStyle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("profileImage", TableInfo.Column("profileImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("quiz", TableInfo.Column("quiz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("age", TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("religion", TableInfo.Column("religion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("score", TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("selfiePic", TableInfo.Column("selfiePic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("selfieReport", TableInfo.Column("selfieReport", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("selfieVerify", TableInfo.Column("selfieVerify", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("work", TableInfo.Column("work", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("zodiac", TableInfo.Column("zodiac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("ott", TableInfo.Column("ott", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("music", TableInfo.Column("music", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("game", TableInfo.Column("game", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // `bannedReason` is the last of the three nullable columns.
        _columnsUser.put("bannedReason", TableInfo.Column("bannedReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected on `user`, so these sets stay empty.
        val _foreignKeysUser: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesUser: HashSet<TableInfo.Index> = HashSet(0)
        val _infoUser: TableInfo = TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser)
        // Reads the live column, key and index definitions of `user` from the open database for
        // comparison.
        val _existingUser: TableInfo = TableInfo.read(db, "user")
        // The `TableInfo` comparison checks the whole table description, not just column names. A
        // type, nullability or key-position change in one column is enough to fail.
        if (!_infoUser.equals(_existingUser)) {
          // The message names the table and its entity class and prints the expected and the found
          // description, so a mismatch can be diagnosed from logs.
          return RoomOpenHelper.ValidationResult(false, """
              |user(com.tortenor.dating.data.local.Entities.User).
              | Expected:
              |""".trimMargin() + _infoUser + """
              |
              | Found:
              |""".trimMargin() + _existingUser)
        }
        // The capacity of 7 equals the number of `settings` columns added below.
        val _columnsSettings: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsSettings.put("_id", TableInfo.Column("_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("displayInfo", TableInfo.Column("displayInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("freezeAccount", TableInfo.Column("freezeAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("hideLocation", TableInfo.Column("hideLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("language", TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // `uid` is the primary key at position 1, as in `CREATE TABLE settings`. `_id` is a
        // required non-key column.
        _columnsSettings.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("_v", TableInfo.Column("_v", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSettings: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSettings: HashSet<TableInfo.Index> = HashSet(0)
        val _infoSettings: TableInfo = TableInfo("settings", _columnsSettings, _foreignKeysSettings,
            _indicesSettings)
        val _existingSettings: TableInfo = TableInfo.read(db, "settings")
        // Reached only if `user` already matched. Like the check above, it fails on any difference
        // in the `settings` description.
        if (!_infoSettings.equals(_existingSettings)) {
          return RoomOpenHelper.ValidationResult(false, """
              |settings(com.tortenor.dating.data.local.Entities.Settings).
              | Expected:
              |""".trimMargin() + _infoSettings + """
              |
              | Found:
              |""".trimMargin() + _existingSettings)
        }
        // Both tables matched, so the open proceeds to `onOpen`.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "34d856adda9f897bb7eb3b7df42446bf", "a853a7c1edfc1c3ffa52f38c9c84faf9")
    // The SQLite helper configuration carries the context, the file name from `config` and
    // `_openHelper` as the lifecycle callback, which routes create, upgrade and open events into
    // the delegate above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openHelper).build()
    // The factory comes from the database builder, so the actual SQLite implementation is chosen
    // there, not here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow tables or views map onto other tables, so both maps are empty.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // Only changes to `user` and `settings` are tracked. A new table has to be added here, or
    // observers of it will never be told about changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "settings")
  }

  /**
   * Empties both tables but keeps their schema and the identity hash.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the builder allows main-thread queries,
    // because the delete and `VACUUM` below can block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction, so either both tables are emptied or, if one statement
      // throws, neither change is committed.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `user`")
      _db.execSQL("DELETE FROM `settings`")
      super.setTransactionSuccessful()
    } finally {
      // Always ends the transaction, even when a delete throws, so the connection is not left
      // holding an open transaction.
      super.endTransaction()
      // A full WAL checkpoint moves the deletions from the write-ahead log into the main file
      // before `VACUUM`. The cursor is closed right away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects `VACUUM` inside a transaction. If this call was nested in a caller's
      // transaction, `endTransaction` leaves the outer one open, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check
   * that all required converters were supplied.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(UserDao::class.java, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SettingsDao::class.java, SettingsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so the set is always empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list: this class defines no automatic migrations between versions, whatever
   * specs are passed in.
   */
  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the single lazily created `UserDao_Impl` bound to this database.
   */
  public override fun userDao(): UserDao = _userDao.value

  /**
   * Returns the single lazily created `SettingsDao_Impl` bound to this database.
   */
  public override fun settingsDao(): SettingsDao = _settingsDao.value
}
