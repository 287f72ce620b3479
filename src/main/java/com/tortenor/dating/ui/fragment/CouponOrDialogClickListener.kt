/*
 * Runs one of two actions chosen by the behaviour code given at construction. Code 0 treats its
 * two objects as a coupon fragment and an offer, logs coupon-claim events and opens the offer's
 * outlink URL. Any other code treats them as a no-argument callback and a bottom sheet, runs the
 * callback and then dismisses the sheet.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import com.facebook.appevents.AppEventsLogger
import com.tortenor.dating.data.model.response.Offer
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.WelroVio
import com.tortenor.dating.utils.RedirectUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

class CouponOrDialogClickListener(
    private val behaviour: Int,
    private val objectA: Any,
    private val objectB: Any
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The casts in each branch throw ClassCastException if objectA and objectB do not match
        // the chosen behaviour.
        when(behaviour){
            0->{
                val coupFrag = objectA as CouponFragment
                val offer = objectB as Offer
                //Facebook Event
                val activity = coupFrag.requireActivity()
                val facebookEvent = WelroVio(activity)
                AppEventsLogger.newLogger(activity).logEvent("fb_coupon_claim")

                val firebaseEvent= Analytics()
                firebaseEvent.logEvent("claim_coupon")
                RedirectUtil(coupFrag.requireContext()).openUrlInChrome(offer.outlink_url, "")
            }
            else->{
                val functionRef: () -> Unit = objectA as () -> Unit
                val dialog = objectB as BottomSheetDialog
                functionRef.invoke()
                //dismiss dialog
                dialog.dismiss()
            }
        }
    }
}
