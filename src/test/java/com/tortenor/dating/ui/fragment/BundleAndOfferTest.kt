package com.tortenor.dating.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.tortenor.dating.R
import com.tortenor.dating.testing.PaymentScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.utils.RazorPayData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.PaymentsRoutes

/** The bundle screen, a limited offer, credits kept in sync and the bundle-3 voucher. */
@RunWith(RobolectricTestRunner::class)
class BundleAndOfferTest {

    private val server = TestBackend.server

    private fun notification(type: String) =
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("notification_type", type)

    /** The bundle screen sells the elite bundle; a buy attempt reaches the server and opens the payment sheet. */
    @Test
    fun theBundleScreenSellsTheEliteBundle() {
        val (uid, activity) = PaymentScreens.startSignedIn("9876519021", notification("bundle"))
        Screens.settle { Screens.current(activity) is BundleFragment }
        val screen = Screens.current(activity) as BundleFragment
        val before = ShadowDialog.getLatestDialog()
        screen.requireView().findViewById<View>(R.id.btnBuyBundle).performClick()
        val sheet = PaymentScreens.nextDialog(before)
        assertTrue(sheet.findViewById<View>(R.id.premiumLayout) != null)
        Screens.settle { PaymentsRoutes.visits(server, uid).isNotEmpty() }
        assertEquals(listOf("attempt:bundle_3"), PaymentsRoutes.visits(server, uid))
    }

    /** Buys the elite bundle from the bundle screen by UPI: a Razorpay order the checkout cannot open (no key). */
    private fun orderEliteBundle(phone: String): Triple<String, MainActivity, String> {
        val (uid, activity) = PaymentScreens.startSignedIn(phone, notification("bundle"))
        Screens.settle { Screens.current(activity) is BundleFragment }
        val before = ShadowDialog.getLatestDialog()
        Screens.current(activity).requireView().findViewById<View>(R.id.btnBuyBundle).performClick()
        PaymentScreens.nextDialog(before).findViewById<View>(R.id.premiumLayout).performClick()
        Screens.settle { ShadowToast.getTextOfLatestToast() == "error, please try again" }
        return Triple(uid, activity, PaymentsRoutes.lastOrder(server, uid, "razorpay"))
    }

    /** A limited offer the server gives shows its countdown; the offer screen sells it while it runs. */
    @Test
    fun aLimitedOfferShowsItsCountdownAndSellsTheOffer() {
        val (_, activity) = PaymentScreens.startSignedIn("9876519022") { PaymentsRoutes.giveOffer(server, it, "99", 30) }
        Screens.settle { activity.specialOffer.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.boost.visibility)
        assertEquals("Special Offer", activity.specialOffer.text.toString())
        Screens.tap(activity.specialOffer)
        Screens.settle { Screens.current(activity) is OfferFragment && activity.sharedViewModel.offerTextLive.value != null }
        val screen = Screens.current(activity).requireView()
        assertTrue(screen.findViewById<TextView>(2131364156).text.startsWith("Offer ends in 00:2"))
        // the screen says what Buy sells, and for how much
        assertEquals("Special Offer", screen.findViewById<TextView>(R.id.gradientText097b).text.toString())
        assertEquals("Admire for ₹99 a week", screen.findViewById<TextView>(R.id.text09dd).text.toString())
        val before = ShadowDialog.getLatestDialog()
        assertEquals("Buy", screen.findViewById<TextView>(2131362605).text.toString())
        Screens.tap(screen.findViewById(2131362605))
        assertTrue(PaymentScreens.nextDialog(before).findViewById<View>(R.id.premiumLayout) != null)
    }

    /** A bundle the server granted shows once a screen fetches the credits again (the bundle screen on the next start). */
    @Test
    fun aBundleGrantedOnTheServerShowsAfterTheNextFetch() {
        val (uid, activity, order) = orderEliteBundle("9876519023")
        assertTrue(PaymentsRoutes.captured(server, order))
        assertEquals(false, activity.userViewModel.mtState.value?.B3 == true)
        val again = Screens.launch(notification("bundle"))
        Screens.settle { again.userViewModel.mtState.value?.B3 == true }
        assertEquals(uid, again.uid)
    }

    /** After the elite bundle is paid, the voucher pop-up takes the WhatsApp number (prefilled) and the server sends it once. */
    @Test
    fun theEliteBundleVoucherGoesToTheWhatsAppNumber() {
        val (uid, activity, order) = orderEliteBundle("9876519024")
        assertEquals("bundle_3", RazorPayData.benefitType)
        assertTrue(PaymentsRoutes.captured(server, order))
        val before = ShadowDialog.getLatestDialog()
        activity.onPaymentSuccess("pay_19_24")
        val voucher = PaymentScreens.nextDialog(before)
        val number = voucher.findViewById<TextInputEditText>(2131363418)
        assertEquals("9876519024", number.text.toString())
        voucher.findViewById<View>(2131362605).performClick()
        Screens.settle { PaymentsRoutes.voucherSentTo(server, uid) != null }
        assertEquals("9876519024", PaymentsRoutes.voucherSentTo(server, uid))
    }
}
