package com.tortenor.dating.testing

import android.graphics.Bitmap
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.SecurePrefs
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream

/** Users made on the stand-in backend the way the app makes them: OTP, registration, photos. */
object TestUsers {
    private val app get() = RuntimeEnvironment.getApplication()
    private val repository get() = UserRepository(AppDatabase(app)).also { TestBackend.server }

    /** A new number: its OTP says "register", then the registration screens' request. */
    suspend fun registerByPhone(repository: UserRepository, phone: String): String {
        repository.getOTP(phone)
        val code = TestBackend.server.lastOtp(phone).toInt()
        assertEquals(1, repository.otpVerification(code, "fcm-token", phone).status)
        val registered = repository.userRegistrationRepository(
            listOf(21, 30), "", "robolectric", "Asha", 40, "01/01/2000", "", "Leo", "", "fcm-token",
            phone, "woman", "true", "man", "en", "18.52", "73.85", "", arrayListOf("Music", "Travel", "Food"),
            "phone", "", "", "", "", "", emptyList(), emptyList(), emptyList()
        )
        assertEquals(1, registered.status)
        SecurePrefs.saveTokens(app, registered.jwtToken, registered.refreshToken)
        return registered.user.uid
    }

    /** A registered user who has added a photo ([photo]'s bytes), as the add-photos screen does. */
    fun registerWithPhoto(phone: String, photo: ByteArray = ByteArray(64) { it.toByte() }): String = runBlocking {
        val repository = repository
        val uid = registerByPhone(repository, phone)
        val part = MultipartBody.Part.createFormData(
            "image1", "photo.jpg", photo.toRequestBody("image/jpeg".toMediaTypeOrNull())
        )
        assertEquals(1, repository.uploadProfileImages(uid, "Hi", "yes", linkedMapOf("image1" to part)).status)
        uid
    }

    /** A 64 x 64 JPEG of [background] with a 16 x 16 square of [mark] (none: one plain colour). */
    fun picture(background: Int, mark: Int = background): ByteArray {
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(background) }
        for (x in 24 until 40) for (y in 24 until 40) bitmap.setPixel(x, y, mark)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
    }
}
