package com.tortenor.dating.ui.fragment

import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.LikesUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment
import android.view.View
import android.widget.TextView
import com.tortenor.dating.R
import com.tortenor.dating.testing.LikesScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.DiscoveryRoutes
import stubs.backend.LikesRoutes

/** The likes tab: who liked me, and liking back from there. */
@RunWith(RobolectricTestRunner::class)
class LikesScreenTest {

    private val server = TestBackend.server

    /** The star tab lists who liked me; a tap opens the profile, whose like button likes back. */
    @Test
    fun theLikesTabListsWhoLikedMeAndLikesBack() {
        val me = DiscoveryUsers.register("9876530001", name = "Asha", gender = "female", seeking = "male")
        val other = LikesUsers.asNewUser("9876530002", "Ravi", gender = "male", seeking = "female") {
            sendRightSwipe(it, me, "like", false, "")
        }
        Screens.signIn(me)
        val activity = Screens.launch()
        Screens.tap(activity.starIv)
        Screens.settle { (Screens.current(activity) as? LikeFragment)?.binding?.rvLikes?.adapter?.itemCount == 1 }
        val likes = Screens.current(activity) as LikeFragment
        val card = LikesScreens.likeCard(likes.binding.rvLikes, 0)
        assertEquals("Ravi, 26", card.findViewById<TextView>(R.id.textView10).text.toString())
        Screens.tap(card.findViewById(R.id.cardView2))
        Screens.settle { Screens.current(activity) is SingleSwipeProfileFragment }
        val page = Screens.current(activity) as SingleSwipeProfileFragment
        Screens.settle { page.userViewModel.mtState.value != null }
        page.binding.swipeActionsLayout.findViewById<View>(R.id.likeButton).performClick()
        Screens.settle { DiscoveryRoutes.likesFrom(server, me).isNotEmpty() }
        assertEquals(listOf("$other:false:"), DiscoveryRoutes.likesFrom(server, me))
    }

    /** An open super-like card shows a verified liker's badge and opens the liker's page, and the list keeps its place to scroll back to. */
    @Test
    fun anOpenSuperLikeCardOpensTheLikersPage() {
        val me = DiscoveryUsers.register("9876530081", name = "Arun", gender = "male", seeking = "female")
        LikesUsers.asNewUser("9876530082", "Sara") {
            updateSelfie(it, "1") // Sara's selfie is verified
            sendRightSwipe(it, me, "like", true, "")
        }
        Screens.signIn(me)
        val activity = Screens.launch()
        Screens.tap(activity.starIv)
        Screens.settle { (Screens.current(activity) as? LikeFragment)?.binding?.rvSuperLikes?.adapter?.itemCount == 1 }
        val likes = Screens.current(activity) as LikeFragment
        val card = LikesScreens.likeCard(likes.binding.rvSuperLikes, 0)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.selfie_badge).visibility)
        Screens.tap(card.findViewById(R.id.itemCardView))
        Screens.settle { Screens.current(activity) is SingleSwipeProfileFragment }
        assertTrue(Screens.current(activity) is SingleSwipeProfileFragment)
        assertEquals(0, likes.likeViewModel.lastSuperLikeIndex)
    }

    /** A like past my unlock credits is locked; tapping it opens the unlock sheet, whose button opens the premium dialog. */
    @Test
    fun aLockedLikeOpensTheUnlockSheetAndItsButtonThePremiumDialog() {
        val me = DiscoveryUsers.register("9876530011", name = "Arun", gender = "male", seeking = "female")
        LikesUsers.asNewUser("9876530012", "Meera") { sendRightSwipe(it, me, "like", false, "") }
        LikesUsers.asNewUser("9876530013", "Tara") { sendRightSwipe(it, me, "like", false, "") }
        Screens.signIn(me)
        val activity = Screens.launch()
        Screens.tap(activity.starIv)
        Screens.settle { (Screens.current(activity) as? LikeFragment)?.binding?.rvLikes?.adapter?.itemCount == 2 }
        val likes = Screens.current(activity) as LikeFragment
        Screens.tap(LikesScreens.likeCard(likes.binding.rvLikes, 1).findViewById(R.id.cardView2))
        Screens.settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_unlock) != null }
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(Screens.current(activity), likes)
        sheet.findViewById<View>(R.id.btn_unlock).performClick()
        Screens.settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.banner_like_pager) != null }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.banner_like_pager) != null)
    }

    /** Likes within my unlock credits open, the ones past them are locked; unlocks bought on the server open the next. */
    @Test
    fun likesPastTheUnlockCreditsAreLockedUntilMoreUnlocksAreBought() {
        val me = DiscoveryUsers.register("9876530071", name = "Arun", gender = "male", seeking = "female")
        LikesUsers.asNewUser("9876530072", "Nila") { sendRightSwipe(it, me, "like", false, "") }
        LikesUsers.asNewUser("9876530073", "Rhea") { sendRightSwipe(it, me, "like", false, "") }
        Screens.signIn(me)
        val activity = Screens.launch()
        Screens.tap(activity.starIv)
        Screens.settle { (Screens.current(activity) as? LikeFragment)?.binding?.rvLikes?.adapter?.itemCount == 2 }
        var likes = Screens.current(activity) as LikeFragment
        // an open card shows its name; a locked one hides it and counts down to its expiry
        assertEquals(View.VISIBLE, LikesScreens.likeCard(likes.binding.rvLikes, 0).findViewById<View>(R.id.textView10).visibility)
        val locked = LikesScreens.likeCard(likes.binding.rvLikes, 1)
        assertEquals(View.GONE, locked.findViewById<View>(R.id.textView10).visibility)
        Screens.settle { locked.findViewById<TextView>(R.id.tvExpiredTime).text.isNotEmpty() }
        assertTrue(locked.findViewById<TextView>(R.id.tvExpiredTime).text.isNotEmpty())

        LikesRoutes.grant(server, me, "unlockLike", 1)
        val again = Screens.launch()
        Screens.tap(again.starIv)
        Screens.settle { (Screens.current(again) as? LikeFragment)?.binding?.rvLikes?.adapter?.itemCount == 2 }
        likes = Screens.current(again) as LikeFragment
        Screens.tap(LikesScreens.likeCard(likes.binding.rvLikes, 1).findViewById(R.id.cardView2))
        Screens.settle { Screens.current(again) is SingleSwipeProfileFragment }
        assertTrue(Screens.current(again) is SingleSwipeProfileFragment)
    }
}
