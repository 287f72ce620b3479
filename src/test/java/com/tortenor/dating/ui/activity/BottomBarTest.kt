package com.tortenor.dating.ui.activity

import android.view.View
import android.widget.TextView
import com.tortenor.dating.R
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.SettingsScreens
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.fragment.LikeFragment
import com.tortenor.dating.ui.fragment.chat.ConversationListFragment
import com.tortenor.dating.ui.fragment.chat.MatchListFragment
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bars above and below the screens: which screen shows them, the marked tab, the Home button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BottomBarTest {

    /** No bars signed out or on settings; home and the Chat tab mark their tab; Matches opens the match list. */
    @Test
    fun theBarsAndTheMarkedTabFollowTheScreen() {
        val start = Screens.launch()
        assertEquals(R.id.userLoginRegistrationFragment, start.mainNavController.currentDestination?.id)
        assertFalse(start.tortenorBar.isShown || start.bottomNavigation.isShown)
        Screens.signIn(TestUsers.registerWithPhoto("9876518802"))
        val activity = Screens.launch()
        fun marked(label: Int) = activity.findViewById<TextView>(label)?.currentTextColor == activity.getColor(R.color.tab_selected_text)
        assertTrue(activity.tortenorBar.isShown && activity.bottomNavigation.isShown && marked(R.id.nav_view_star_label))
        assertFalse(activity.chatMatchTransitionCl.isShown || marked(R.id.nav_view_chat_label))
        Screens.tap(activity.chatIv)
        Screens.settle { Screens.current(activity) is ConversationListFragment }
        assertTrue(marked(R.id.nav_view_chat_label) && !marked(R.id.nav_view_star_label))
        Screens.tap(activity.matchButton)
        Screens.settle { Screens.current(activity) is MatchListFragment && activity.highlightView.left == activity.matchButton.left }
        assertTrue(Screens.current(activity) is MatchListFragment && marked(R.id.nav_view_chat_label))
        assertEquals(activity.matchButton.right, activity.highlightView.right)
        val settings = SettingsScreens.openSettings("9876518803")
        assertFalse(settings.tortenorBar.isShown || settings.bottomNavigation.isShown)
    }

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
            Screens.tap(tab)
            Screens.settle { screen.isInstance(Screens.current(activity)) }
            assertTrue(screen.isInstance(Screens.current(activity)))
            Screens.tap(activity.homeIv)
            Screens.settle { Screens.current(activity) is MainProfileFragment }
            assertTrue("home from ${screen.simpleName}", Screens.current(activity) is MainProfileFragment)
        }
    }
}
