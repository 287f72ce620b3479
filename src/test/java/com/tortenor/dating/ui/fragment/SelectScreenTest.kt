package com.tortenor.dating.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.tortenor.dating.R
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.LikesScreens
import com.tortenor.dating.testing.LikesUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** "Tortenor Select": who viewed my profile. */
@RunWith(RobolectricTestRunner::class)
class SelectScreenTest {

    private val server = TestBackend.server

    private fun openFromNotification(me: String): MainActivity {
        Screens.signIn(me)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("notification_type", "see_viewed")
        return Screens.launch(intent)
    }

    /** The "see who viewed you" notification opens Select, listing the viewer; a tap opens the viewer's profile. */
    @Test
    fun theViewedMeNotificationListsTheViewerAndOpensTheirProfile() {
        val me = DiscoveryUsers.register("9876530021", name = "Asha", gender = "female", seeking = "male")
        LikesUsers.asNewUser("9876530022", "Kiran", gender = "male", seeking = "female") {
            profileViewedByUser(it, me, "swipe")
        }
        val activity = openFromNotification(me)
        Screens.settle { (Screens.current(activity) as? TortenorSelectFragment)?.adapter?.itemCount == 1 }
        val select = Screens.current(activity) as TortenorSelectFragment
        val card = LikesScreens.likeCard(select.binding.recyclerView, 0)
        assertEquals("Kiran, 26", card.findViewById<TextView>(R.id.nameTextView).text.toString())
        Screens.tap(card.findViewById(R.id.card))
        Screens.settle { Screens.current(activity) is SingleSwipeProfileFragment }
        assertEquals(SingleSwipeProfileFragment::class.java, Screens.current(activity).javaClass)
    }

    /** Without Select views (a man, no unlimited plan) the viewer stays hidden: a tap opens the premium dialog, not the profile. */
    @Test
    fun withoutSelectViewsATapOpensThePremiumDialog() {
        val me = DiscoveryUsers.register("9876530061", name = "Arun", gender = "male", seeking = "female")
        LikesUsers.asNewUser("9876530062", "Isha") { profileViewedByUser(it, me, "swipe") }
        val activity = openFromNotification(me)
        Screens.settle { (Screens.current(activity) as? TortenorSelectFragment)?.adapter?.itemCount == 1 }
        val select = Screens.current(activity) as TortenorSelectFragment
        Screens.tap(LikesScreens.likeCard(select.binding.recyclerView, 0).findViewById(R.id.card))
        Screens.settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.banner_like_pager) != null }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.banner_like_pager) != null)
        assertEquals(select, Screens.current(activity))
    }
}
