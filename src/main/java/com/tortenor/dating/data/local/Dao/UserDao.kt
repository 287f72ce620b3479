/*
 * Room access for the User table, with every query but one selecting by uid. Rows are inserted or
 * replaced whole, read singly and deleted, while each update rewrites only the columns of one
 * profile area, so a screen can save its part without loading the row first. An update whose uid
 * matches no row changes nothing and raises no error.
 */
package com.tortenor.dating.data.local.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.tortenor.dating.data.local.Entities.User

@Dao
interface UserDao {
    /**
     * If the insert conflicts with an existing row, that row is dropped and this one is written in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: User)

    @Query("SELECT * FROM User WHERE uid = :uid")
    suspend fun getUserById(uid: String): User?

    @Query("DELETE FROM User WHERE uid = :uid")
    suspend fun deleteUserById(uid: String)

    /**
     * There is no ORDER BY, so when the table holds more than one row, which one comes back is not
     * fixed; the result is null when the table is empty.
     */
    @Query("SELECT * FROM User LIMIT 1")
    suspend fun getSingleUser(): User?

    @Query("""
        UPDATE User 
        SET profileImage = :profileImages 
        WHERE uid = :uid
    """)
    /**
     * Room stores a List<String> through a type converter such as TypeConverter.fromList, so the
     * column holds JSON text like ["a","b"].
     */
    suspend fun updateProfileImage(
        uid: String,
        profileImages: List<String>
    )

    @Query("""
        UPDATE User 
        SET profileStrength = :profileStrength 
        WHERE uid = :uid
    """)
    suspend fun updateProfileStrength(
        uid: String,
        profileStrength: Int
    )

    /**
     * All eight columns are overwritten together, so a caller changing one field must pass the
     * current values of the rest; the parameter education fills the column
     * educationalQualification.
     */
    @Query("""
        UPDATE User SET
        gender = :gender,
        home = :home,
        educationalQualification = :education,
        institution = :institution,
        work = :work,
        height = :height,
        religion = :religion,
        genderDisplay = :genderDisplay
        WHERE uid = :uid
    """)
    suspend fun updateBasicDetail(
        uid: String,
        gender: String,
        home: String,
        education: String,
        institution: String,
        work: String,
        height: String,
        religion: String,
        genderDisplay: String,
    )

    @Query("""
        UPDATE User
        SET 
            exercise = :exercise,
            drinking = :drinking,
            smoking = :smoking,
            pet = :pet,
            sleepingStyle = :sleepingStyle 
        WHERE uid = :uid
    """)
    suspend fun updateLifeStyleDetail(
        uid: String,
        exercise: String,
        drinking: String,
        smoking: String,
        pet: String,
        sleepingStyle: String,
    )

    @Query("""
        UPDATE User SET
        latitude = :latitude,
        longitude = :longitude 
        WHERE uid = :uid
    """)
    suspend fun updateLocationKnown(
        uid: String,
        latitude: String,
        longitude: String,
    )

    @Query("""
        UPDATE User SET
        languagesKnown = :languagesKnown 
        WHERE uid = :uid
    """)
    suspend fun updateLanguagesKnown(
        uid: String,
        languagesKnown: List<String>,
    )

    @Query("""
        UPDATE User SET
        musicLink = :musicLink 
        WHERE uid = :uid
    """)
    suspend fun updateMusicLink(
        uid: String,
        musicLink: String,
    )

    @Query("""
        UPDATE User SET
        voiceNote = :voiceNote 
        WHERE uid = :uid
    """)
    suspend fun updateVoiceNote(
        uid: String,
        voiceNote: String,
    )

    @Query("UPDATE User SET quiz = :quiz WHERE uid = :uid")
    suspend fun updateQuiz(uid: String, quiz: Boolean)

    @Query("UPDATE User SET lookingFor = :lookingFor WHERE uid = :uid")
    suspend fun updateLookingFor(uid: String, lookingFor: String)

    @Query("UPDATE User SET bio = :bio WHERE uid = :uid")
    suspend fun updateBio(uid: String, bio: String)

    @Query("UPDATE User SET selfieVerify = :selfieVerify WHERE uid = :uid")
    suspend fun updateSelfieVerify(uid: String, selfieVerify: String)

    /**
     * Only the User column changes; Settings has its own freezeAccount column, set by
     * SettingsDao.updateFreezeAccount, and nothing here keeps the two alike.
     */
    @Query("UPDATE User SET freezeAccount = :freezeAccount WHERE uid = :uid")
    suspend fun updateFreezeAccount(uid: String, freezeAccount: Boolean)

    @Query("UPDATE User SET passion = :passion WHERE uid = :uid")
    suspend fun updatePassion(uid: String, passion: List<String>)

    /**
     * Each of the three lists is turned into its own JSON text, and all three are written in one
     * statement.
     */
    @Query("""
        UPDATE User SET
        ott = :ott,
        music = :music,
        game = :game 
        WHERE uid = :uid
    """)
    suspend fun updateInterest(
        uid: String,
        ott: List<String>,
        music: List<String>,
        game: List<String>,
    )
}
