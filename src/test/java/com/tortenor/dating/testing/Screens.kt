package com.tortenor.dating.testing

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.ui.activity.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant

/** The app started as a device starts it, and waited on while its screens and calls run. */
object Screens {

    /** The stored session of a signed-in user, as the login screens leave it. */
    fun signIn(uid: String) {
        TestBackend.server
        TortenorApplication.prefs.saveString("uid", uid)
    }

    /** The activities the running test started (ended as the next one begins: [EndOfTest]). */
    val started = mutableListOf<MainActivity>()

    /** Starts MainActivity and waits for the splash screen to move on (or [done]). */
    fun launch(intent: Intent? = null, done: () -> Boolean = { false }): MainActivity {
        Device.startProviders()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { started += it }
        settle { done() || activity.mainNavController.currentDestination?.id != R.id.splashScreenFragment }
        return activity
    }

    /**
     * Runs the main looper and lets background calls answer until [done], and fails if that takes
     * more than a minute of real time. The app's clock moves on 100 ms a step (as long again in
     * real time) for up to 6 s; after that only what is due runs while the stand-in's answers are
     * waited for, so a slow machine does not move the app's clock on.
     */
    fun settle(done: () -> Boolean) {
        val deadline = Instant.now().plusSeconds(60) // the real clock: the app's runs only as the looper is told
        var steps = 0
        while (true) {
            shadowOf(Looper.getMainLooper()).run { if (steps++ < 60) idleFor(Duration.ofMillis(100)) else idle() }
            if (done()) return
            assertTrue("the wait at ${Throwable().stackTrace[1]} did not end within 60 s", Instant.now().isBefore(deadline))
            Thread.sleep(100)
        }
    }

    /** Lets 6 s of the app's clock pass, as long again in real time: for what must not come (a call not made). */
    fun pass() {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /** Taps [view] as a person can: scrolled to, only when it is shown on the screen, has room and takes taps. */
    fun tap(view: View) {
        val name = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        assertTrue("$name is not shown", view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect()))
        assertTrue("$name takes no tap", view.isClickable)
        view.performClick()
    }

    /** The screen the nav host shows now. */
    fun current(activity: MainActivity): Fragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHost.childFragmentManager.fragments.last()
    }
}
