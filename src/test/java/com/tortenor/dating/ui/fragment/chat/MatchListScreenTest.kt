package com.tortenor.dating.ui.fragment.chat

import android.view.View
import android.widget.TextView
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.LikesScreens
import com.tortenor.dating.testing.LikesUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.DiscoveryRoutes

/** The chat area's Match tab: my matches. */
@RunWith(RobolectricTestRunner::class)
class MatchListScreenTest {

    private val server = TestBackend.server

    /** J33: after a mutual like the Match tab lists the match; a tap opens the conversation with them. */
    @Test
    fun theMatchTabListsAMutualLikeAndOpensItsChat() {
        val me = DiscoveryUsers.register("9876530031", name = "Asha", gender = "female", seeking = "male")
        val other = LikesUsers.asNewUser("9876530032", "Dev", gender = "male", seeking = "female") {
            sendRightSwipe(it, me, "like", false, "")
        }
        runBlocking { UserRepository(AppDatabase(RuntimeEnvironment.getApplication())).sendRightSwipe(me, other, "swipe", false, "") }
        Screens.signIn(me)
        val activity = Screens.launch()
        Screens.tap(activity.chatIv)
        Screens.settle { Screens.current(activity) is ConversationListFragment }
        Screens.tap(activity.matchButton)
        Screens.settle { (Screens.current(activity) as? MatchListFragment)?.binding?.users?.adapter?.itemCount == 1 }
        val matches = Screens.current(activity) as MatchListFragment
        val card = LikesScreens.likeCard(matches.binding.users, 0)
        assertEquals("Dev, 26", card.findViewById<TextView>(R.id.nameTextView).text.toString())
        card.performClick()
        Screens.settle { activity.mainNavController.currentDestination?.id != R.id.matchListFragment }
        assertEquals(R.id.messageListFragment, activity.mainNavController.currentDestination?.id)
        assertEquals(other, activity.mainNavController.currentBackStackEntry?.arguments?.getString("receiverUid"))
    }

    /** A love quote either way makes a quote match, with its text; a like not liked back makes no match. */
    @Test
    fun aLoveQuoteMakesAQuoteMatchAndAOneWayLikeNone() {
        val me = DiscoveryUsers.register("9876530051", name = "Asha", gender = "female", seeking = "male")
        LikesUsers.asNewUser("9876530052", "Omar", gender = "male", seeking = "female") {
            DiscoveryRoutes.grant(server, it, "loveQuote", 1)
            sendLoveQuotee(it, me, "You had me at hello.", "gifs/hearts.gif", "backgrounds/rose.png", "profile")
        }
        LikesUsers.asNewUser("9876530053", "Jay", gender = "male", seeking = "female") {
            sendRightSwipe(it, me, "like", false, "")
        }
        Screens.signIn(me)
        val activity = Screens.launch()
        Screens.tap(activity.chatIv)
        Screens.settle { Screens.current(activity) is ConversationListFragment }
        Screens.tap(activity.matchButton)
        Screens.settle { (Screens.current(activity) as? MatchListFragment)?.binding?.quoteList?.adapter?.itemCount == 1 }
        val matches = Screens.current(activity) as MatchListFragment
        val card = LikesScreens.likeCard(matches.binding.quoteList, 0)
        assertEquals("Omar, ", card.findViewById<TextView>(R.id.nameText).text.toString())
        assertEquals("You had me at hello.", card.findViewById<TextView>(R.id.quoteText).text.toString())
        assertEquals(View.GONE, matches.binding.users.visibility)
    }
}
