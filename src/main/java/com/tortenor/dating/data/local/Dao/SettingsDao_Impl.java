/*
 * Stores, updates and reads per-user settings rows through Room, implementing SettingsDao. A
 * single insertion adapter writes a whole Settings row, three shared UPDATE statements change a
 * few columns for rows matched by uid, and a query rebuilds a Settings object from the first
 * matching row. Every method hands its work to CoroutinesRoom.execute, so callers suspend until it
 * finishes. Booleans are stored as 1 or 0 and read back as true for any nonzero value. Writes run
 * inside a transaction and acquire and release their prepared statement on each call.
 */
package com.tortenor.dating.data.local.Dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tortenor.dating.data.local.Entities.Settings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SettingsDao_Impl implements SettingsDao {
  private final RoomDatabase __db;

  /**
   * Binds a Settings entity into the INSERT below; the bind positions must stay in the same order
   * as the column list in the query.
   */
  private final EntityInsertionAdapter<Settings> __insertionAdapterOfSettings;

  /**
   * Each shared statement is compiled once and reused across calls, so every acquire() must be
   * paired with a release().
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSafetyAndPrivacy;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLanguage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFreezeAccount;

  public SettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettings = new EntityInsertionAdapter<Settings>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is deleted and rewritten,
        // so inserting an existing row overwrites all seven columns instead of failing.
        return "INSERT OR REPLACE INTO `settings` (`_id`,`displayInfo`,`freezeAccount`,`hideLocation`,`language`,`uid`,`_v`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Settings entity) {
        // Positions 1 to 7 follow the column order above; each boolean is bound as 1 or 0, so
        // displayInfo true binds 1 at position 2.
        statement.bindString(1, entity.get_id());
        final int _tmp = entity.getDisplayInfo() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getFreezeAccount() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getHideLocation() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        statement.bindString(5, entity.getLanguage());
        statement.bindString(6, entity.getUid());
        statement.bindLong(7, entity.get_v());
      }
    };
    this.__preparedStmtOfUpdateSafetyAndPrivacy = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes every row whose uid matches; if no row matches, nothing is written and no error
        // is raised.
        final String _query = "UPDATE Settings SET displayInfo = ?, hideLocation = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLanguage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Settings SET language = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFreezeAccount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Settings SET freezeAccount = ? WHERE uid = ?";
        return _query;
      }
    };
  }

  /**
   * Returns no converters because every column maps directly to a string, an int, or a boolean
   * stored as an int.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getSetting(final String uid, final Continuation<? super Settings> continuation) {
    final String _sql = "SELECT * FROM SETTINGS WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Settings>() {
      @Override
      @Nullable
      public Settings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the result set lacks that column, so a schema change surfaces
          // here rather than as silently wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfDisplayInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "displayInfo");
          final int _cursorIndexOfFreezeAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "freezeAccount");
          final int _cursorIndexOfHideLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hideLocation");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "_v");
          final Settings _result;
          // Only the first row is read, and any other rows with the same uid are ignored; with no
          // matching row the method returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpDisplayInfo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDisplayInfo);
            // Any nonzero value counts as true, matching the 1/0 binding used on write; a stored 1
            // gives true.
            _tmpDisplayInfo = _tmp != 0;
            final boolean _tmpFreezeAccount;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFreezeAccount);
            _tmpFreezeAccount = _tmp_1 != 0;
            final boolean _tmpHideLocation;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHideLocation);
            _tmpHideLocation = _tmp_2 != 0;
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfV);
            _result = new Settings(_tmpId,_tmpDisplayInfo,_tmpFreezeAccount,_tmpHideLocation,_tmpLanguage,_tmpUid,_tmp_3);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally frees both even when
          // reading a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSetting(final Settings setting, final Continuation<? super Unit> continuation) {
    // true makes Room run this write as a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSettings.insert(setting);
          // Only a call to setTransactionSuccessful before endTransaction commits; if insert
          // throws, endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateFreezeAccount(final String uid, final boolean freezeAccount,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement keeps bindings from earlier calls, so every placeholder is bound again
        // below before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFreezeAccount.acquire();
        int _argIndex = 1;
        final int _tmp = freezeAccount ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindString(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release sits in the outer finally, so the shared statement is returned even when the
          // update or transaction throws.
          __preparedStmtOfUpdateFreezeAccount.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateLanguage(final String uid, final String language,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLanguage.acquire();
        int _argIndex = 1;
        // language fills the first placeholder and uid the second, matching the SET and WHERE
        // order of the query.
        _stmt.bindString(_argIndex, language);
        _argIndex = 2;
        _stmt.bindString(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateLanguage.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSafetyAndPrivacy(final String uid, final boolean displayInfo,
      final boolean hideLocation, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSafetyAndPrivacy.acquire();
        int _argIndex = 1;
        // displayInfo and hideLocation are bound as 1 or 0 at positions 1 and 2, and uid is bound
        // at position 3 for the WHERE clause.
        final int _tmp = displayInfo ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1 = hideLocation ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        _stmt.bindString(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSafetyAndPrivacy.release(_stmt);
        }
      }
    }, continuation);
  }
}
