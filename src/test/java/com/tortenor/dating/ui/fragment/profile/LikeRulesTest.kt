package com.tortenor.dating.ui.fragment.profile

import android.view.View
import android.widget.TextView
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.SecurePrefs
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.testing.DiscoveryScreens
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.DiscoveryRoutes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The rules the like and super-like buttons rest on: the credits from the Mt record, the upsell, the grid. */
@RunWith(RobolectricTestRunner::class)
class LikeRulesTest {

    private val server = TestBackend.server

    /** Taps a button of the page once the page has shown its profile (which wires the buttons). */
    private fun SingleSwipeProfileFragment.tap(id: Int): Boolean {
        val button = binding.swipeActionsLayout.findViewById<View>(id)
        Screens.settle { button.hasOnClickListeners() }
        return button.performClick()
    }

    /** Waits until the page has applied this user's credits, [quota] of which is used up. */
    private fun SingleSwipeProfileFragment.showsNone(quota: SingleSwipeProfileFragment.() -> String) =
        Screens.settle { userViewModel.mtState.value != null && quota() == "0" }

    /** With no likes left a man is offered more likes and no like is sent; a woman seeking men likes on. */
    @Test
    fun noLikesLeftShowsTheNoLikesSheetExceptToAWomanSeekingMen() {
        val other = DiscoveryUsers.register("9876515301", name = "Bela")
        val man = DiscoveryUsers.register("9876515302", gender = "male", seeking = "female")
        DiscoveryRoutes.useUp(server, man, "like")
        val page = DiscoveryScreens.openProfileOf(man, other).page
        page.showsNone { likeLimit }
        TortenorApplication.prefs.saveInt(0, "likes_count_key") // not a tenth like (earlier tests' likes count in this process)
        page.tap(R.id.likeButton)
        // the sheet shows the next profiles' faces; with fewer than four at hand the premium dialog comes instead
        val upsell = if (page.nextProfileImages.size > 3) R.id.cardBtn else R.id.banner_like_pager
        assertNotNull(ShadowDialog.getLatestDialog()?.findViewById<View>(upsell))
        Screens.pass()
        assertEquals(emptyList<String>(), DiscoveryRoutes.likesFrom(server, man))

        val woman = DiscoveryUsers.register("9876515303", gender = "female", seeking = "male")
        DiscoveryRoutes.useUp(server, woman, "like")
        val womansPage = DiscoveryScreens.openProfileOf(woman, other).page
        womansPage.showsNone { likeLimit }
        womansPage.tap(R.id.likeButton)
        Screens.settle { DiscoveryRoutes.likesFrom(server, woman).isNotEmpty() }
        assertEquals(listOf("$other:false:"), DiscoveryRoutes.likesFrom(server, woman))
    }

    /** The 10th like of the day shows the super-like upsell sheet instead of liking. */
    @Test
    fun theTenthLikeOfTheDayShowsTheSuperLikeSheet() {
        val other = DiscoveryUsers.register("9876515311", name = "Bela")
        val me = DiscoveryUsers.register("9876515312")
        TortenorApplication.prefs.saveString("last_popup_date_key", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))
        TortenorApplication.prefs.saveInt(10, "likes_count_key")
        val page = DiscoveryScreens.openProfileOf(me, other).page
        page.tap(R.id.likeButton)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(2131364212))
        assertEquals(1, TortenorApplication.prefs.sharedPreferences.getInt("popup_count_key", 0))
        assertEquals(emptyList<String>(), DiscoveryRoutes.likesFrom(server, me))
    }

    /** With no super-like left the super-like button opens the premium dialog and sends nothing. */
    @Test
    fun noSuperLikeLeftShowsThePremiumDialog() {
        val other = DiscoveryUsers.register("9876515321", name = "Bela")
        val me = DiscoveryUsers.register("9876515322")
        DiscoveryRoutes.useUp(server, me, "superlike")
        val page = DiscoveryScreens.openProfileOf(me, other).page
        page.showsNone { superLikeLimit }
        page.tap(R.id.superLikeButton)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.banner_like_pager))
        assertEquals(emptyList<String>(), DiscoveryRoutes.likesFrom(server, me))
    }

    /** A profile liked or rejected is gone from the grid when it loads again. */
    @Test
    fun aProfileActedOnIsNotInTheGridAgain() {
        val liked = DiscoveryUsers.register("9876515331", name = "Bela")
        val me = DiscoveryUsers.register("9876515332")
        val opened = DiscoveryScreens.openProfileOf(me, liked)
        opened.page.tap(R.id.likeButton)
        Screens.settle { DiscoveryRoutes.likesFrom(server, me).isNotEmpty() }
        val again = Screens.launch()
        val home = Screens.current(again) as MainProfileFragment
        Screens.settle { home.sharedViewModel.adapter!!.items.isNotEmpty() }
        assertTrue(home.sharedViewModel.adapter!!.items.none { it.uid == liked })
    }

    /** Liking back someone who liked me is a match: the match dialog names us both. */
    @Test
    fun aLikeBackShowsTheMatchDialog() {
        val app = RuntimeEnvironment.getApplication()
        val me = DiscoveryUsers.register("9876515341", name = "Asha")
        val myTokens = SecurePrefs.getEncryptedPrefs(app).let { it.getString("access_token", "")!! to it.getString("refresh_token", "")!! }
        val fan = DiscoveryUsers.register("9876515342", name = "Chandra")
        runBlocking { UserRepository(AppDatabase(app)).sendRightSwipe(fan, me, "swipe", false, "") }
        SecurePrefs.saveTokens(app, myTokens.first, myTokens.second)
        val page = DiscoveryScreens.openProfileOf(me, fan).page
        page.tap(R.id.likeButton)
        val match = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.match_title) }.single()
        assertEquals("Asha & Chandra", match.text.toString())
        Screens.settle { DiscoveryRoutes.likesFrom(server, me).isNotEmpty() }
        assertEquals(listOf("$fan:false:"), DiscoveryRoutes.likesFrom(server, me))
    }
}
