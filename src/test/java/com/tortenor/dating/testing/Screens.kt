package com.tortenor.dating.testing

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.ui.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app started as a device starts it, and waited on while its screens and calls run. */
object Screens {

    /** The stored session of a signed-in user, as the login screens leave it. */
    fun signIn(uid: String) {
        TestBackend.server
        TortenorApplication.prefs.saveString("uid", uid)
    }

    /** Starts MainActivity and waits for the splash screen to move on (or [done]). */
    fun launch(intent: Intent? = null, done: () -> Boolean = { false }): MainActivity {
        Device.startProviders()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle { done() || activity.mainNavController.currentDestination?.id != R.id.splashScreenFragment }
        return activity
    }

    /**
     * Runs the main looper and lets background calls answer until [done]: up to 6 s of the app's
     * clock, and as long again in real time for the stand-in's answers.
     */
    fun settle(done: () -> Boolean) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** Taps [view] as a person can: it is shown, has room and takes taps (performClick alone ignores all three). */
    fun tap(view: View) {
        check(view.isShown && view.width > 0 && view.height > 0 && view.isClickable) { "can't tap ${view.resources.getResourceEntryName(view.id)}" }
        view.performClick()
    }

    /** The screen the nav host shows now. */
    fun current(activity: MainActivity): Fragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHost.childFragmentManager.fragments.last()
    }
}
