package com.tortenor.dating.ui.fragment.chat

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.PersonaRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.adapter.chat.NormalMatchAdapter
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.LikesScreens
import com.tortenor.dating.testing.LikesUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.DiscoveryRoutes

/** The chat area's Match tab: my matches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MatchListScreenTest {

    private val server = TestBackend.server

    /**
     * After a mutual like the Match tab lists the match, with the badge of a verified one; a
     * tap opens the conversation with them.
     * The list is built once while it is shown, so the card under the finger stays.
     */
    @Test
    fun theMatchTabListsAMutualLikeAndOpensItsChat() {
        val me = DiscoveryUsers.register("9876530031", name = "Asha", gender = "female", seeking = "male")
        val others = listOf("9876530032" to "Dev", "9876530033" to "Ravi").map { (phone, name) ->
            LikesUsers.asNewUser(phone, name, gender = "male", seeking = "female") {
                if (name == "Dev") updateSelfie(it, "1") // Dev's selfie is verified, Ravi's not
                sendRightSwipe(it, me, "like", false, "")
            }
        }
        likeBack(me, others)
        Screens.signIn(me)
        val activity = Screens.launch()
        val matches = openMatchTab(activity, 2)
        val list = matches.binding.users.adapter
        Screens.pass()
        assertSame(list, matches.binding.users.adapter)
        val card = matches.binding.users.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Dev, 26", card.findViewById<TextView>(R.id.nameTextView).text.toString())
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.verifiedIcon).visibility)
        assertEquals(View.GONE, matches.binding.users.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.verifiedIcon).visibility)
        Screens.tap(card)
        Screens.settle { activity.mainNavController.currentDestination?.id != R.id.matchListFragment }
        assertEquals(R.id.messageListFragment, activity.mainNavController.currentDestination?.id)
        assertEquals(others[0], activity.mainNavController.currentBackStackEntry?.arguments?.getString("receiverUid"))
    }

    /** A mutual Fii like (each sent with the persona profile's call) makes a card on the Fii row, which opens that user's chat. */
    @Test
    fun aMutualFiiLikeShowsOnTheFiiRowAndOpensItsChat() {
        val me = DiscoveryUsers.register("9876530131", name = "Asha", gender = "female", seeking = "male")
        val other = LikesUsers.asNewUser("9876530132", "Kabir", gender = "male", seeking = "female") {
            PersonaRepository().sendFiiLike(it, me, "", "like", "Adventurer")
        }
        assertEquals("It's a match", runBlocking { PersonaRepository().sendFiiLike(me, other, "", "like", "Adventurer") }.message)
        Screens.signIn(me)
        val activity = Screens.launch()
        Screens.tap(activity.chatIv)
        Screens.settle { Screens.current(activity) is ConversationListFragment }
        Screens.tap(activity.matchButton)
        Screens.settle { (Screens.current(activity) as? MatchListFragment)?.binding?.fiiList?.findViewHolderForAdapterPosition(0) != null }
        val card = (Screens.current(activity) as MatchListFragment).binding.fiiList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Kabir, 26", card.findViewById<TextView>(R.id.nameTextView).text.toString())
        Screens.tap(card)
        Screens.settle { activity.mainNavController.currentDestination?.id == R.id.messageListFragment }
        assertEquals(other, activity.mainNavController.currentBackStackEntry?.arguments?.getString("receiverUid"))
    }

    /** 12 matches come in the stand-in's pages of 10: page 2 once the grid is swiped to the first page's end, and each match once. */
    @Test
    fun twelveMatchesComeInTwoPagesEachShownOnce() {
        val me = DiscoveryUsers.register("9876530091", name = "Asha", gender = "female", seeking = "male")
        val others = (1..12).map { n ->
            LikesUsers.asNewUser("98765301%02d".format(n), "Man$n", gender = "male", seeking = "female") { sendRightSwipe(it, me, "like", false, "") }
        }
        likeBack(me, others)
        Screens.signIn(me)
        val matches = openMatchTab(Screens.launch(), 10)
        val grid = matches.binding.users
        grid.scrollBy(0, grid.height)
        Screens.settle { grid.adapter!!.itemCount >= 12 }
        Screens.pass()
        assertEquals(others, (grid.adapter as NormalMatchAdapter).normalMatches.map { it.receiverUid })
        grid.scrollBy(0, grid.height)
        matches.binding.root.fullScroll(View.FOCUS_DOWN)
        Screens.settle { grid.findViewHolderForAdapterPosition(11)?.itemView?.getGlobalVisibleRect(Rect()) == true }
    }

    /** A user with no likes reads on the Chat tab, then on the Match tab, that there is nothing there yet. */
    @Test
    fun aNewUserReadsThatTheChatAndMatchTabsAreEmpty() {
        Screens.signIn(DiscoveryUsers.register("9876530121", name = "Asha", gender = "female", seeking = "male"))
        val activity = Screens.launch()
        Screens.tap(activity.chatIv)
        Screens.settle { (Screens.current(activity) as? ConversationListFragment)?.binding?.includedLayout?.rootLayout?.isShown == true }
        assertEquals("No chats yet", shownWords(activity, R.id.text06d6))
        Screens.tap(activity.matchButton)
        Screens.settle { (Screens.current(activity) as? MatchListFragment)?.binding?.emptyLayout?.isShown == true }
        assertEquals("No matches yet", shownWords(activity, R.id.text06d6))
        assertEquals("When you and someone like each other, you match and show up here.", shownWords(activity, R.id.text06d7))
    }

    /** The words of the current screen's [id], as long as they are on the screen. */
    private fun shownWords(activity: MainActivity, id: Int): String {
        val words = Screens.current(activity).requireView().findViewById<TextView>(id)
        assertTrue("${words.resources.getResourceEntryName(id)} is not shown", words.isShown && words.getGlobalVisibleRect(Rect()))
        return words.text.toString()
    }

    private fun likeBack(me: String, others: List<String>) = runBlocking {
        val repository = UserRepository(AppDatabase(RuntimeEnvironment.getApplication()))
        others.forEach { repository.sendRightSwipe(me, it, "swipe", false, "") }
    }

    /** The chat area's Match tab, once its grid holds [count] matches. */
    private fun openMatchTab(activity: MainActivity, count: Int): MatchListFragment {
        Screens.tap(activity.chatIv)
        Screens.settle { Screens.current(activity) is ConversationListFragment }
        Screens.tap(activity.matchButton)
        Screens.settle { ((Screens.current(activity) as? MatchListFragment)?.binding?.users?.adapter?.itemCount ?: 0) >= count }
        return Screens.current(activity) as MatchListFragment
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
