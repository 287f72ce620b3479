package com.tortenor.dating.ui.activity

import android.content.Intent
import androidx.appcompat.widget.AppCompatButton
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.testing.Device
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.utils.SecurePrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher activity routes the user from the splash screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val server = TestBackend.server
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun withNoStoredUserTheSplashLeadsToTheLoginScreen() {
        assertEquals(R.id.userLoginRegistrationFragment, launchAndSettle())
    }

    @Test
    fun aUserTheServerKnowsGoesToTheHomeGrid() {
        signIn(TestUsers.registerWithPhoto("9876500101"))
        assertEquals(R.id.mainProfileFragment, launchAndSettle())
    }

    @Test
    fun aBannedUserGoesToTheBanScreen() {
        val uid = TestUsers.registerWithPhoto("9876500102")
        server.ban(uid)
        signIn(uid)
        assertEquals(R.id.banProfileFragment, launchAndSettle())
    }

    /** The ban screen's button writes to support. */
    @Test
    fun theBanScreenButtonWritesToSupport() {
        val uid = TestUsers.registerWithPhoto("9876510901")
        server.ban(uid)
        signIn(uid)
        assertEquals(R.id.banProfileFragment, launchAndSettle())
        Device.installMailApp()
        val screen = Screens.current(activity).requireView()
        screen.touchables.filterIsInstance<AppCompatButton>().first().performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
    }

    /** A session the server no longer knows ends in the app's logout and the login screen, each session anew. */
    @Test
    fun anExpiredSessionLogsTheUserOutToTheLoginScreen() {
        val uid = TestUsers.registerWithPhoto("9876511001")
        repeat(2) {
            // signed in (a session as the login screens save it) with a session the server has ended
            signIn(uid)
            SecurePrefs.saveTokens(app, "expired-token", "expired-refresh-token")
            assertEquals(R.id.splashScreenFragment, launchAndSettle { shadowOf(app).peekNextStartedActivity() != null })
            val restart = shadowOf(app).nextStartedActivity
            assertEquals(true, restart.getBooleanExtra("logout", false))
            assertEquals("", SecurePrefs.getEncryptedPrefs(app).getString("access_token", null))
            assertEquals(R.id.userLoginRegistrationFragment, launchAndSettle(restart))
        }
    }

    private fun signIn(uid: String) = Screens.signIn(uid)

    private lateinit var activity: MainActivity

    private fun launchAndSettle(intent: Intent? = null, done: () -> Boolean = { false }): Int? {
        activity = Screens.launch(intent, done)
        return activity.mainNavController.currentDestination?.id
    }
}
