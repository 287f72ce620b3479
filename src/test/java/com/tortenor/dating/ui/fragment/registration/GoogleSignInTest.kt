package com.tortenor.dating.ui.fragment.registration

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login screen's Google row, with the sign-in screen's answer played as Google's would be. */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {

    private val server = TestBackend.server

    @Test
    fun aNewGoogleAccountIsSentToRegistrationWithItsEmail() {
        val activity = Screens.launch()
        assertEquals(R.id.userLoginRegistrationFragment, activity.mainNavController.currentDestination?.id)

        signInWithGoogle(activity, "asha.9876514001@gmail.example")

        assertEquals(R.id.userBasicDetailsFragment, activity.mainNavController.currentDestination?.id)
        val args = Screens.current(activity).requireArguments()
        assertEquals("google", args.getString("response_type"))
        assertEquals("asha.9876514001@gmail.example", args.getString("email"))
    }

    /** A known account signs in: its session is kept and, with no photos yet, it goes on to add them. */
    @Test
    fun aKnownGoogleAccountSignsInAndGoesOnToAddPhotos() {
        val uid = registerWithGoogle("ravi.9876514002@gmail.example")
        val activity = Screens.launch()
        signInWithGoogle(activity, "ravi.9876514002@gmail.example")

        assertEquals(R.id.addImageFragment, activity.mainNavController.currentDestination?.id)
        assertEquals(uid, TortenorApplication.prefs.prefs.getString("uid", null))
    }

    @Test
    fun aBannedGoogleAccountIsShownTheBanScreen() {
        server.ban(registerWithGoogle("meera.9876514003@gmail.example"))
        val activity = Screens.launch()
        signInWithGoogle(activity, "meera.9876514003@gmail.example")

        assertEquals(R.id.banProfileFragment, activity.mainNavController.currentDestination?.id)
    }

    /** An account registered earlier by Google sign-up, as the registration screens send it. */
    private fun registerWithGoogle(email: String): String = runBlocking {
        UserRepository(AppDatabase(RuntimeEnvironment.getApplication())).userRegistrationRepository(
            listOf(21, 30), "", "robolectric", "Ravi", 40, "01/01/1995", email, "Capricorn", "", "fcm-token",
            "", "man", "true", "woman", "en", "18.52", "73.85", "", arrayListOf("Music", "Travel", "Food"),
            "google", "", "", "", "", "", emptyList(), emptyList(), emptyList()
        ).user.uid
    }

    private fun signInWithGoogle(activity: MainActivity, email: String) {
        Screens.current(activity).requireView().findViewById<android.view.View>(R.id.googleLayout).performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val account = GoogleSignInAccount.fromAccount(Account(email, "com.google"))
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        Screens.settle { activity.mainNavController.currentDestination?.id != R.id.userLoginRegistrationFragment }
    }
}
