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

/** J88-J91: the bundle screen, a limited offer, credits kept in sync and the bundle-3 voucher. */
@RunWith(RobolectricTestRunner::class)
class BundleAndOfferTest {

    private val server = TestBackend.server

    private fun notification(type: String) =
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("notification_type", type)

    /** J88: the bundle screen sells the elite bundle; a buy attempt reaches the server and opens the payment sheet. */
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
}
