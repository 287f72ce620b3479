package com.tortenor.dating.ui.fragment.registration

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.tortenor.dating.R
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J04: the login screen's Google row, with the sign-in screen's answer played as Google's would be. */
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

    private fun signInWithGoogle(activity: MainActivity, email: String) {
        Screens.current(activity).requireView().findViewById<android.view.View>(R.id.googleLayout).performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val account = GoogleSignInAccount.fromAccount(Account(email, "com.google"))
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        Screens.settle { activity.mainNavController.currentDestination?.id != R.id.userLoginRegistrationFragment }
    }
}
