package com.tortenor.dating.testing

import com.tortenor.dating.R
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import org.junit.Assert.assertEquals

/** The way to the settings screen a signed-in user takes: home, the profile tab, its options button. */
object SettingsScreens {

    /** The destination the main nav controller is on. */
    fun at(activity: MainActivity): Int? = activity.mainNavController.currentDestination?.id

    /** A new user with a photo, signed in, started on the home grid and taken to settings. */
    fun openSettings(phone: String): MainActivity {
        Screens.signIn(TestUsers.registerWithPhoto(phone))
        val activity = Screens.launch()
        assertEquals(R.id.mainProfileFragment, at(activity))
        Screens.tap(activity.profileIv)
        Screens.settle { Screens.current(activity) is ProfileFragment }
        Screens.tap((Screens.current(activity) as ProfileFragment).binding.optionsBtn)
        Screens.settle { at(activity) == R.id.settingsFragment && Screens.current(activity).isResumed }
        assertEquals(R.id.settingsFragment, at(activity))
        return activity
    }
}
