package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.R
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J15: the home grid shows the other users the stand-in holds. */
@RunWith(RobolectricTestRunner::class)
class HomeGridTest {

    @Test
    fun theHomeGridShowsAnotherUsersCard() {
        val other = TestUsers.registerWithPhoto("9876515001")
        Screens.signIn(TestUsers.registerWithPhoto("9876515002"))
        val activity = Screens.launch()
        assertEquals(R.id.mainProfileFragment, activity.mainNavController.currentDestination?.id)
        val home = Screens.current(activity) as MainProfileFragment
        Screens.settle { home.sharedViewModel.adapter!!.items.any { it.uid == other } }
        assertTrue(home.sharedViewModel.adapter!!.items.any { it.uid == other })
        assertTrue(home.binding.profilesRv.childCount > 0)
    }
}
