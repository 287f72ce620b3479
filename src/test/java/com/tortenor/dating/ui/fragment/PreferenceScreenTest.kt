package com.tortenor.dating.ui.fragment

import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The discovery preferences, from the toolbar's preference icon. */
@RunWith(RobolectricTestRunner::class)
class PreferenceScreenTest {

    private fun openPreferences(activity: MainActivity): PreferenceFragment {
        activity.preference.performClick()
        Screens.settle { Screens.current(activity) is PreferenceFragment }
        val screen = Screens.current(activity) as PreferenceFragment
        Screens.settle { screen.binding.e.text.isNotEmpty() }
        return screen
    }

    /** The distance set and saved is the one the screen shows when opened again; save goes home. */
    @Test
    fun aSavedDistanceIsShownWhenThePreferencesOpenAgain() {
        Screens.signIn(DiscoveryUsers.register("9876515201"))
        val activity = Screens.launch()
        val screen = openPreferences(activity)
        assertEquals("40", screen.binding.e.text.toString())   // the registration's distance

        screen.binding.f.progress = 80
        Screens.tap(screen.binding.root.findViewById<View>(R.id.savePreferenceBtn))
        Screens.settle { Screens.current(activity) is MainProfileFragment }
        assertTrue(Screens.current(activity) is MainProfileFragment)

        assertEquals("80", openPreferences(activity).binding.e.text.toString())
    }
}
