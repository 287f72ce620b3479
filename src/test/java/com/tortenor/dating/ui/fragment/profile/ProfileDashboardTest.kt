package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.testing.ProfileScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J58: the bottom bar's profile button opens the dashboard of the signed-in user. */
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
    }
}
