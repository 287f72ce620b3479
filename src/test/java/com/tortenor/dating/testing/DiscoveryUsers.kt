package com.tortenor.dating.testing

import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.SecurePrefs
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment

/**
 * Users for the discovery tests, made as the registration and add-photos screens make them, with
 * the gender, the gender sought, the location and the bio of the test's choosing.
 */
object DiscoveryUsers {

    fun register(
        phone: String, name: String = "Asha", gender: String = "woman", seeking: String = "man",
        lat: String = "18.52", long: String = "73.85", bio: String = "Hi", photo: ByteArray = ByteArray(64) { it.toByte() }
    ): String = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        TestBackend.server
        val repository = UserRepository(AppDatabase(app))
        repository.getOTP(phone)
        assertEquals(1, repository.otpVerification(TestBackend.server.lastOtp(phone).toInt(), "fcm-token", phone).status)
        val registered = repository.userRegistrationRepository(
            listOf(21, 30), "", "robolectric", name, 40, "01/01/2000", "", "Leo", "", "fcm-token",
            phone, gender, "true", seeking, "en", lat, long, "", arrayListOf("Music", "Travel", "Food"),
            "phone", "", "", "", "", "", emptyList(), emptyList(), emptyList()
        )
        assertEquals(1, registered.status)
        SecurePrefs.saveTokens(app, registered.jwtToken, registered.refreshToken)
        val uid = registered.user.uid
        val photo = MultipartBody.Part.createFormData(
            "image1", "photo.jpg", photo.toRequestBody("image/jpeg".toMediaTypeOrNull())
        )
        assertEquals(1, repository.uploadProfileImages(uid, bio, "yes", linkedMapOf("image1" to photo)).status)
        uid
    }
}
