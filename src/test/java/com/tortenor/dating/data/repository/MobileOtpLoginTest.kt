package com.tortenor.dating.data.repository

import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.utils.SecurePrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Mobile number and OTP login through UserRepository against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MobileOtpLoginTest {

    private val server = TestBackend.server
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabase(app)
    private val repository = UserRepository(database)

    @Test
    fun otpLoginCachesTheUserAndItsTokensOpenTheAccount() = runBlocking {
        val phone = "9876500001"
        val uid = TestUsers.registerByPhone(repository, phone)

        repository.getOTP(phone)
        // The arguments go out as the request's firebaseToken, otp and phone.
        val login = repository.otpVerification(server.lastOtp(phone).toInt(), "fcm-token", phone)

        assertEquals(2, login.status)
        assertEquals(uid, login.user.uid)
        assertEquals(login.user, database.userDao().getUserById(uid))
        // Until the tokens are saved (as the OTP screen does), the account's calls are refused.
        SecurePrefs.saveTokens(app, "", "")
        assertThrows { repository.fetchMt(uid) }
        SecurePrefs.saveTokens(app, login.jwtToken, login.refreshToken)
        assertEquals(uid, repository.fetchMt(uid).mt.uid)
    }

    @Test
    fun wrongOtpIsRefused() = runBlocking {
        val phone = "9876500002"
        repository.getOTP(phone)
        val code = server.lastOtp(phone).toInt()

        val answer = repository.otpVerification(if (code == 9999) 1000 else code + 1, "fcm-token", phone)

        assertEquals(0, answer.status)
        assertEquals(1, repository.otpVerification(code, "fcm-token", phone).status)
    }

    private suspend fun assertThrows(call: suspend () -> Unit) {
        try {
            call()
        } catch (expected: ApiException) {
            return
        }
        throw AssertionError("the call was not refused")
    }
}
