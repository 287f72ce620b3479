package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.testing.ProfileScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J58: the bottom bar's profile button opens the dashboard of the signed-in user, with their credits. */
@RunWith(RobolectricTestRunner::class)
class ProfileDashboardTest {

    @Test
    fun theProfileButtonShowsMyDashboard() {
        val activity = ProfileScreens.openDashboard("9876518001")
        val binding = ProfileScreens.waitFor<ProfileFragment>(activity) { it.binding.badgesTotalTv.text.isNotEmpty() }.binding
        assertEquals("Asha", binding.displayNameTv.text.toString())
        // photos, bio and basic details of nine parts
        assertEquals("33% completed", binding.profileProgressTv.text.toString())
        assertEquals("low", binding.activityLevelTv.text.toString())
        assertEquals("0", binding.badgesCompletedTv.text.toString())
        assertEquals("/3", binding.badgesTotalTv.text.toString())
        // a new user's credits: likes, super likes, rewinds, love quotes, AI songs
        ProfileScreens.waitFor<ProfileFragment>(activity) { it.binding.cityText.text.isNotEmpty() }
        assertEquals(listOf("25", "1", "1", "0", "1"), listOf(binding.cityText, binding.actionText, binding.ageText, binding.viewsText, binding.matchesText).map { it.text.toString() })
    }
}
