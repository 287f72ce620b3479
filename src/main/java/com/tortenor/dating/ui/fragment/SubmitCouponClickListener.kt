/*
 * Submits a coupon claim from the mobile-number dialog. When the fragment is attached and the view
 * is non-null, it sets the shared view model visible and asks the coupon view model to buy the
 * offer for the fragment's userId with the entered number. It then dismisses the dialog.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.view.View
import com.tortenor.dating.data.model.response.Offer
import com.google.android.material.textfield.TextInputEditText

class SubmitCouponClickListener(
    private val fragment: ExploreAllCouponsFragment,
    private val view: View?,
    private val inputField: TextInputEditText,
    private val offer: Offer,
    private val claim_dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.isAdded()) {
            if (view != null) {
                val sharedViewModel = fragment.sharedViewModel
                sharedViewModel.setVisible(true)
                val exploreViewModel = fragment.couponViewModel
                // Only the ends are trimmed, so an input of " 12345 " is sent as "12345", and
                // inner spaces stay.
                val mobileNumber = inputField.getText().toString().trim()
                exploreViewModel.buyCoupons(
                    offer,
                    fragment.userId,
                    mobileNumber
                )
                claim_dialog.dismiss()
            }
        }
    }
}
