package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.testing.ProfileScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.DiscoveryRoutes

/** The bottom bar's profile button opens the dashboard of the signed-in user, with their credits. */
@RunWith(RobolectricTestRunner::class)
class ProfileDashboardTest {

    @Test
    fun theProfileButtonShowsMyDashboard() {
        val activity = ProfileScreens.openDashboard("9876518001")
        val dashboard = ProfileScreens.waitFor<ProfileFragment>(activity) {
            listOf(it.binding.badgesTotalTv, it.binding.activityLevelTv, it.binding.displayNameTv).all { view -> view.text.isNotEmpty() }
        }
        val binding = dashboard.binding
        assertEquals("Asha", binding.displayNameTv.text.toString())
        // photos, bio and basic details of nine parts
        assertEquals("33% completed", binding.profileProgressTv.text.toString())
        assertEquals("low", binding.activityLevelTv.text.toString())
        assertEquals("0", binding.badgesCompletedTv.text.toString())
        assertEquals("/3", binding.badgesTotalTv.text.toString())
        // a new user's credits: likes, super likes, rewinds, love quotes, AI songs
        ProfileScreens.waitFor<ProfileFragment>(activity) { it.binding.cityText.text.isNotEmpty() }
        assertEquals(listOf("25", "1", "1", "0", "1"), listOf(binding.cityText, binding.actionText, binding.ageText, binding.viewsText, binding.matchesText).map { it.text.toString() })
        // only a used-up credit's offer takes taps (the love quotes); the edit and selfie buttons keep theirs
        assertEquals(listOf(false, true, true, false, true, true), listOf(binding.quickCards.superlikeCard, binding.mtPackCard, binding.astroProfileCard,
            binding.modeSelectorCard, binding.settingsBtn, binding.selfieVerifyLayout).map { it.isClickable })

        // love quotes bought meanwhile show on the return from settings: the tab fetches the credits itself
        DiscoveryRoutes.grant(TestBackend.server, dashboard.uid, "loveQuote", 2)
        Screens.tap(binding.optionsBtn)
        Screens.settle { Screens.current(activity) !is ProfileFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        val again = ProfileScreens.waitFor<ProfileFragment>(activity) { it.binding.viewsText.text.toString() == "2" }
        assertEquals("2", again.binding.viewsText.text.toString())
    }
}
