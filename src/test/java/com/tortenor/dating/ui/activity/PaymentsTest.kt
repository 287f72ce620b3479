package com.tortenor.dating.ui.activity

import android.view.View
import android.widget.TextView
import com.tortenor.dating.R
import com.tortenor.dating.testing.PaymentScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.fragment.BundleFragment
import com.tortenor.dating.utils.RazorPayData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.PaymentsRoutes

/** The premium plans, the payment methods and a Razorpay payment, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class PaymentsTest {

    private val server = TestBackend.server

    /** A user with no boosts taps boost and is offered the three plans and boosts alone. */
    @Test
    fun theBoostButtonOffersThePremiumPlans() {
        val (_, activity) = PaymentScreens.startSignedIn("9876519001")
        val plans = PaymentScreens.openPremiumPlans(activity)
        assertTrue(plans.isShowing)
        listOf(R.id.lite, R.id.plus, R.id.premium).forEach { assertEquals(View.VISIBLE, plans.findViewById<View>(it).visibility) }
        assertEquals("ONLY buy Boost", plans.findViewById<TextView>(R.id.actionBtn).text.toString())
    }

    /** The payment sheet's card option pays by card through Razorpay (no other gateway set). */
    @Test
    fun choosingCardPaysThePlanThroughRazorpay() {
        val (uid, activity) = PaymentScreens.startSignedIn("9876519002")
        val sheet = PaymentScreens.choosePlusPlan(PaymentScreens.openPremiumPlans(activity))
        sheet.findViewById<View>(R.id.card).performClick()
        Screens.settle { PaymentsRoutes.lastOrder(server, uid, "razorpay") != null }
        assertEquals("card", RazorPayData.paymentMethod)
        assertNotNull(PaymentsRoutes.lastOrder(server, uid, "razorpay"))
        assertEquals(null, PaymentsRoutes.lastOrder(server, uid, "phonepe"))
    }

    /**
     * UPI makes a Razorpay order; checkout itself refuses to open (the app has no Razorpay
     * key), and only once Razorpay reports the order paid and the app hears of the payment does
     * the bundle show.
     */
    @Test
    fun aRazorpayPaymentCountsOnceRazorpayReportsItPaid() {
        val (uid, activity) = PaymentScreens.startSignedIn("9876519003")
        val sheet = PaymentScreens.choosePlusPlan(PaymentScreens.openPremiumPlans(activity))
        sheet.findViewById<View>(R.id.premiumLayout).performClick()
        Screens.settle { ShadowToast.getTextOfLatestToast() == "error, please try again" }
        assertEquals("error, please try again", ShadowToast.getTextOfLatestToast())
        val order = PaymentsRoutes.lastOrder(server, uid, "razorpay")
        assertEquals("bundle_2", RazorPayData.benefitType)

        val credits = activity.userViewModel.mtState.value
        activity.onPaymentSuccess("pay_unreported")
        Screens.settle { activity.userViewModel.mtState.value !== credits }   // fetched anew after the payment
        assertEquals(false, activity.userViewModel.mtState.value?.B2)

        assertTrue(PaymentsRoutes.captured(server, order))
        activity.onPaymentSuccess("pay_1")
        Screens.settle { activity.userViewModel.mtState.value?.B2 == true }
        assertEquals(View.VISIBLE, activity.bundleName.visibility)
        assertEquals(activity.getString(2132017440), activity.bundleName.text.toString())
    }

    /** For a bundle holder: a user who bought Plus taps boost, is told Plus is active, and Upgrade leads to the bundle screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aPlusHolderTappingBoostIsLedToTheBundleScreen() {
        val (uid, activity) = PaymentScreens.startSignedIn("9876519004")
        val sheet = PaymentScreens.choosePlusPlan(PaymentScreens.openPremiumPlans(activity))
        sheet.findViewById<View>(R.id.premiumLayout).performClick()
        Screens.settle { PaymentsRoutes.lastOrder(server, uid, "razorpay") != null }
        assertTrue(PaymentsRoutes.captured(server, PaymentsRoutes.lastOrder(server, uid, "razorpay")))
        activity.onPaymentSuccess("pay_4")
        Screens.settle { activity.userViewModel.mtState.value?.B2 == true }
        val upsell = PaymentScreens.openPremiumPlans(activity)
        assertEquals("You’re active on Plus", upsell.findViewById<TextView>(R.id.heading).text.toString())
        Screens.tap(upsell.findViewById(R.id.upgradeBtn))
        Screens.settle { Screens.current(activity) is BundleFragment }
    }
}
