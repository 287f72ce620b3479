package com.tortenor.dating.ui.activity

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.tortenor.dating.R
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.LikesUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.ui.fragment.LikeFragment
import com.tortenor.dating.ui.fragment.SettingsFragment
import com.tortenor.dating.ui.fragment.chat.ConversationListFragment
import com.tortenor.dating.ui.fragment.chat.MatchListFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment
import com.tortenor.dating.ui.fragment.registration.MobileLoginRegistrationFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** On a small phone (360 x 740 dp) the ways in from the start are shown and taken by a finger. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class SmallScreenTest {

    private fun name(view: View) = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    /** The view that takes a touch at (x, y) of [view]'s window, as the window hands it down: the last drawn child first. */
    private fun touched(view: View, x: Int, y: Int): View? {
        val place = Rect()
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(place) || !place.contains(x, y)) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) touched(view.getChildAt(i), x, y)?.let { return it }
        return view.takeIf { it.isClickable }
    }

    /** Fails when [view] has no room, lies off the screen or under another view; else a finger taps its middle. */
    private fun touch(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        assertTrue("${name(view)} is not on the screen", hasRoom(view))
        val place = Rect().also { view.getGlobalVisibleRect(it) }
        val taker = touched(view.rootView, place.centerX(), place.centerY())
        assertTrue("${name(view)} is under ${taker?.let(::name)}", taker != null && generateSequence(taker) { it.parent as? View }.any { it === view })
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, place.exactCenterX(), place.exactCenterY(), 0))
        }
    }

    private fun hasRoom(view: View) = view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())

    @Test
    fun theWaysInFromTheStartAreShownAndTakeATouch() {
        val start = Screens.launch()
        touch(start.findViewById(R.id.emailLayout))
        Screens.settle { Screens.current(start) is MobileLoginRegistrationFragment }
        assertTrue(hasRoom(start.findViewById(R.id.continueBtn)))

        // a super-like above a full grid of likes: both lists keep room on the Likes tab
        val me = DiscoveryUsers.register("9876519951", name = "Asha", gender = "female", seeking = "male")
        LikesUsers.asNewUser("9876519952", "Omar", gender = "male", seeking = "female") { sendRightSwipe(it, me, "like", true, "") }
        for (n in 3..10) LikesUsers.asNewUser("98765199${50 + n}", "Dev$n", gender = "male", seeking = "female") { sendRightSwipe(it, me, "like", false, "") }
        Screens.signIn(me)
        val home = Screens.launch()
        touch(home.findViewById(R.id.superLikeBtn))
        // the slide's picture loaded, its title below it (the plans dialog, whatever else the home shows)
        val shownPlans = { ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<ViewPager2>(R.id.banner_like_pager)?.findViewById<ImageView>(R.id.slideImage)?.drawable != null } }
        Screens.settle { shownPlans() != null }
        val plans = shownPlans()!!
        assertTrue("the plan slide's title has no room", hasRoom(plans.findViewById<ViewPager2>(R.id.banner_like_pager).findViewById<View>(R.id.titleText)))
        plans.dismiss()

        touch(home.starIv)
        Screens.settle { (Screens.current(home) as? LikeFragment)?.binding?.rvLikes?.adapter?.itemCount == 8 }
        val likes = Screens.current(home) as LikeFragment
        assertTrue("the like grid has no room", hasRoom(likes.binding.rvLikes.getChildAt(0)))
        touch(likes.binding.rvSuperLikes.getChildAt(0).findViewById(R.id.itemCardView))
        Screens.settle { Screens.current(home) is SingleSwipeProfileFragment }
        home.onBackPressedDispatcher.onBackPressed()
        Screens.settle { Screens.current(home) is LikeFragment }

        touch(home.chatIv)
        Screens.settle { Screens.current(home) is ConversationListFragment }
        touch(home.matchButton)
        Screens.settle { Screens.current(home) is MatchListFragment }
        touch(home.profileIv)
        Screens.settle { Screens.current(home) is ProfileFragment }
        touch(home.findViewById(R.id.optionsBtn))
        Screens.settle { Screens.current(home) is SettingsFragment }
    }
}
