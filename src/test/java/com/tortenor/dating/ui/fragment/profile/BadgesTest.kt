package com.tortenor.dating.ui.fragment.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.testing.ProfileScreens
import com.tortenor.dating.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The dashboard's badges open the badges screen; a badge's button leads to its action. */
@RunWith(RobolectricTestRunner::class)
class BadgesTest {

    @Test
    fun myBadgesShowTheirProgressAndPerfectionistLeadsToEditProfile() {
        val activity = ProfileScreens.openDashboard("9876518002")
        Screens.tap((Screens.current(activity) as ProfileFragment).binding.badgeOneLayout)
        val badges = ProfileScreens.waitFor<BadgeFragment>(activity) { it.binding.engagementCount.text.isNotEmpty() }.binding
        assertEquals("0/2", badges.activityCount.text.toString())
        assertEquals("0/1", badges.engagementCount.text.toString())

        ProfileScreens.layout(badges.root)
        val perfectionist = badges.engagementRecycler.findViewHolderForAdapterPosition(0)!!.itemView
        perfectionist.performClick()
        Screens.settle { ShadowDialog.getLatestDialog()?.findViewById<View>(2131362605) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(2131362605).performClick()
        ProfileScreens.waitFor<EditProfileFragment>(activity)
        assertEquals(R.id.editProfileFragment, activity.mainNavController.currentDestination?.id)
    }
}
