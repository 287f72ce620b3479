/*
 * Opens the mobile-number dialog for claiming one offer. It logs an analytics event, hides the
 * offer's bottom sheet, builds a plain Dialog showing the store name, and wires the input field
 * and submit button. The button stays disabled until a stored 10-character number is prefilled or
 * MobileNumberTextWatcher enables it as the user types. Its click goes to
 * SubmitCouponClickListener with the same fragment, view, offer and dialog. Nothing happens when
 * the fragment is detached or the view is null.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.Offer
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.ClaimCoupon
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import unnamed.WindowHelper

class ClaimCouponClickListener(private val fragment: ExploreAllCouponsFragment, val view: View?, private val bottomSheetDialog: BottomSheetDialog, private val offer: Offer) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.isAdded()) {
            if (view != null) {
                Analytics().logEvent("claim_coupon_explore")
                bottomSheetDialog.hide()
                val claim_dialog = Dialog(fragment.requireActivity())
                claim_dialog.setContentView(R.layout.dialog_enter_mobile)
                if (claim_dialog.getWindow() != null) WindowHelper.applyBackgroundColor(
                    0,
                    claim_dialog.getWindow()!!
                )
                val submitBtn = claim_dialog.findViewById<AppCompatButton>(R.id.btn_apply)
                val inputField = claim_dialog.findViewById<TextInputEditText>(R.id.claim_coupon)
                val store_name = claim_dialog.findViewById<TextView>(R.id.store_name)
                // Submit starts disabled. Only a stored number of exactly 10 characters enables it
                // up front; otherwise the MobileNumberTextWatcher gets the button.
                submitBtn.setEnabled(false)
                submitBtn.setClickable(false)
                store_name.setText(offer.store.store_name)

                // Example: a stored mobileNumber of ten digits is prefilled and the button is
                // enabled at once; a 9- or 11-character value leaves the field empty and the
                // button off.
                if (fragment.mobileNumber.length == 10) {
                    inputField.setText(fragment.mobileNumber)
                    submitBtn.setEnabled(true)
                    submitBtn.setBackgroundResource(R.drawable.btn_selector)
                    submitBtn.setClickable(true)
                }

                claim_dialog.show()
                // Input filters and focus behaviour are attached after show(), and
                // setupFocusBehavior gets fragment.isAdded() as it stands at this moment.
                ClaimCoupon().applyInputFilters(inputField)
                val claimCoupon = ClaimCoupon()
                claimCoupon.setupFocusBehavior(
                    inputField,
                    fragment.isAdded(),
                    view,
                    fragment.requireContext()
                )

                // The watcher is added after the prefill, so the prefilled text does not pass
                // through it, and the enabling above stands for that case.
                inputField.addTextChangedListener(MobileNumberTextWatcher(submitBtn))

                submitBtn.setOnClickListener(SubmitCouponClickListener(fragment, view, inputField, offer, claim_dialog));
            }
        }
    }
}
