package com.tortenor.dating.ui.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.tortenor.dating.R
import com.tortenor.dating.testing.DiscoveryScreens
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.DiscoveryRoutes

/** A love quote, from a profile's page through the quote screens, paid from the quote credit. */
@RunWith(RobolectricTestRunner::class)
class LoveQuoteSendTest {

    private val server = TestBackend.server

    /** [me], with a quote credit, on [other]'s profile page, then through the onboarding to the quote list. */
    private fun openQuoteList(other: String, me: String): MainActivity {
        DiscoveryRoutes.grant(server, me, "loveQuote", 1)
        val opened = DiscoveryScreens.openProfileOf(me, other)
        val activity = opened.activity
        Screens.settle { opened.page.loveQuote == 1 }
        opened.page.binding.actionAnimation.performClick()

        Screens.settle { Screens.current(activity) is LoveQuoteeOnboardFragment }
        (Screens.current(activity) as LoveQuoteeOnboardFragment).binding.continueButton.performClick()
        Screens.settle { Screens.current(activity) is LoveQuoteeSelectionFragment }
        return activity
    }

    @Test
    fun aQuotePickedOnTheProfilePageIsSent() {
        val other = DiscoveryUsers.register("9876515401", name = "Bela")
        val me = DiscoveryUsers.register("9876515402")
        val activity = openQuoteList(other, me)
        val list = (Screens.current(activity) as LoveQuoteeSelectionFragment).binding.recyclerList
        Screens.settle { list.adapter?.itemCount == 2 }
        Screens.settle { list.childCount == 2 }
        val first: RecyclerView.ViewHolder = list.findViewHolderForAdapterPosition(0)!!
        Screens.tap(first.itemView.findViewById<View>(R.id.ll_02))

        Screens.settle { Screens.current(activity) is LoveQuoteeSendFragment }
        val send = Screens.current(activity) as LoveQuoteeSendFragment
        val quote = send.binding.messageText.text.toString()
        send.binding.root.findViewById<View>(R.id.sendQuoteBtn).performClick()
        Screens.settle { DiscoveryRoutes.actionsOf(server, me).isNotEmpty() }
        assertEquals(listOf("quote:$other:$quote"), DiscoveryRoutes.actionsOf(server, me))
        assertEquals("0", DiscoveryRoutes.credits(server, me)["loveQuote"])
    }

    /** With the GIF sheet open the screen is made again (the phone turned): the sheet is made again with it. */
    @Test
    fun theGifSheetOutlivesTheScreenBeingMadeAgain() {
        val activity = openQuoteList(DiscoveryUsers.register("9876515404", name = "Bela"), DiscoveryUsers.register("9876515405"))
        val list = (Screens.current(activity) as LoveQuoteeSelectionFragment).binding.recyclerList
        Screens.settle { list.childCount == 2 }
        Screens.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_02))
        Screens.settle { Screens.current(activity) is LoveQuoteeSendFragment }
        val send = Screens.current(activity) as LoveQuoteeSendFragment
        Screens.tap(send.binding.gifButton)
        Screens.settle { activity.supportFragmentManager.fragments.any { it is BottomSheetGIFLayoutFragment } }
        // made again from its saved state, as the system does on a turn
        activity.recreate()
        val resumed = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED) }
        Screens.settle { resumed().any { it !== activity } }
        val again = resumed().single() as MainActivity
        assertTrue(again.supportFragmentManager.fragments.any { it is BottomSheetGIFLayoutFragment })
    }

    /** With no quote credit the love-quote button opens the premium dialog and no quote screen. */
    @Test
    fun noQuoteCreditShowsThePremiumDialog() {
        val other = DiscoveryUsers.register("9876515411", name = "Bela")
        val me = DiscoveryUsers.register("9876515412")
        val opened = DiscoveryScreens.openProfileOf(me, other)
        Screens.settle { opened.page.userViewModel.mtState.value != null }
        opened.page.binding.actionAnimation.performClick()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.banner_like_pager))
        assertTrue(Screens.current(opened.activity) is SingleSwipeProfileFragment)
    }

    /** The back key on the quote list returns to the profile page it was opened from. */
    @Test
    fun backFromTheQuoteListReturnsToTheProfilePage() {
        val other = DiscoveryUsers.register("9876515421", name = "Bela")
        val activity = openQuoteList(other, DiscoveryUsers.register("9876515422"))
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.settle { Screens.current(activity) is SingleSwipeProfileFragment }
        assertTrue(Screens.current(activity) is SingleSwipeProfileFragment)
    }
}
