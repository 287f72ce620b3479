package com.tortenor.dating.ui.activity

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tortenor.dating.R
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A user whose selfie is not verified is nudged by a pop-up when the app comes back to the front; its button opens the screen it names. */
@RunWith(RobolectricTestRunner::class)
class ReminderPopupTest {

    private val server = TestBackend.server

    @Test
    fun anUnverifiedUserIsRemindedOnReturningToTheApp() {
        Screens.signIn(TestUsers.registerWithPhoto("9876514401", TestUsers.picture(Color.BLUE)))
        // the app was last opened yesterday
        RuntimeEnvironment.getApplication().getSharedPreferences("popup_prefs", 0).edit()
            .putLong("last_open_date", System.currentTimeMillis() - 24 * 60 * 60 * 1000L).commit()
        val activity = Screens.launch()
        assertEquals(R.id.mainProfileFragment, activity.mainNavController.currentDestination?.id)
        Screens.tap(activity.profileIv)
        Screens.settle { Screens.current(activity) is ProfileFragment }
        val page = Screens.current(activity)

        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))

        val popup = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals(activity.getString(R.string.modal_email_not_verified), popup.findViewById<TextView>(R.id.popupHeading)!!.text.toString())
        // tapped once the user's photo has come into the pop-up (and the pop-up is laid out anew),
        // its button opens the profile page, where verification starts, as the verification push
        // does: anew, over the profile page that shows
        val photo = popup.findViewById<ImageView>(R.id.img)!!
        Screens.settle { photo.drawable != null }
        Screens.settle { !photo.isLayoutRequested }
        Screens.tap(popup.findViewById<View>(R.id.verify)!!)
        Screens.settle { Screens.current(activity).let { it is ProfileFragment && it !== page } } // (resumed by hand above, the activity's lifecycle stays at STARTED)
        assertTrue(Screens.current(activity).let { it is ProfileFragment && it !== page })
    }

    /**
     * Each start counts one open of the day toward the reminders' limit, the stored and the fetched
     * user data alike, and shows its reminder on home, the screen after the splash.
     */
    @Test
    fun eachStartCountsOneOpenAndShowsItsReminderOnHome() {
        Screens.signIn(TestUsers.registerWithPhoto("9876514402"))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("popup_prefs", 0)
        prefs.edit().putLong("last_open_date", System.currentTimeMillis() - 26 * 60 * 60 * 1000L).commit()
        for (start in 1..3) {
            prefs.edit().remove("verify_last_shown").remove("quiz_last_shown").remove("photo_last_shown")
                .remove("profile_last_shown").remove("last_popup_time").commit()
            val before = ShadowDialog.getLatestDialog()
            val activity = Screens.launch()
            Screens.settle { prefs.getInt("app_opens_today", 0) == start }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            assertEquals(start, prefs.getInt("app_opens_today", 0))
            val popup = ShadowDialog.getLatestDialog()
            assertTrue("start $start shows no reminder", popup !== before && popup.isShowing)
            assertTrue(popup.findViewById<TextView>(R.id.popupHeading)!!.text.isNotEmpty())
            InstrumentationRegistry.getInstrumentation().run {
                callActivityOnPause(activity); callActivityOnStop(activity); callActivityOnDestroy(activity)
            }
        }
    }
}
