/*
 * Keeps the app's User records in a local SQLite table through Room and exposes each DAO operation
 * as a Kotlin suspend function that passes its work to CoroutinesRoom.execute. Writes go through
 * an insertion adapter that binds all sixty-eight columns of a User, or through reusable UPDATE
 * and DELETE statements keyed by uid. Each write runs inside an explicit transaction and hands its
 * statement back afterwards. Reads select whole rows, look up every column index by name and
 * rebuild a User positionally, turning 1/0 back into booleans and list text back into lists
 * through one shared TypeConverter. The INSERT column order, the bind indexes and the User
 * constructor arguments must stay aligned.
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

import com.tortenor.dating.data.local.Entities.User;
import com.tortenor.dating.data.local.TypeConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete UserDao whose methods are all built from the few objects held in the fields below. The
 * fields hold no per-call data: arguments, cursors and results live in locals, and statements are
 * borrowed and returned within each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database every call runs against. It supplies the transactions, the cursors and the connection
  // on which the shared statements are compiled, and it is passed to CoroutinesRoom.execute so
  // Room can pick the executor.
  private final RoomDatabase __db;

  // Writes a complete User row. It is built once in the constructor and used only by insertUser,
  // which wraps it in a transaction.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // One converter instance used by the insert binder, by every list-valued update and by both
  // readers. Text written by fromList, fromIntList and fromListDoubleToString is therefore read
  // back by fromString, toIntList and fromStringToListDouble on the same object.
  private final TypeConverter __typeConverter = new TypeConverter();

  // Each SharedSQLiteStatement field wraps one fixed SQL string. acquire() hands out a compiled
  // statement, reusing the cached one when it is free, and release() must follow each use so that
  // later calls can reuse it instead of compiling again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileImage;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePassion;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBio;

  // Updates eight profile columns in one statement. Positions 1 to 8 take the new values and
  // position 9 takes uid, so a caller changing one of these columns must still supply all eight.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBasicDetail;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLookingFor;

  // Updates five lifestyle columns together, with uid at position 6.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLifeStyleDetail;

  // Updates three list columns at once. Each list is turned into text by the shared converter
  // before binding.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInterest;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLanguagesKnown;

  // Writes latitude and longitude together as text, so the pair cannot be left half-updated.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocationKnown;

  // Stores a boolean as 1 or 0 in the freezeAccount column.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFreezeAccount;

  // Stores an int score, bound through bindLong.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileStrength;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelfieVerify;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVoiceNote;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMusicLink;

  // Stores the quiz flag as 1 or 0. The readers turn any non-zero value back into true.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuiz;

  // Creates the insertion adapter and all sixteen shared statements up front. Only their SQL text
  // is fixed here; a statement is compiled on the database when it is first acquired, so building
  // this object runs no SQL.
  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the SQL and bind copies one entity into its
    // placeholders. EntityInsertionAdapter.insert calls both in that order.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Lists sixty-eight columns and sixty-eight placeholders, which must stay equal in number
        // and order. OR REPLACE means a row that collides on a uniqueness constraint is deleted
        // and replaced by this one rather than raising an error. SQLite table names are
        // case-insensitive, so `user` here and User in the other queries name the same table.
        return "INSERT OR REPLACE INTO `user` (`uid`,`__v`,`_id`,`agePreference`,`appleToken`,`bio`,`city`,`coordinates`,`createdAt`,`deviceInfo`,`displayName`,`distancePreference`,`educationalQualification`,`email`,`exercise`,`dob`,`facebookToken`,`firebaseToken`,`flag`,`freezeAccount`,`freezeBasicInfo`,`profileStrength`,`gender`,`genderDisplay`,`genderPreference`,`home`,`institution`,`isBanned`,`voiceNote`,`musicLink`,`boostStatus`,`isCoupon`,`isFreeze`,`height`,`ghostModeStatus`,`isSelfiePaid`,`isVerified`,`lang`,`languagesKnown`,`lastActive`,`lastLogin`,`latitude`,`longitude`,`lookingFor`,`notification`,`otpVerified`,`passion`,`phone`,`phoneVerify`,`drinking`,`pet`,`smoking`,`sleepingStyle`,`profileImage`,`quiz`,`age`,`religion`,`score`,`selfiePic`,`selfieReport`,`selfieVerify`,`status`,`work`,`zodiac`,`ott`,`music`,`game`,`bannedReason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 68 in the order of the column list above. Index n must match the
      // nth column: for example, 19 is flag, 39 is languagesKnown and 68 is bannedReason. Shifting
      // one index silently writes values into the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final User entity) {
        statement.bindString(1, entity.getUid());
        statement.bindLong(2, entity.get__v());
        statement.bindString(3, entity.get_id());
        // agePreference is the only field turned into text by fromIntList. The converter's result
        // is checked for null, so a null string becomes SQL NULL instead of being passed to
        // bindString.
        final String _tmp = __typeConverter.fromIntList(entity.getAgePreference());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindString(5, entity.getAppleToken());
        statement.bindString(6, entity.getBio());
        statement.bindString(7, entity.getCity());
        // Coordinates, a list of doubles, are stored as one text value produced by
        // fromListDoubleToString and bound without a null check.
        statement.bindString(8, __typeConverter.fromListDoubleToString(entity.getCoordinates()));
        // createdAt, drinking, bannedReason and the converted agePreference are the only values
        // checked for null before binding. They are also the only columns the readers test with
        // isNull, so these four are the ones that round-trip NULL.
        if (entity.getCreatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCreatedAt());
        }
        statement.bindString(10, entity.getDeviceInfo());
        statement.bindString(11, entity.getDisplayName());
        statement.bindLong(12, entity.getDistancePreference());
        statement.bindString(13, entity.getEducationalQualification());
        statement.bindString(14, entity.getEmail());
        statement.bindString(15, entity.getExercise());
        statement.bindString(16, entity.getDob());
        statement.bindString(17, entity.getFacebookToken());
        statement.bindString(18, entity.getFirebaseToken());
        // SQLite has no boolean type, so each flag is stored as the integer 1 for true and 0 for
        // false. The same pattern is used at positions 20, 28, 32, 33, 36, 37 and 55.
        final int _tmp_1 = entity.getFlag() ? 1 : 0;
        statement.bindLong(19, _tmp_1);
        final int _tmp_2 = entity.getFreezeAccount() ? 1 : 0;
        statement.bindLong(20, _tmp_2);
        statement.bindString(21, entity.getFreezeBasicInfo());
        // Int values such as profileStrength, distancePreference, age and score widen to long for
        // bindLong. For example, 75 is stored as the integer 75.
        statement.bindLong(22, entity.getProfileStrength());
        statement.bindString(23, entity.getGender());
        statement.bindString(24, entity.getGenderDisplay());
        statement.bindString(25, entity.getGenderPreference());
        statement.bindString(26, entity.getHome());
        statement.bindString(27, entity.getInstitution());
        final int _tmp_3 = entity.isBanned() ? 1 : 0;
        statement.bindLong(28, _tmp_3);
        statement.bindString(29, entity.getVoiceNote());
        statement.bindString(30, entity.getMusicLink());
        statement.bindString(31, entity.getBoostStatus());
        final int _tmp_4 = entity.isCoupon() ? 1 : 0;
        statement.bindLong(32, _tmp_4);
        final int _tmp_5 = entity.isFreeze() ? 1 : 0;
        statement.bindLong(33, _tmp_5);
        statement.bindString(34, entity.getHeight());
        statement.bindString(35, entity.getGhostModeStatus());
        final int _tmp_6 = entity.isSelfiePaid() ? 1 : 0;
        statement.bindLong(36, _tmp_6);
        final int _tmp_7 = entity.isVerified() ? 1 : 0;
        statement.bindLong(37, _tmp_7);
        statement.bindString(38, entity.getLang());
        // List-of-string fields (languagesKnown, passion, profileImage, ott, music, game) each go
        // through fromList and are stored as one text column, which the readers split back with
        // fromString.
        statement.bindString(39, __typeConverter.fromList(entity.getLanguagesKnown()));
        statement.bindString(40, entity.getLastActive());
        statement.bindString(41, entity.getLastLogin());
        statement.bindString(42, entity.getLatitude());
        statement.bindString(43, entity.getLongitude());
        statement.bindString(44, entity.getLookingFor());
        statement.bindString(45, entity.getNotification());
        statement.bindString(46, entity.getOtpVerified());
        statement.bindString(47, __typeConverter.fromList(entity.getPassion()));
        statement.bindString(48, entity.getPhone());
        statement.bindString(49, entity.getPhoneVerify());
        // drinking may be null on the entity and is stored as NULL in that case.
        if (entity.getDrinking() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getDrinking());
        }
        statement.bindString(51, entity.getPet());
        statement.bindString(52, entity.getSmoking());
        statement.bindString(53, entity.getSleepingStyle());
        statement.bindString(54, __typeConverter.fromList(entity.getProfileImage()));
        // quiz is a boolean despite its list-like neighbours, so it is stored as 1/0 at position
        // 55.
        final int _tmp_8 = entity.getQuiz() ? 1 : 0;
        statement.bindLong(55, _tmp_8);
        statement.bindLong(56, entity.getAge());
        statement.bindString(57, entity.getReligion());
        statement.bindLong(58, entity.getScore());
        statement.bindString(59, entity.getSelfiePic());
        statement.bindString(60, entity.getSelfieReport());
        statement.bindString(61, entity.getSelfieVerify());
        statement.bindString(62, entity.getStatus());
        statement.bindString(63, entity.getWork());
        statement.bindString(64, entity.getZodiac());
        statement.bindString(65, __typeConverter.fromList(entity.getOtt()));
        statement.bindString(66, __typeConverter.fromList(entity.getMusic()));
        statement.bindString(67, __typeConverter.fromList(entity.getGame()));
        // bannedReason is the last column. A null reason is stored as NULL, and the readers return
        // null for it rather than a string.
        if (entity.getBannedReason() == null) {
          statement.bindNull(68);
        } else {
          statement.bindString(68, entity.getBannedReason());
        }
      }
    };
    this.__preparedStmtOfDeleteUserById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row whose uid equals the bound value. If no row matches, nothing changes
        // and no error is raised.
        final String _query = "DELETE FROM User WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfileImage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // profileImage is stored as converter text, so callers pass a list and updateProfileImage
        // converts it.
        final String _query = "UPDATE User SET profileImage = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePassion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE User SET passion = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBio = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE User SET bio = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBasicDetail = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order here fixes the bind order in updateBasicDetail: gender, home,
        // educationalQualification, institution, work, height, religion, genderDisplay, then uid.
        final String _query = "UPDATE User SET gender = ?, home = ?, educationalQualification = ?, institution = ?, work = ?, height = ?, religion = ?,genderDisplay = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLookingFor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE User SET lookingFor = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLifeStyleDetail = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Bind order: exercise, drinking, smoking, pet, sleepingStyle, then uid at 6.
        final String _query = "UPDATE User SET exercise = ?, drinking = ?, smoking = ?, pet = ?, sleepingStyle = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInterest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // ott, music and game are written in one statement, so the three lists change together for
        // the given uid.
        final String _query = "UPDATE User SET ott = ?, music = ?, game = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLanguagesKnown = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE User SET languagesKnown = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocationKnown = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both coordinates are text columns here, unlike the coordinates list column, which this
        // statement leaves untouched.
        final String _query = "UPDATE User SET latitude = ?, longitude = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFreezeAccount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Bound with 1 or 0 in updateFreezeAccount.
        final String _query = "UPDATE User SET freezeAccount = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProfileStrength = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE User SET profileStrength = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelfieVerify = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE User SET selfieVerify = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVoiceNote = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE User SET voiceNote = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMusicLink = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE User SET musicLink = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQuiz = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Bound with 1 or 0 in updateQuiz.
        final String _query = "UPDATE User SET quiz = ? WHERE uid = ?";
        return _query;
      }
    };
  }

  // Seen from Java, a suspend function takes a Continuation and returns either its result or a
  // suspension marker. CoroutinesRoom.execute handles that. With inTransaction true, Room runs the
  // callable on its transaction executor and resumes the caller with Unit when it finishes.
  @Override
  public Object insertUser(final User user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction makes the insert all-or-nothing. If insert throws,
        // setTransactionSuccessful is skipped, and endTransaction in finally then rolls the work
        // back instead of committing it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin result of a suspend function that returns nothing.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by uid using the shared DELETE statement. Like the update methods below, it borrows
  // the statement, binds the arguments, runs it in a transaction and hands the statement back even
  // when execution fails.
  @Override
  public Object deleteUserById(final String uid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Borrows the compiled DELETE. If another call holds the cached one at that moment,
        // SharedSQLiteStatement supplies a fresh statement instead of waiting.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserById.acquire();
        int _argIndex = 1;
        // Arguments are bound before the try block, and the statement keeps them until it is next
        // bound.
        _stmt.bindString(_argIndex, uid);
        try {
          __db.beginTransaction();
          try {
            // Returns the number of rows removed, but the count is dropped, so callers cannot tell
            // whether the uid existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally runs after the transaction has ended, whether it committed or rolled
          // back, so the statement always goes back for reuse once execution has started.
          __preparedStmtOfDeleteUserById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the first row of the table, or null when the table is empty. The query runs with
  // inTransaction false and with a cancellation signal, so cancelling the calling coroutine can
  // stop the read.
  @Override
  public Object getSingleUser(final Continuation<? super User> $completion) {
    // LIMIT 1 without ORDER BY leaves the choice of row to SQLite. With one stored user that row
    // is returned; with several, which one comes back is not fixed by this query.
    final String _sql = "SELECT * FROM User LIMIT 1";
    // Takes a query object from Room's pool sized for 0 bind arguments. It is returned to the pool
    // by release() in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Links the Room call to coroutine cancellation. CoroutinesRoom.execute cancels this signal if
    // the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      @Nullable
      public User call() throws Exception {
        // Runs the SELECT on the current database connection. The cursor is closed in the finally
        // block whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a
          // table that lacks any of these columns fails here rather than returning a partial User.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfAgePreference = CursorUtil.getColumnIndexOrThrow(_cursor, "agePreference");
          final int _cursorIndexOfAppleToken = CursorUtil.getColumnIndexOrThrow(_cursor, "appleToken");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInfo");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfDistancePreference = CursorUtil.getColumnIndexOrThrow(_cursor, "distancePreference");
          final int _cursorIndexOfEducationalQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "educationalQualification");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfFacebookToken = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookToken");
          final int _cursorIndexOfFirebaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseToken");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfFreezeAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "freezeAccount");
          final int _cursorIndexOfFreezeBasicInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "freezeBasicInfo");
          final int _cursorIndexOfProfileStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "profileStrength");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfGenderDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "genderDisplay");
          final int _cursorIndexOfGenderPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "genderPreference");
          final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
          final int _cursorIndexOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "institution");
          final int _cursorIndexOfBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
          final int _cursorIndexOfVoiceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceNote");
          final int _cursorIndexOfMusicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "musicLink");
          final int _cursorIndexOfBoostStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "boostStatus");
          final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoupon");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeze");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfGhostModeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ghostModeStatus");
          final int _cursorIndexOfSelfiePaid = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfiePaid");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfLanguagesKnown = CursorUtil.getColumnIndexOrThrow(_cursor, "languagesKnown");
          final int _cursorIndexOfLastActive = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActive");
          final int _cursorIndexOfLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLogin");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLookingFor = CursorUtil.getColumnIndexOrThrow(_cursor, "lookingFor");
          final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
          final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
          final int _cursorIndexOfPassion = CursorUtil.getColumnIndexOrThrow(_cursor, "passion");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPhoneVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneVerify");
          final int _cursorIndexOfDrinking = CursorUtil.getColumnIndexOrThrow(_cursor, "drinking");
          final int _cursorIndexOfPet = CursorUtil.getColumnIndexOrThrow(_cursor, "pet");
          final int _cursorIndexOfSmoking = CursorUtil.getColumnIndexOrThrow(_cursor, "smoking");
          final int _cursorIndexOfSleepingStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepingStyle");
          final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSelfiePic = CursorUtil.getColumnIndexOrThrow(_cursor, "selfiePic");
          final int _cursorIndexOfSelfieReport = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieReport");
          final int _cursorIndexOfSelfieVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieVerify");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfWork = CursorUtil.getColumnIndexOrThrow(_cursor, "work");
          final int _cursorIndexOfZodiac = CursorUtil.getColumnIndexOrThrow(_cursor, "zodiac");
          final int _cursorIndexOfOtt = CursorUtil.getColumnIndexOrThrow(_cursor, "ott");
          final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
          final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
          final int _cursorIndexOfBannedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "bannedReason");
          final User _result;
          // moveToFirst is false only when the query returned no rows. In that case the method
          // returns null instead of a User, which is why call() is marked @Nullable.
          if (_cursor.moveToFirst()) {
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final int _tmpV;
            _tmpV = _cursor.getInt(_cursorIndexOfV);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final List<Integer> _tmpAgePreference;
            final String _tmp;
            // agePreference is read as null when the column holds NULL, and otherwise as its text,
            // before being handed to toIntList.
            if (_cursor.isNull(_cursorIndexOfAgePreference)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAgePreference);
            }
            // The User constructor needs a non-null List of Integer. If toIntList returns null for
            // the stored text, NULL or otherwise, the whole read fails with IllegalStateException
            // rather than returning a User.
            final List<Integer> _tmp_1 = __typeConverter.toIntList(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpAgePreference = _tmp_1;
            }
            final String _tmpAppleToken;
            _tmpAppleToken = _cursor.getString(_cursorIndexOfAppleToken);
            final String _tmpBio;
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final List<Double> _tmpCoordinates;
            final String _tmp_2;
            // Coordinates are read with getString and no isNull test, then passed to
            // fromStringToListDouble to rebuild the list of doubles.
            _tmp_2 = _cursor.getString(_cursorIndexOfCoordinates);
            _tmpCoordinates = __typeConverter.fromStringToListDouble(_tmp_2);
            final String _tmpCreatedAt;
            // createdAt is one of the four columns tested with isNull, so a stored NULL reaches
            // the User as null.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpDeviceInfo;
            _tmpDeviceInfo = _cursor.getString(_cursorIndexOfDeviceInfo);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final int _tmpDistancePreference;
            _tmpDistancePreference = _cursor.getInt(_cursorIndexOfDistancePreference);
            final String _tmpEducationalQualification;
            _tmpEducationalQualification = _cursor.getString(_cursorIndexOfEducationalQualification);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpExercise;
            _tmpExercise = _cursor.getString(_cursorIndexOfExercise);
            final String _tmpDob;
            _tmpDob = _cursor.getString(_cursorIndexOfDob);
            final String _tmpFacebookToken;
            _tmpFacebookToken = _cursor.getString(_cursorIndexOfFacebookToken);
            final String _tmpFirebaseToken;
            _tmpFirebaseToken = _cursor.getString(_cursorIndexOfFirebaseToken);
            final boolean _tmpFlag;
            final int _tmp_3;
            // Boolean flags are read as ints and compared with 0. A stored 1 gives true, 0 gives
            // false, and any other non-zero value, for example 2, also gives true.
            _tmp_3 = _cursor.getInt(_cursorIndexOfFlag);
            _tmpFlag = _tmp_3 != 0;
            final boolean _tmpFreezeAccount;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFreezeAccount);
            _tmpFreezeAccount = _tmp_4 != 0;
            final String _tmpFreezeBasicInfo;
            _tmpFreezeBasicInfo = _cursor.getString(_cursorIndexOfFreezeBasicInfo);
            final int _tmpProfileStrength;
            _tmpProfileStrength = _cursor.getInt(_cursorIndexOfProfileStrength);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpGenderDisplay;
            _tmpGenderDisplay = _cursor.getString(_cursorIndexOfGenderDisplay);
            final String _tmpGenderPreference;
            _tmpGenderPreference = _cursor.getString(_cursorIndexOfGenderPreference);
            final String _tmpHome;
            _tmpHome = _cursor.getString(_cursorIndexOfHome);
            final String _tmpInstitution;
            _tmpInstitution = _cursor.getString(_cursorIndexOfInstitution);
            final boolean _tmpIsBanned;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBanned);
            _tmpIsBanned = _tmp_5 != 0;
            final String _tmpVoiceNote;
            _tmpVoiceNote = _cursor.getString(_cursorIndexOfVoiceNote);
            final String _tmpMusicLink;
            _tmpMusicLink = _cursor.getString(_cursorIndexOfMusicLink);
            final String _tmpBoostStatus;
            _tmpBoostStatus = _cursor.getString(_cursorIndexOfBoostStatus);
            final boolean _tmpIsCoupon;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCoupon);
            _tmpIsCoupon = _tmp_6 != 0;
            final boolean _tmpIsFreeze;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFreeze);
            _tmpIsFreeze = _tmp_7 != 0;
            final String _tmpHeight;
            _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            final String _tmpGhostModeStatus;
            _tmpGhostModeStatus = _cursor.getString(_cursorIndexOfGhostModeStatus);
            final boolean _tmpIsSelfiePaid;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSelfiePaid);
            _tmpIsSelfiePaid = _tmp_8 != 0;
            final boolean _tmpIsVerified;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfVerified);
            _tmpIsVerified = _tmp_9 != 0;
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final List<String> _tmpLanguagesKnown;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfLanguagesKnown);
            // languagesKnown text is split back into a list by fromString, the reverse of fromList
            // used when writing.
            _tmpLanguagesKnown = __typeConverter.fromString(_tmp_10);
            final String _tmpLastActive;
            _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
            final String _tmpLastLogin;
            _tmpLastLogin = _cursor.getString(_cursorIndexOfLastLogin);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpLookingFor;
            _tmpLookingFor = _cursor.getString(_cursorIndexOfLookingFor);
            final String _tmpNotification;
            _tmpNotification = _cursor.getString(_cursorIndexOfNotification);
            final String _tmpOtpVerified;
            _tmpOtpVerified = _cursor.getString(_cursorIndexOfOtpVerified);
            final List<String> _tmpPassion;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfPassion);
            _tmpPassion = __typeConverter.fromString(_tmp_11);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpPhoneVerify;
            _tmpPhoneVerify = _cursor.getString(_cursorIndexOfPhoneVerify);
            final String _tmpDrinking;
            // drinking is tested with isNull, matching the null check when inserting.
            if (_cursor.isNull(_cursorIndexOfDrinking)) {
              _tmpDrinking = null;
            } else {
              _tmpDrinking = _cursor.getString(_cursorIndexOfDrinking);
            }
            final String _tmpPet;
            _tmpPet = _cursor.getString(_cursorIndexOfPet);
            final String _tmpSmoking;
            _tmpSmoking = _cursor.getString(_cursorIndexOfSmoking);
            final String _tmpSleepingStyle;
            _tmpSleepingStyle = _cursor.getString(_cursorIndexOfSleepingStyle);
            final List<String> _tmpProfileImage;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfProfileImage);
            // profileImage goes through the same fromString conversion as the other list-of-string
            // columns.
            _tmpProfileImage = __typeConverter.fromString(_tmp_12);
            final boolean _tmpQuiz;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfQuiz);
            // quiz is read back as a boolean even though its neighbours are lists, matching the
            // 1/0 written by the insert and by updateQuiz.
            _tmpQuiz = _tmp_13 != 0;
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final String _tmpReligion;
            _tmpReligion = _cursor.getString(_cursorIndexOfReligion);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final String _tmpSelfiePic;
            _tmpSelfiePic = _cursor.getString(_cursorIndexOfSelfiePic);
            final String _tmpSelfieReport;
            _tmpSelfieReport = _cursor.getString(_cursorIndexOfSelfieReport);
            final String _tmpSelfieVerify;
            _tmpSelfieVerify = _cursor.getString(_cursorIndexOfSelfieVerify);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpWork;
            _tmpWork = _cursor.getString(_cursorIndexOfWork);
            final String _tmpZodiac;
            _tmpZodiac = _cursor.getString(_cursorIndexOfZodiac);
            final List<String> _tmpOtt;
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfOtt);
            _tmpOtt = __typeConverter.fromString(_tmp_14);
            final List<String> _tmpMusic;
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfMusic);
            _tmpMusic = __typeConverter.fromString(_tmp_15);
            final List<String> _tmpGame;
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfGame);
            _tmpGame = __typeConverter.fromString(_tmp_16);
            final String _tmpBannedReason;
            // bannedReason, the last column, returns null when the row stores NULL.
            if (_cursor.isNull(_cursorIndexOfBannedReason)) {
              _tmpBannedReason = null;
            } else {
              _tmpBannedReason = _cursor.getString(_cursorIndexOfBannedReason);
            }
            // Arguments are positional and follow the INSERT column order exactly. Adding or
            // moving a User property therefore means changing the INSERT list, the bind indexes,
            // both readers and this call together.
            _result = new User(_tmpUid,_tmpV,_tmpId,_tmpAgePreference,_tmpAppleToken,_tmpBio,_tmpCity,_tmpCoordinates,_tmpCreatedAt,_tmpDeviceInfo,_tmpDisplayName,_tmpDistancePreference,_tmpEducationalQualification,_tmpEmail,_tmpExercise,_tmpDob,_tmpFacebookToken,_tmpFirebaseToken,_tmpFlag,_tmpFreezeAccount,_tmpFreezeBasicInfo,_tmpProfileStrength,_tmpGender,_tmpGenderDisplay,_tmpGenderPreference,_tmpHome,_tmpInstitution,_tmpIsBanned,_tmpVoiceNote,_tmpMusicLink,_tmpBoostStatus,_tmpIsCoupon,_tmpIsFreeze,_tmpHeight,_tmpGhostModeStatus,_tmpIsSelfiePaid,_tmpIsVerified,_tmpLang,_tmpLanguagesKnown,_tmpLastActive,_tmpLastLogin,_tmpLatitude,_tmpLongitude,_tmpLookingFor,_tmpNotification,_tmpOtpVerified,_tmpPassion,_tmpPhone,_tmpPhoneVerify,_tmpDrinking,_tmpPet,_tmpSmoking,_tmpSleepingStyle,_tmpProfileImage,_tmpQuiz,_tmpAge,_tmpReligion,_tmpScore,_tmpSelfiePic,_tmpSelfieReport,_tmpSelfieVerify,_tmpStatus,_tmpWork,_tmpZodiac,_tmpOtt,_tmpMusic,_tmpGame,_tmpBannedReason);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor first and then returns the query object to the pool. Both run even
          // if mapping threw, so neither stays held after a failed read.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Replaces the stored profileImage list of the row with the given uid. The list becomes
  // converter text, and a uid with no row updates nothing without reporting it.
  @Override
  public Object updateProfileImage(final String uid, final List<String> profileImages,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileImage.acquire();
        int _argIndex = 1;
        // The list is converted with fromList, the same encoding the insert uses, so getSingleUser
        // and getUserById decode it the same way.
        _stmt.bindString(_argIndex, __typeConverter.fromList(profileImages));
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
          __preparedStmtOfUpdateProfileImage.release(_stmt);
        }
      }
    }, $completion);
  }

  // Replaces the passion list for one uid, converting it with fromList before binding.
  @Override
  public Object updatePassion(final String uid, final List<String> passion,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePassion.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, __typeConverter.fromList(passion));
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
          __preparedStmtOfUpdatePassion.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overwrites the bio text for one uid inside its own transaction.
  @Override
  public Object updateBio(final String uid, final String bio,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBio.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, bio);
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
          __preparedStmtOfUpdateBio.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes eight basic profile fields for one uid in a single UPDATE, so they change together or,
  // on failure, not at all.
  @Override
  public Object updateBasicDetail(final String uid, final String gender, final String home,
      final String education, final String institution, final String work, final String height,
      final String religion, final String genderDisplay, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBasicDetail.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, gender);
        _argIndex = 2;
        _stmt.bindString(_argIndex, home);
        _argIndex = 3;
        // The education argument fills the educationalQualification column, the third placeholder.
        _stmt.bindString(_argIndex, education);
        _argIndex = 4;
        _stmt.bindString(_argIndex, institution);
        _argIndex = 5;
        _stmt.bindString(_argIndex, work);
        _argIndex = 6;
        _stmt.bindString(_argIndex, height);
        _argIndex = 7;
        _stmt.bindString(_argIndex, religion);
        _argIndex = 8;
        _stmt.bindString(_argIndex, genderDisplay);
        _argIndex = 9;
        // uid is bound last, at position 9, because WHERE uid = ? is the ninth placeholder in the
        // SQL.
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
          __preparedStmtOfUpdateBasicDetail.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overwrites lookingFor for one uid.
  @Override
  public Object updateLookingFor(final String uid, final String lookingFor,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLookingFor.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, lookingFor);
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
          __preparedStmtOfUpdateLookingFor.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes five lifestyle fields for one uid in one statement. Each value is bound with bindString
  // at its placeholder position, from exercise at 1 to sleepingStyle at 5.
  @Override
  public Object updateLifeStyleDetail(final String uid, final String exercise,
      final String drinking, final String smoking, final String pet, final String sleepingStyle,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLifeStyleDetail.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, exercise);
        _argIndex = 2;
        // drinking is bound with bindString here, while the insert path binds NULL for a null
        // value.
        _stmt.bindString(_argIndex, drinking);
        _argIndex = 3;
        _stmt.bindString(_argIndex, smoking);
        _argIndex = 4;
        _stmt.bindString(_argIndex, pet);
        _argIndex = 5;
        _stmt.bindString(_argIndex, sleepingStyle);
        _argIndex = 6;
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
          __preparedStmtOfUpdateLifeStyleDetail.release(_stmt);
        }
      }
    }, $completion);
  }

  // Converts three lists with fromList and writes them together for one uid. The lists are
  // converted while binding, before the transaction begins.
  @Override
  public Object updateInterest(final String uid, final List<String> ott, final List<String> music,
      final List<String> game, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInterest.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, __typeConverter.fromList(ott));
        _argIndex = 2;
        _stmt.bindString(_argIndex, __typeConverter.fromList(music));
        _argIndex = 3;
        _stmt.bindString(_argIndex, __typeConverter.fromList(game));
        _argIndex = 4;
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
          __preparedStmtOfUpdateInterest.release(_stmt);
        }
      }
    }, $completion);
  }

  // Replaces the languagesKnown list for one uid, converted with fromList like the insert path.
  @Override
  public Object updateLanguagesKnown(final String uid, final List<String> languagesKnown,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLanguagesKnown.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, __typeConverter.fromList(languagesKnown));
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
          __preparedStmtOfUpdateLanguagesKnown.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes latitude and longitude as text for one uid in one statement, so both change together.
  @Override
  public Object updateLocationKnown(final String uid, final String latitude, final String longitude,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocationKnown.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, latitude);
        _argIndex = 2;
        _stmt.bindString(_argIndex, longitude);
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
          __preparedStmtOfUpdateLocationKnown.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets the freezeAccount flag for one uid.
  @Override
  public Object updateFreezeAccount(final String uid, final boolean freezeAccount,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFreezeAccount.acquire();
        int _argIndex = 1;
        // true is stored as 1 and false as 0, matching how the insert binds the same column and
        // how the readers decode it.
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
          __preparedStmtOfUpdateFreezeAccount.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets the integer profileStrength for one uid. The int widens to long for bindLong, so a value
  // of 80 is stored as 80.
  @Override
  public Object updateProfileStrength(final String uid, final int profileStrength,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileStrength.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, profileStrength);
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
          __preparedStmtOfUpdateProfileStrength.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overwrites the selfieVerify text for one uid.
  @Override
  public Object updateSelfieVerify(final String uid, final String selfieVerify,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelfieVerify.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, selfieVerify);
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
          __preparedStmtOfUpdateSelfieVerify.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overwrites the voiceNote text for one uid.
  @Override
  public Object updateVoiceNote(final String uid, final String voiceNote,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVoiceNote.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, voiceNote);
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
          __preparedStmtOfUpdateVoiceNote.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overwrites the musicLink text for one uid.
  @Override
  public Object updateMusicLink(final String uid, final String musicLink,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMusicLink.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, musicLink);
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
          __preparedStmtOfUpdateMusicLink.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets the quiz flag for one uid, storing 1 or 0.
  @Override
  public Object updateQuiz(final String uid, final boolean quiz,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuiz.acquire();
        int _argIndex = 1;
        final int _tmp = quiz ? 1 : 0;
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
          __preparedStmtOfUpdateQuiz.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the row whose uid equals the argument, or null when none matches. The cursor mapping
  // is the same as in getSingleUser; only the WHERE clause and its one bound argument differ.
  @Override
  public Object getUserById(final String uid, final Continuation<? super User> $completion) {
    final String _sql = "SELECT * FROM User WHERE uid = ?";
    // Takes a pooled query object sized for exactly one argument, matching the single placeholder
    // in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // uid is bound here, before the callable runs, so the pooled query already carries its
    // argument when the read starts on Room's executor.
    _statement.bindString(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      @Nullable
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name once before reading, and a missing column throws
          // IllegalArgumentException, as in getSingleUser.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfAgePreference = CursorUtil.getColumnIndexOrThrow(_cursor, "agePreference");
          final int _cursorIndexOfAppleToken = CursorUtil.getColumnIndexOrThrow(_cursor, "appleToken");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInfo");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfDistancePreference = CursorUtil.getColumnIndexOrThrow(_cursor, "distancePreference");
          final int _cursorIndexOfEducationalQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "educationalQualification");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfFacebookToken = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookToken");
          final int _cursorIndexOfFirebaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseToken");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfFreezeAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "freezeAccount");
          final int _cursorIndexOfFreezeBasicInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "freezeBasicInfo");
          final int _cursorIndexOfProfileStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "profileStrength");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfGenderDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "genderDisplay");
          final int _cursorIndexOfGenderPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "genderPreference");
          final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
          final int _cursorIndexOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "institution");
          final int _cursorIndexOfBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
          final int _cursorIndexOfVoiceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceNote");
          final int _cursorIndexOfMusicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "musicLink");
          final int _cursorIndexOfBoostStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "boostStatus");
          final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoupon");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeze");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfGhostModeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ghostModeStatus");
          final int _cursorIndexOfSelfiePaid = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfiePaid");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfLanguagesKnown = CursorUtil.getColumnIndexOrThrow(_cursor, "languagesKnown");
          final int _cursorIndexOfLastActive = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActive");
          final int _cursorIndexOfLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLogin");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLookingFor = CursorUtil.getColumnIndexOrThrow(_cursor, "lookingFor");
          final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
          final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
          final int _cursorIndexOfPassion = CursorUtil.getColumnIndexOrThrow(_cursor, "passion");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPhoneVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneVerify");
          final int _cursorIndexOfDrinking = CursorUtil.getColumnIndexOrThrow(_cursor, "drinking");
          final int _cursorIndexOfPet = CursorUtil.getColumnIndexOrThrow(_cursor, "pet");
          final int _cursorIndexOfSmoking = CursorUtil.getColumnIndexOrThrow(_cursor, "smoking");
          final int _cursorIndexOfSleepingStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepingStyle");
          final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSelfiePic = CursorUtil.getColumnIndexOrThrow(_cursor, "selfiePic");
          final int _cursorIndexOfSelfieReport = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieReport");
          final int _cursorIndexOfSelfieVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieVerify");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfWork = CursorUtil.getColumnIndexOrThrow(_cursor, "work");
          final int _cursorIndexOfZodiac = CursorUtil.getColumnIndexOrThrow(_cursor, "zodiac");
          final int _cursorIndexOfOtt = CursorUtil.getColumnIndexOrThrow(_cursor, "ott");
          final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
          final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
          final int _cursorIndexOfBannedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "bannedReason");
          final User _result;
          // Only the first matching row is mapped. If several rows shared this uid, the others
          // would be ignored, and an empty result returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final int _tmpV;
            _tmpV = _cursor.getInt(_cursorIndexOfV);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final List<Integer> _tmpAgePreference;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAgePreference)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAgePreference);
            }
            // As in getSingleUser, a null list from toIntList aborts the read with
            // IllegalStateException.
            final List<Integer> _tmp_1 = __typeConverter.toIntList(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            } else {
              _tmpAgePreference = _tmp_1;
            }
            final String _tmpAppleToken;
            _tmpAppleToken = _cursor.getString(_cursorIndexOfAppleToken);
            final String _tmpBio;
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final List<Double> _tmpCoordinates;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCoordinates);
            _tmpCoordinates = __typeConverter.fromStringToListDouble(_tmp_2);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpDeviceInfo;
            _tmpDeviceInfo = _cursor.getString(_cursorIndexOfDeviceInfo);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final int _tmpDistancePreference;
            _tmpDistancePreference = _cursor.getInt(_cursorIndexOfDistancePreference);
            final String _tmpEducationalQualification;
            _tmpEducationalQualification = _cursor.getString(_cursorIndexOfEducationalQualification);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpExercise;
            _tmpExercise = _cursor.getString(_cursorIndexOfExercise);
            final String _tmpDob;
            _tmpDob = _cursor.getString(_cursorIndexOfDob);
            final String _tmpFacebookToken;
            _tmpFacebookToken = _cursor.getString(_cursorIndexOfFacebookToken);
            final String _tmpFirebaseToken;
            _tmpFirebaseToken = _cursor.getString(_cursorIndexOfFirebaseToken);
            final boolean _tmpFlag;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFlag);
            // Any non-zero integer reads back as true for each flag column.
            _tmpFlag = _tmp_3 != 0;
            final boolean _tmpFreezeAccount;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFreezeAccount);
            _tmpFreezeAccount = _tmp_4 != 0;
            final String _tmpFreezeBasicInfo;
            _tmpFreezeBasicInfo = _cursor.getString(_cursorIndexOfFreezeBasicInfo);
            final int _tmpProfileStrength;
            _tmpProfileStrength = _cursor.getInt(_cursorIndexOfProfileStrength);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpGenderDisplay;
            _tmpGenderDisplay = _cursor.getString(_cursorIndexOfGenderDisplay);
            final String _tmpGenderPreference;
            _tmpGenderPreference = _cursor.getString(_cursorIndexOfGenderPreference);
            final String _tmpHome;
            _tmpHome = _cursor.getString(_cursorIndexOfHome);
            final String _tmpInstitution;
            _tmpInstitution = _cursor.getString(_cursorIndexOfInstitution);
            final boolean _tmpIsBanned;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBanned);
            _tmpIsBanned = _tmp_5 != 0;
            final String _tmpVoiceNote;
            _tmpVoiceNote = _cursor.getString(_cursorIndexOfVoiceNote);
            final String _tmpMusicLink;
            _tmpMusicLink = _cursor.getString(_cursorIndexOfMusicLink);
            final String _tmpBoostStatus;
            _tmpBoostStatus = _cursor.getString(_cursorIndexOfBoostStatus);
            final boolean _tmpIsCoupon;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCoupon);
            _tmpIsCoupon = _tmp_6 != 0;
            final boolean _tmpIsFreeze;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFreeze);
            _tmpIsFreeze = _tmp_7 != 0;
            final String _tmpHeight;
            _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            final String _tmpGhostModeStatus;
            _tmpGhostModeStatus = _cursor.getString(_cursorIndexOfGhostModeStatus);
            final boolean _tmpIsSelfiePaid;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSelfiePaid);
            _tmpIsSelfiePaid = _tmp_8 != 0;
            final boolean _tmpIsVerified;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfVerified);
            _tmpIsVerified = _tmp_9 != 0;
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final List<String> _tmpLanguagesKnown;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfLanguagesKnown);
            _tmpLanguagesKnown = __typeConverter.fromString(_tmp_10);
            final String _tmpLastActive;
            _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
            final String _tmpLastLogin;
            _tmpLastLogin = _cursor.getString(_cursorIndexOfLastLogin);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpLookingFor;
            _tmpLookingFor = _cursor.getString(_cursorIndexOfLookingFor);
            final String _tmpNotification;
            _tmpNotification = _cursor.getString(_cursorIndexOfNotification);
            final String _tmpOtpVerified;
            _tmpOtpVerified = _cursor.getString(_cursorIndexOfOtpVerified);
            final List<String> _tmpPassion;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfPassion);
            _tmpPassion = __typeConverter.fromString(_tmp_11);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpPhoneVerify;
            _tmpPhoneVerify = _cursor.getString(_cursorIndexOfPhoneVerify);
            final String _tmpDrinking;
            if (_cursor.isNull(_cursorIndexOfDrinking)) {
              _tmpDrinking = null;
            } else {
              _tmpDrinking = _cursor.getString(_cursorIndexOfDrinking);
            }
            final String _tmpPet;
            _tmpPet = _cursor.getString(_cursorIndexOfPet);
            final String _tmpSmoking;
            _tmpSmoking = _cursor.getString(_cursorIndexOfSmoking);
            final String _tmpSleepingStyle;
            _tmpSleepingStyle = _cursor.getString(_cursorIndexOfSleepingStyle);
            final List<String> _tmpProfileImage;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfProfileImage);
            _tmpProfileImage = __typeConverter.fromString(_tmp_12);
            final boolean _tmpQuiz;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfQuiz);
            _tmpQuiz = _tmp_13 != 0;
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final String _tmpReligion;
            _tmpReligion = _cursor.getString(_cursorIndexOfReligion);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final String _tmpSelfiePic;
            _tmpSelfiePic = _cursor.getString(_cursorIndexOfSelfiePic);
            final String _tmpSelfieReport;
            _tmpSelfieReport = _cursor.getString(_cursorIndexOfSelfieReport);
            final String _tmpSelfieVerify;
            _tmpSelfieVerify = _cursor.getString(_cursorIndexOfSelfieVerify);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpWork;
            _tmpWork = _cursor.getString(_cursorIndexOfWork);
            final String _tmpZodiac;
            _tmpZodiac = _cursor.getString(_cursorIndexOfZodiac);
            final List<String> _tmpOtt;
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfOtt);
            _tmpOtt = __typeConverter.fromString(_tmp_14);
            final List<String> _tmpMusic;
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfMusic);
            _tmpMusic = __typeConverter.fromString(_tmp_15);
            final List<String> _tmpGame;
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfGame);
            _tmpGame = __typeConverter.fromString(_tmp_16);
            final String _tmpBannedReason;
            if (_cursor.isNull(_cursorIndexOfBannedReason)) {
              _tmpBannedReason = null;
            } else {
              _tmpBannedReason = _cursor.getString(_cursorIndexOfBannedReason);
            }
            // Positional construction in INSERT column order, identical to getSingleUser. Both
            // places must be changed together.
            _result = new User(_tmpUid,_tmpV,_tmpId,_tmpAgePreference,_tmpAppleToken,_tmpBio,_tmpCity,_tmpCoordinates,_tmpCreatedAt,_tmpDeviceInfo,_tmpDisplayName,_tmpDistancePreference,_tmpEducationalQualification,_tmpEmail,_tmpExercise,_tmpDob,_tmpFacebookToken,_tmpFirebaseToken,_tmpFlag,_tmpFreezeAccount,_tmpFreezeBasicInfo,_tmpProfileStrength,_tmpGender,_tmpGenderDisplay,_tmpGenderPreference,_tmpHome,_tmpInstitution,_tmpIsBanned,_tmpVoiceNote,_tmpMusicLink,_tmpBoostStatus,_tmpIsCoupon,_tmpIsFreeze,_tmpHeight,_tmpGhostModeStatus,_tmpIsSelfiePaid,_tmpIsVerified,_tmpLang,_tmpLanguagesKnown,_tmpLastActive,_tmpLastLogin,_tmpLatitude,_tmpLongitude,_tmpLookingFor,_tmpNotification,_tmpOtpVerified,_tmpPassion,_tmpPhone,_tmpPhoneVerify,_tmpDrinking,_tmpPet,_tmpSmoking,_tmpSleepingStyle,_tmpProfileImage,_tmpQuiz,_tmpAge,_tmpReligion,_tmpScore,_tmpSelfiePic,_tmpSelfieReport,_tmpSelfieVerify,_tmpStatus,_tmpWork,_tmpZodiac,_tmpOtt,_tmpMusic,_tmpGame,_tmpBannedReason);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and pooled query are released in finally, so a failed mapping still frees both.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, so the database is not asked to supply any converter instance. This
  // class builds its own TypeConverter in a field initializer instead.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
