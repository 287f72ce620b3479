package com.tortenor.dating.testing

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.ui.activity.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The purchase pop-ups as a user reaches them: the premium plans, then the payment sheet. */
object PaymentScreens {

    /** A signed-in user with photos, started on the home grid (or where [intent] leads). */
    fun startSignedIn(phone: String, intent: Intent? = null, before: (String) -> Unit = {}): Pair<String, MainActivity> {
        // A host without Play services: Razorpay's advertising-id lookup finds no service to bind
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        val uid = TestUsers.registerWithPhoto(phone)
        Screens.signIn(uid)
        before(uid)
        return uid to Screens.launch(intent)
    }

    /** Waits for a dialog other than [than] to show, and returns it. */
    fun nextDialog(than: Dialog?): Dialog {
        Screens.settle { ShadowDialog.getLatestDialog().let { it != null && it !== than && it.isShowing } }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * The toolbar's boost button of a user with no boosts, tapped once the user's own credits have
     * come (the bundles held pick plans or upsell): the premium plans pop up.
     */
    fun openPremiumPlans(activity: MainActivity): Dialog {
        val before = ShadowDialog.getLatestDialog()
        Screens.settle { activity.userViewModel.mtState.value != null }
        activity.boost.performClick()
        return nextDialog(before)
    }

    /** Picks the middle plan ("plus", bundle 2 at 199) and taps buy: the payment sheet. */
    fun choosePlusPlan(plans: Dialog): Dialog {
        plans.findViewById<View>(R.id.plus).performClick()
        plans.findViewById<View>(R.id.cardBtn).performClick()
        return nextDialog(plans)
    }
}
