package com.tortenor.dating.ui.fragment.profile

import android.content.Intent
import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.testing.PaymentScreens
import com.tortenor.dating.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/** The love-tarot consultation link and inviting friends. */
@RunWith(RobolectricTestRunner::class)
class ExtrasTest {

    /** The profile's tarot card opens the consultation site with the token the server signed for the user. */
    @Test
    fun theTarotCardOpensTheConsultationWithTheUsersToken() {
        val (uid, activity) = PaymentScreens.startSignedIn("9876519031")
        Screens.tap(activity.profileIv)
        Screens.settle { (Screens.current(activity) as? ProfileFragment)?.tarotToken?.isNotEmpty() == true }
        val profile = Screens.current(activity) as ProfileFragment
        val before = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        Screens.tap(profile.binding.root.findViewById<View>(R.id.tarotCard))
        val consult = PaymentScreens.nextDialog(before)
        consult.findViewById<View>(R.id.verify).performClick()
        val site = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        val url = site.data.toString()
        assertTrue(url.startsWith("https://wellness.example/?campaign=datingapp"))
        val token = url.removePrefix("https://wellness.example/?campaign=datingapp")
        assertEquals(profile.tarotToken, token)
        assertTrue(String(Base64.getUrlDecoder().decode(token.split(".")[1])).contains("\"uid\":\"$uid\""))
    }

    /** The home screen's invite button shares the invitation text through the share sheet. */
    @Test
    fun theInviteButtonSharesTheInvitation() {
        val (_, activity) = PaymentScreens.startSignedIn("9876519032")
        val home = Screens.current(activity) as MainProfileFragment
        home.binding.root.findViewById<View>(R.id.inviteBtn).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("I am on Tortenor, come and find your match too"))
    }
}
