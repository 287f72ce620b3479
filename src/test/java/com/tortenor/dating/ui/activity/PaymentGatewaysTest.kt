package com.tortenor.dating.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.phonepe.intent.sdk.api.TransactionActivity
import com.tortenor.dating.R
import com.tortenor.dating.testing.Device
import com.tortenor.dating.testing.PaymentScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.utils.GooglePlayBillingManager
import app.core.BillingResultHandler
import app.purchase.PurchaseHandler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import stubs.backend.PaymentsRoutes

/** The gateways the app settings choose, Google Play, and what the user sees after paying. */
@RunWith(RobolectricTestRunner::class)
class PaymentGatewaysTest {

    private val server = TestBackend.server

    private fun <T> withGateway(juspay: Boolean, phonePe: Boolean, block: () -> T): T {
        PaymentsRoutes.paymentGateway(server, juspay, phonePe)
        try {
            return block()
        } finally {
            PaymentsRoutes.paymentGateway(server, false, false)
        }
    }

    /** With PhonePe on in the app settings, UPI opens PhonePe, which answers unpaid: the failed pop-up. */
    @Test
    fun phonePeFromTheAppSettingsAnswersUnpaid() = withGateway(juspay = false, phonePe = true) {
        val (uid, activity) = PaymentScreens.startSignedIn("9876519011")
        val sheet = PaymentScreens.choosePlusPlan(PaymentScreens.openPremiumPlans(activity))
        sheet.findViewById<View>(R.id.premiumLayout).performClick()
        var started: ShadowActivity.IntentForResult? = null // the app may have started others before
        Screens.settle {
            started = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == TransactionActivity::class.java.name }
            started != null
        }
        assertEquals(777, started!!.requestCode)
        assertNotNull(PaymentsRoutes.lastOrder(server, uid, "phonepe"))

        shadowOf(activity).receiveResult(started!!.intent, Activity.RESULT_CANCELED, null)
        val failed = PaymentScreens.nextDialog(sheet)
        assertTrue(failed.isShowing)
        assertNotNull(failed.findViewById<TextView>(2131362837))   // the failed-payment pop-up's retry/cancel button
        assertEquals(false, activity.userViewModel.mtState.value?.B2 == true)
    }

    /** With Juspay on, the order goes to the Juspay SDK; its "charged" result counts once Juspay reports the order paid. */
    @Test
    fun aJuspayPaymentCountsWhenJuspayReportsItCharged() = withGateway(juspay = true, phonePe = false) {
        val (uid, activity) = PaymentScreens.startSignedIn("9876519012")
        val sheet = PaymentScreens.choosePlusPlan(PaymentScreens.openPremiumPlans(activity))
        sheet.findViewById<View>(R.id.premiumLayout).performClick()
        Screens.settle { activity.phonePeViewModel.jusPayResponse.value != null }
        val order = activity.phonePeViewModel.jusPayResponse.value!!.order_id
        assertEquals(order, PaymentsRoutes.lastOrder(server, uid, "juspay"))

        assertTrue(PaymentsRoutes.captured(server, order))
        val charged = JSONObject().put("event", "process_result").put("error", false)
            .put("payload", JSONObject().put("status", "charged"))
        HyperPaymentsCallback(activity).onEvent(charged, null)
        Screens.settle { activity.userViewModel.mtState.value?.B2 == true }
        assertEquals(activity.getString(2132017440), activity.bundleName.text.toString())
    }

    /**
     * Google Play is not there on the host, so the purchase sheet answers nothing; a purchase
     * Play hands the app is reported to the server, which grants it once.
     */
    @Test
    fun aGooglePlayPurchaseIsGrantedByTheServerOnce() {
        val (uid, activity) = PaymentScreens.startSignedIn("9876519013")
        val sheet = PaymentScreens.choosePlusPlan(PaymentScreens.openPremiumPlans(activity))
        sheet.findViewById<View>(2131362963).performClick()
        Screens.pass()
        assertEquals(false, activity.userViewModel.mtState.value?.B2 == true)

        val manager = GooglePlayBillingManager(activity, uid, "199", "suprr_tortenor199", activity)
        val purchase = Purchase(JSONObject().put("orderId", "GPA.19-1").put("packageName", activity.packageName)
            .put("productId", "suprr_tortenor199").put("purchaseTime", 1L).put("purchaseState", 0)
            .put("purchaseToken", "play-token-19-1").toString(), "")
        val ok = BillingResult.newBuilder().setResponseCode(0).build()
        BillingResultHandler(manager).onPurchasesUpdated(ok, listOf(purchase))   // consuming needs Play: nothing
        PurchaseHandler(purchase, manager).onConsumeResponse(ok, purchase.purchaseToken)
        Screens.settle { activity.userViewModel.mtState.value?.B2 == true }
        assertEquals(activity.getString(2132017440), activity.bundleName.text.toString())

        manager.viewModel.benefitResult.value = null
        PurchaseHandler(purchase, manager).onConsumeResponse(ok, purchase.purchaseToken)
        Screens.settle { manager.viewModel.errorMessage.value != null }
        assertEquals(null, manager.viewModel.benefitResult.value)
    }

    /** A failed payment offers a retry; from the second failure also another method; past ten only cancel. */
    @Test
    fun aFailedPaymentOffersRetryUntilItsLimit() {
        val (_, activity) = PaymentScreens.startSignedIn("9876519014")
        val retry = activity.getString(R.string.retry_payment)
        com.tortenor.dating.utils.AppData.failedPaymentCount = 0
        Device.installMailApp()
        val seen = (1..11).map {
            activity.onPaymentError(0, "declined")
            val popup = ShadowDialog.getLatestDialog()
            val support = popup.findViewById<TextView>(2131362600)
            val shown = popup.findViewById<TextView>(2131362837).text.toString() to support.visibility
            if (it == 2) {   // the second failure's support row mails support about it
                Screens.settle { support.width > 0 }
                Screens.tap(support)
                val mail = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_SENDTO, mail.action)
                assertTrue(mail.data.toString().startsWith("mailto:support@datingapp.example?subject=Failed%20Payment"))
                assertFalse(popup.isShowing)
            }
            shown
        }
        assertEquals(retry to View.GONE, seen[0])
        assertEquals(retry to View.VISIBLE, seen[1])
        assertEquals(retry to View.VISIBLE, seen[9])
        assertEquals("Cancel" to View.VISIBLE, seen[10])
    }
}
