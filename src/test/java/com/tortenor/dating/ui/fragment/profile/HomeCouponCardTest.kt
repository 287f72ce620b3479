package com.tortenor.dating.ui.fragment.profile

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.tortenor.dating.R
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.PaymentScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.fragment.CouponFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.CouponRoutes

/** J94: a partner offer comes as a coupon card in the home grid; its sheet claims it. */
@RunWith(RobolectricTestRunner::class)
class HomeCouponCardTest {

    /** The grid puts a coupon card every 15th place, so fifteen others fill the places before it. */
    @Test
    fun theHomeGridsCouponCardIsClaimedFromItsSheet() {
        CouponRoutes.addPartnerOffer(TestBackend.server, "Food", "Pizza Place 94", "Buy 1 get 1", "PIZZA94")
        (1..15).forEach { DiscoveryUsers.register("98765940%02d".format(it)) }
        val me = DiscoveryUsers.register("9876594016")
        Screens.signIn(me)
        val activity = Screens.launch()
        val home = Screens.current(activity) as MainProfileFragment
        val cards = { home.sharedViewModel.adapter!!.items }
        Screens.settle { cards().any { it.detailed.coupon == "couponDunia" } && home.currentDate.length == 10 }
        val position = cards().indexOfFirst { it.detailed.coupon == "couponDunia" }
        val offer = cards()[position].detailed.couponDetails!!
        val grid = home.binding.profilesRv
        grid.measure(0, 0); grid.layout(0, 0, 1080, 20000)
        val before = ShadowDialog.getLatestDialog()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        val sheet = PaymentScreens.nextDialog(before)
        assertEquals(offer.store.store_name, sheet.findViewById<TextView>(R.id.coupon_title_dialog).text.toString())
        sheet.findViewById<View>(R.id.claim_coupon_btn).performClick()
        val number = PaymentScreens.nextDialog(sheet)
        assertEquals("9876594016", number.findViewById<TextInputEditText>(R.id.coupon_number_input).text.toString())
        number.findViewById<View>(R.id.claim).performClick()
        Screens.settle { Screens.current(activity) is CouponFragment }
        assertTrue(Screens.current(activity) is CouponFragment)
        assertEquals("9876594016", CouponRoutes.claimedTo(TestBackend.server, me, offer.public_id))
    }
}
