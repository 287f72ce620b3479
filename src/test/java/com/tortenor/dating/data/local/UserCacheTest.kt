package com.tortenor.dating.data.local

import com.tortenor.dating.data.local.Entities.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The signed-in user's profile is cached in Room (AppDatabase, UserDao). */
@RunWith(RobolectricTestRunner::class)
class UserCacheTest {

    private val userDao = AppDatabase(RuntimeEnvironment.getApplication()).userDao()

    @Test
    fun cachedUserReadsBackWithItsLists() = runBlocking {
        val user = user("u1", "Asha", listOf("a.jpg", "b.jpg"))
        userDao.insertUser(user)

        assertEquals(user, userDao.getUserById("u1"))
        assertNull(userDao.getUserById("u2"))
    }

    @Test
    fun secondInsertOfTheSameUidReplacesTheFirst() = runBlocking {
        userDao.insertUser(user("u1", "Asha", listOf("a.jpg")))
        userDao.insertUser(user("u1", "Asha R", emptyList()))

        val cached = userDao.getUserById("u1")!!
        assertEquals("Asha R", cached.displayName)
        assertEquals(emptyList<String>(), cached.profileImage)
    }

    private fun user(uid: String, name: String, images: List<String>) = User(
        uid = uid, __v = 0, _id = "id-$uid", agePreference = listOf(18, 30), appleToken = "",
        bio = "Hi", city = "Pune", coordinates = listOf(18.5, 73.8), deviceInfo = "robolectric",
        displayName = name, distancePreference = 50, educationalQualification = "", email = "",
        exercise = "", dob = "2000-01-01", facebookToken = "", firebaseToken = "", flag = false,
        freezeAccount = false, freezeBasicInfo = "", profileStrength = 40, gender = "woman",
        genderDisplay = "true", genderPreference = "man", home = "", institution = "",
        isBanned = false, voiceNote = "", musicLink = "", boostStatus = "", isCoupon = false,
        isFreeze = false, height = "", ghostModeStatus = "", isSelfiePaid = false,
        isVerified = false, lang = "en", languagesKnown = listOf("English"), lastActive = "",
        lastLogin = "", latitude = "18.5", longitude = "73.8", lookingFor = "", notification = "",
        otpVerified = "", passion = listOf("Music", "Travel", "Food"), phone = "9876543210",
        phoneVerify = "", pet = "", smoking = "", sleepingStyle = "", profileImage = images,
        quiz = false, age = 26, religion = "", score = 0, selfiePic = "", selfieReport = "",
        selfieVerify = "", status = "active", work = "", zodiac = "", ott = emptyList(),
        music = emptyList(), game = emptyList()
    )
}
