package com.tortenor.dating.ui.activity

import android.view.View
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.fragment.LikeFragment
import com.tortenor.dating.ui.fragment.chat.ConversationListFragment
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom bar: its Home button returns to the home grid from the other tabs. */
@RunWith(RobolectricTestRunner::class)
class BottomBarTest {

    @Test
    fun theHomeButtonReturnsHomeFromTheLikesChatAndProfileTabs() {
        Screens.signIn(TestUsers.registerWithPhoto("9876518801"))
        val activity = Screens.launch()
        val tabs = listOf<Pair<View, Class<*>>>(
            activity.starIv to LikeFragment::class.java,
            activity.chatIv to ConversationListFragment::class.java,
            activity.profileIv to ProfileFragment::class.java,
        )
        for ((tab, screen) in tabs) {
            tab.performClick()
            Screens.settle { screen.isInstance(Screens.current(activity)) }
            assertTrue(screen.isInstance(Screens.current(activity)))
            activity.homeIv.performClick()
            Screens.settle { Screens.current(activity) is MainProfileFragment }
            assertTrue("home from ${screen.simpleName}", Screens.current(activity) is MainProfileFragment)
        }
    }
}
