package com.tortenor.dating.ui.fragment.profile

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import com.tortenor.dating.R
import com.tortenor.dating.testing.DiscoveryScreens
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.LikesUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.LikesRoutes

/** Rating the app after a match. */
@RunWith(RobolectricTestRunner::class)
class RateAppTest {

    private val server = TestBackend.server

    /** A match shows the rating sheet; one star (two half-star steps) opens the feedback sheet, whose text goes to the service with the rating. */
    @Test
    fun aMatchAsksForARatingAndALowOneSendsFeedback() {
        val me = DiscoveryUsers.register("9876530041", name = "Asha", gender = "female", seeking = "male")
        val other = LikesUsers.asNewUser("9876530042", "Neel", gender = "male", seeking = "female") {
            sendRightSwipe(it, me, "like", false, "")
        }
        val page = DiscoveryScreens.openProfileOf(me, other).page
        Screens.settle { page.userViewModel.mtState.value != null }
        page.binding.swipeActionsLayout.findViewById<View>(R.id.likeButton).performClick()
        val ratingSheet = ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.ratingBar) != null }
        val stars = ratingSheet.findViewById<RatingBar>(R.id.ratingBar)
        stars.requestFocus()
        repeat(2) {
            stars.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            stars.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        }
        Screens.settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_submit) != null }
        val feedback = ShadowDialog.getLatestDialog()
        feedback.findViewById<EditText>(R.id.et_text).setText("More people nearby, please")
        feedback.findViewById<View>(R.id.btn_submit).performClick()
        Screens.settle { LikesRoutes.ratingsOf(server, me).isNotEmpty() }
        assertEquals(listOf("1:More people nearby, please"), LikesRoutes.ratingsOf(server, me))
    }
}
