package com.tortenor.dating.ui.fragment.profile

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.Offer
import com.tortenor.dating.data.repository.CouponRepository
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.PaymentScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.CouponFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.CouponRoutes

/** A partner offer comes as a coupon card in the home grid; its sheet claims it. */
@RunWith(RobolectricTestRunner::class)
class HomeCouponCardTest {

    private class Opened(val uid: String, val activity: MainActivity, val offer: Offer, val number: Dialog)

    /**
     * Signs in [phone] with fifteen others first (the grid puts a coupon card every 15th place),
     * taps the grid's coupon card and its sheet's claim button: the number dialog.
     */
    private fun openCouponCard(phone: String, others: Int): Opened {
        CouponRoutes.addPartnerOffer(TestBackend.server, "Food", "Pizza Place 94", "Buy 1 get 1", "PIZZA94")
        (others until others + 15).forEach { DiscoveryUsers.register("98765940%02d".format(it)) }
        val me = DiscoveryUsers.register(phone)
        Screens.signIn(me)
        val activity = Screens.launch()
        val home = Screens.current(activity) as MainProfileFragment
        val cards = { home.sharedViewModel.adapter!!.items }
        val grid = home.binding.profilesRv
        var position = -1
        Screens.settle {
            grid.measure(0, 0); grid.layout(0, 0, 1080, 20000) // the whole grid in view: the user has scrolled down
            position = cards().indexOfFirst { it.detailed.coupon == "couponDunia" }
            position >= 0 && home.currentDate.length == 10 && grid.findViewHolderForAdapterPosition(position) != null
        }
        val offer = cards()[position].detailed.couponDetails!!
        val before = ShadowDialog.getLatestDialog()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        val sheet = PaymentScreens.nextDialog(before)
        assertEquals(offer.store.store_name, sheet.findViewById<TextView>(R.id.coupon_title_dialog).text.toString())
        assertEquals(offer.description, sheet.findViewById<TextView>(R.id.description_view).text.toString())
        sheet.findViewById<View>(R.id.claim_coupon_btn).performClick()
        val number = PaymentScreens.nextDialog(sheet)
        assertEquals(phone, number.findViewById<TextInputEditText>(R.id.coupon_number_input).text.toString())
        return Opened(me, activity, offer, number)
    }

    @Test
    fun theHomeGridsCouponCardIsClaimedFromItsSheet() {
        val opened = openCouponCard("9876594016", 1)
        opened.number.findViewById<View>(R.id.claim).performClick()
        Screens.settle { Screens.current(opened.activity) is CouponFragment }
        assertTrue(Screens.current(opened.activity) is CouponFragment)
        assertEquals("9876594016", CouponRoutes.claimedTo(TestBackend.server, opened.uid, opened.offer.public_id))
    }

    /** The claim waits for exactly ten digits; a coupon claimed meanwhile (another device) is refused, and home stays. */
    @Test
    fun theClaimNeedsTenDigitsAndACouponIsClaimedOnce() {
        val opened = openCouponCard("9876594032", 17)
        val input = opened.number.findViewById<TextInputEditText>(R.id.coupon_number_input)
        val claim = opened.number.findViewById<View>(R.id.claim)
        input.setText("987659403")
        assertFalse(claim.isEnabled)
        input.setText("9876594032")
        assertTrue(claim.isEnabled)

        assertEquals(1, runBlocking { CouponRepository().buyCoupons(opened.uid, opened.offer, "9876594032") }.status)
        claim.performClick()
        val home = Screens.current(opened.activity) as MainProfileFragment
        Screens.settle { home.exploreAllCouponViewModel.genericResponse.value != null }
        assertEquals(0, home.exploreAllCouponViewModel.genericResponse.value?.status)
        assertTrue(Screens.current(opened.activity) is MainProfileFragment)
    }
}
