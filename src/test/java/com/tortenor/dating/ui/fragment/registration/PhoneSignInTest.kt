package com.tortenor.dating.ui.fragment.registration

import android.Manifest
import android.view.View
import android.widget.EditText
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import com.tortenor.dating.data.repository.UserRepository
import org.robolectric.RuntimeEnvironment
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.SignInDevice
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login screen's phone row, the number, the OTP the stand-in "sent", signed in. */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {

    private val server = TestBackend.server

    @Test
    fun aRegisteredNumberSignsInWithTheCodeSentToIt() {
        val uid = TestUsers.registerWithPhoto("9876514101")
        val activity = Screens.launch()
        SignInDevice.giveFcmToken("fcm-9876514101")

        enterNumber(activity, "9876514101")
        assertEquals(R.id.otpVerificationFragment, activity.mainNavController.currentDestination?.id)
        enterCode(activity, server.lastOtp("9876514101"))

        assertEquals(R.id.profileFragment, activity.mainNavController.currentDestination?.id)
        assertEquals(uid, TortenorApplication.prefs.prefs.getString("uid", null))
        // the login carried the device's FCM token, which the server keeps with the user
        assertEquals("fcm-9876514101", runBlocking { AppDatabase(activity).userDao().getUserById(uid)!!.firebaseToken })
    }

    /** The OTP login routes a banned user to the ban screen and one with no photos to add them. */
    @Test
    fun aBannedNumberSeesTheBanScreen() {
        server.ban(TestUsers.registerWithPhoto("9876514102"))
        assertEquals(R.id.banProfileFragment, signIn("9876514102"))
    }

    @Test
    fun aNumberWithNoPhotosGoesOnToAddThem() {
        runBlocking { TestUsers.registerByPhone(UserRepository(AppDatabase(RuntimeEnvironment.getApplication())), "9876514103") }
        assertEquals(R.id.addImageFragment, signIn("9876514103"))
    }

    /** Where the app may already read SMS, the code screen opens and signs in all the same. */
    @Test
    fun theCodeScreenWorksWhereSmsMayAlreadyBeRead() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS)
        TestUsers.registerWithPhoto("9876514104")
        assertEquals(R.id.profileFragment, signIn("9876514104"))
    }

    private fun signIn(phone: String): Int? {
        val activity = Screens.launch()
        SignInDevice.giveFcmToken("fcm-$phone")
        enterNumber(activity, phone)
        enterCode(activity, server.lastOtp(phone))
        return activity.mainNavController.currentDestination?.id
    }

    private fun enterNumber(activity: MainActivity, phone: String) {
        Screens.current(activity).requireView().findViewById<View>(R.id.emailLayout).performClick()
        Screens.settle { activity.mainNavController.currentDestination?.id == R.id.mobileLoginRegistrationFragment }
        val screen = Screens.current(activity).requireView()
        screen.findViewById<EditText>(R.id.inputField).setText(phone)
        screen.findViewById<View>(R.id.continueBtn).performClick()
        Screens.settle { activity.mainNavController.currentDestination?.id == R.id.otpVerificationFragment }
    }

    private fun enterCode(activity: MainActivity, code: String) {
        // the screen asks Firebase for the device's token as it opens; a person types after it has come
        Screens.settle { (Screens.current(activity) as OtpVerificationFragment).appHash != null }
        val screen = Screens.current(activity).requireView()
        listOf(R.id.nameField, R.id.emailField, R.id.phoneField, R.id.addressField).forEachIndexed { i, box ->
            screen.findViewById<EditText>(box).setText(code[i].toString())
        }
        screen.findViewById<View>(R.id.continueBtn).performClick()
        Screens.settle { activity.mainNavController.currentDestination?.id != R.id.otpVerificationFragment }
    }
}
