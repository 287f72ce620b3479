package com.tortenor.dating.testing

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps the "my profile" tests share: a signed-in user on the dashboard, screens waited for. */
object ProfileScreens {

    /** Registers a user with a photo, starts the app signed in and opens the profile tab. */
    fun openDashboard(phone: String): MainActivity {
        Screens.signIn(TestUsers.registerWithPhoto(phone))
        val activity = Screens.launch()
        Screens.tap(activity.profileIv)
        waitFor<ProfileFragment>(activity) { it.binding.profileProgressTv.text.isNotEmpty() }
        return activity
    }

    /** As [openDashboard], then the dashboard's card to the edit-profile hub, its user shown. */
    fun openEditHub(phone: String): MainActivity {
        val activity = openDashboard(phone)
        Screens.tap((Screens.current(activity) as ProfileFragment).binding.socialLinksCard)
        waitFor<EditProfileFragment>(activity) { it.user != null }
        return activity
    }

    /** Back from the current screen to the dashboard, and its completeness once it is fetched anew. */
    fun completenessOnReturn(activity: MainActivity, before: String): String {
        activity.onBackPressedDispatcher.onBackPressed()
        return waitFor<ProfileFragment>(activity) { it.binding.profileProgressTv.text.toString() != before }
            .binding.profileProgressTv.text.toString()
    }

    /** Waits until the nav host shows a [T] for which [ready] holds, and returns it. */
    inline fun <reified T : Fragment> waitFor(activity: MainActivity, crossinline ready: (T) -> Boolean = { true }): T {
        Screens.settle { (Screens.current(activity) as? T)?.let { it.isResumed && ready(it) } == true }
        return Screens.current(activity) as T
    }

    /** Lets the shown screen's calls answer for about a second and a half. */
    fun pause() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** Lays a view out at a phone's size, so lists make their rows. */
    fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
