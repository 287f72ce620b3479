package com.tortenor.dating.ui.fragment

import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.SettingsScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings and the account (jobs J10, J71-J80), each from the app's start through its screens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** J10: the settings' log-out button ends the session and leaves for the welcome screen. */
    @Test
    fun logOutFromSettingsEndsOnTheWelcomeScreen() {
        val activity = SettingsScreens.openSettings("9876528010")
        (Screens.current(activity) as SettingsFragment).binding.secondButton.performClick()
        Screens.settle { SettingsScreens.at(activity) == R.id.onBoardingFragment }
        assertEquals(R.id.onBoardingFragment, SettingsScreens.at(activity))
        assertEquals("", TortenorApplication.prefs.prefs.getString("uid", null))
    }
}
