package com.tortenor.dating.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.tortenor.dating.R
import com.tortenor.dating.testing.PaymentScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.CouponRoutes

/** My coupons, and exploring and claiming partner coupons, from the profile screen. */
@RunWith(RobolectricTestRunner::class)
class CouponsTest {

    private val server = TestBackend.server

    /** Profile, then its card to my coupons. */
    private fun openMyCoupons(activity: MainActivity): CouponFragment {
        Screens.tap(activity.profileIv)
        Screens.settle { Screens.current(activity) is com.tortenor.dating.ui.fragment.profile.ProfileFragment }
        Screens.tap(Screens.current(activity).requireView().findViewById<View>(R.id.verifyProfileCard))
        Screens.settle { Screens.current(activity) is CouponFragment }
        return Screens.current(activity) as CouponFragment
    }

    /** From my coupons to the partner offers, then claims the one of [store] to the prefilled number. */
    private fun exploreAndClaim(activity: MainActivity, store: String, coupons: CouponFragment = openMyCoupons(activity)): ExploreAllCouponsFragment {
        Screens.tap(coupons.requireView().findViewById<View>(R.id.headerText))
        // the offer's row, in the list laid out as the user sees it
        val row = {
            (Screens.current(activity) as? ExploreAllCouponsFragment)?.let { explore ->
                val list = explore.requireView().findViewById<RecyclerView>(R.id.recyclerList)
                list.measure(0, 0); list.layout(0, 0, 1080, 4000)
                explore.couponAdapter?.couponList?.indexOfFirst { it.store.store_name == store }?.let { list.findViewHolderForAdapterPosition(it) }
            }
        }
        Screens.settle { row() != null }
        val explore = Screens.current(activity) as ExploreAllCouponsFragment
        val before = ShadowDialog.getLatestDialog()
        row()!!.itemView.performClick()
        val details = PaymentScreens.nextDialog(before)
        assertEquals(store, details.findViewById<TextView>(R.id.storeNameCouponDetailsDialogPopUp).text.toString())
        details.findViewById<View>(R.id.claimCouponButton).performClick()
        val number = PaymentScreens.nextDialog(details)
        assertEquals(explore.mobileNumber, number.findViewById<TextInputEditText>(R.id.claim_coupon).text.toString())
        number.findViewById<View>(R.id.btn_apply).performClick()
        return explore
    }

    /** The partner offers are listed; claiming one sends it to the user's WhatsApp number and leads to my coupons; a second claim is refused. */
    @Test
    fun aPartnerCouponIsClaimedOnce() {
        val offer = CouponRoutes.addPartnerOffer(server, "Food", "Snack Hub 19", "20% off", "SNACK19")
        val (uid, activity) = PaymentScreens.startSignedIn("9876519041")
        exploreAndClaim(activity, "Snack Hub 19")
        Screens.settle { Screens.current(activity) is CouponFragment }
        assertEquals("9876519041", CouponRoutes.claimedTo(server, uid, offer))

        // the same coupon again: the server refuses it, and the app stays on the offers
        val again = exploreAndClaim(activity, "Snack Hub 19", Screens.current(activity) as CouponFragment)
        Screens.settle { again.couponViewModel.genericResponse.value != null }
        assertEquals(0, again.couponViewModel.genericResponse.value?.status)
        assertTrue(Screens.current(activity) is ExploreAllCouponsFragment)
    }

    /** My coupons shows none at first; after a claim the app lands on my coupons, which lists it. */
    @Test
    fun myCouponsListsTheClaimedCoupon() {
        CouponRoutes.addPartnerOffer(server, "Travel", "Trip Co 19", "Flat 500 off", "TRIP19")
        val (_, activity) = PaymentScreens.startSignedIn("9876519042")
        val empty = openMyCoupons(activity)
        Screens.settle { empty.couponsViewModel.coupons.value != null }
        assertEquals(View.VISIBLE, empty.requireView().findViewById<View>(R.id.badgeImage).visibility)
        exploreAndClaim(activity, "Trip Co 19", empty)
        Screens.settle { (Screens.current(activity) as? CouponFragment)?.couponsViewModel?.coupons?.value?.offers?.isNotEmpty() == true }
        val mine = Screens.current(activity) as CouponFragment
        assertEquals(listOf("TRIP19"), mine.couponsViewModel.coupons.value!!.offers.map { it.coupon_code })
        assertEquals(View.VISIBLE, mine.requireView().findViewById<View>(R.id.recyclerList).visibility)
        // the coupon's sheet tells its offer in the offer's words
        val list = mine.requireView().findViewById<RecyclerView>(R.id.recyclerList)
        Screens.settle { list.findViewHolderForAdapterPosition(0) != null }
        val before = ShadowDialog.getLatestDialog()
        Screens.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val sheet = PaymentScreens.nextDialog(before)
        assertEquals(mine.couponsViewModel.coupons.value!!.offers[0].description, sheet.findViewById<TextView>(R.id.couponCodeDescription).text.toString())
    }

    /** The filter sheet lists the offers' categories; one picked and applied leaves only its offers. */
    @Test
    fun theFilterLeavesThePickedCategorysOffers() {
        CouponRoutes.addPartnerOffer(server, "Books", "Page Turners 19", "10% off", "BOOK19")
        CouponRoutes.addPartnerOffer(server, "Games", "Play Den 19", "Flat 100 off", "GAME19")
        val (_, activity) = PaymentScreens.startSignedIn("9876519043")
        Screens.tap(openMyCoupons(activity).requireView().findViewById<View>(R.id.headerText))
        Screens.settle { (Screens.current(activity) as? ExploreAllCouponsFragment)?.categories?.isNotEmpty() == true }
        val explore = Screens.current(activity) as ExploreAllCouponsFragment
        Screens.tap(explore.requireView().findViewById(R.id.filterBtn))
        val sheet = ShadowDialog.getLatestDialog()
        val rows = sheet.findViewById<RecyclerView>(R.id.category_container)
        val games = { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.filter_text).text == "Games" } }
        Screens.settle { games() != null }
        Screens.tap(games()!!.findViewById(R.id.filter))
        Screens.tap(sheet.findViewById(R.id.btn_apply))
        Screens.settle { explore.couponAdapter?.couponList?.isNotEmpty() == true }
        assertEquals(listOf("Play Den 19"), explore.couponAdapter!!.couponList.map { it.store.store_name })
    }
}
