package com.tortenor.dating.ui.activity

import android.app.Activity
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Play's in-app update, played by the Play library's own FakeAppUpdateManager. The start's
 * check makes its manager with AppUpdateManagerFactory, which nothing can replace; the manager the
 * activity keeps (appUpdateManager) is what onResume asks, so the test hands the fake there.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    private val server = TestBackend.server

    @Test
    fun anUpdateInProgressIsResumedAndItsCompletionRestartsAtTheLoginScreen() {
        Screens.signIn(TestUsers.registerWithPhoto("9876514201"))
        val activity = Screens.launch()
        assertEquals(R.id.mainProfileFragment, activity.mainNavController.currentDestination?.id)

        // Play: an immediate update was accepted and is downloading when the user comes back.
        val play = FakeAppUpdateManager(activity)
        play.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        play.startUpdateFlowForResult(play.appUpdateInfo.result, AppUpdateType.IMMEDIATE, activity, activity.updateRequestCode)
        play.userAcceptsUpdate()
        play.downloadStarts()
        activity.appUpdateManager = play
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }

        // The update screen reports success: the session is dropped and the start runs again.
        play.downloadCompletes()
        shadowOf(activity).callOnActivityResult(activity.updateRequestCode, Activity.RESULT_OK, null)
        Screens.settle { activity.mainNavController.currentDestination?.id == R.id.userLoginRegistrationFragment }
        assertEquals("", TortenorApplication.prefs.prefs.getString("uid", null))
        assertEquals(R.id.userLoginRegistrationFragment, activity.mainNavController.currentDestination?.id)
    }

    @Test
    fun cancellingTheRequiredUpdateClosesTheApp() {
        val activity = Screens.launch()
        shadowOf(activity).callOnActivityResult(activity.updateRequestCode, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }
}
