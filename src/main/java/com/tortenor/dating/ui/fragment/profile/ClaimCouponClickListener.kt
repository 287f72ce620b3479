/*
 * Turns a tap on an offer into a coupon-claim dialog. The click hides the offer bottom sheet and
 * builds a Dialog from claim_card_lout with a transparent window. It shows the store name and
 * pre-fills the input from the fragment's currentDate when that is 10 characters long. Submitting
 * is handed to CouponSubmitClickListener, which gets the same fragment, anchor, input, offer and
 * dialog.
 */
package com.tortenor.dating.ui.fragment.profile

import android.app.Dialog
import android.graphics.Color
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

class ClaimCouponClickListener(
    private val fragment: MainProfileFragment,
    private val anchorView: View?,
    private val bottomSheet: BottomSheetDialog,
    private val offer: Offer
) : View.OnClickListener {

    override fun onClick(v: View) {

        // Either guard returns before any UI work, so the offer sheet stays as it was.
        if (!fragment.isAdded) return
        if (anchorView == null) return

        Analytics().logEvent("claim_coupon_explore")

        // hide() rather than dismiss() keeps the sheet object alive while the coupon dialog is up.
        bottomSheet.hide()

        val couponDialog = Dialog(fragment.requireActivity())

        couponDialog.setContentView(R.layout.claim_card_lout)

        val window = couponDialog.window
        if (window != null) {
            WindowHelper.applyBackgroundColor(Color.TRANSPARENT, window)
        }

        val claimBtn = couponDialog.findViewById<AppCompatButton>(R.id.claim)
        val editText = couponDialog.findViewById<TextInputEditText>(R.id.coupon_number_input)
        val brandName = couponDialog.findViewById<TextView>(R.id.brand_name)

        // The button starts disabled and unclickable, and in this method only the pre-fill below
        // turns it on.
        claimBtn.isEnabled = false
        claimBtn.isClickable = false
        brandName.text = offer.store.store_name

        // Only an exact length of 10 pre-fills; a 9- or 11-character currentDate leaves the input
        // empty and the button off.
        if (fragment.currentDate.length == 10) {
            editText.setText(fragment.currentDate)
            claimBtn.isEnabled = true
            claimBtn.setBackgroundResource(R.drawable.rectangular_button)
            claimBtn.isClickable = true
        }

        couponDialog.show()

        // Filters and focus handling are attached after show(), once the dialog is on screen.
        ClaimCoupon().applyInputFilters(editText)

        val claimCoupon = ClaimCoupon()
        claimCoupon.setupFocusBehavior(
            editText,
            fragment.isAdded,
            anchorView,
            fragment.requireContext()
        )

        editText.addTextChangedListener(
            MainProfileFragmentTextWatcher1(claimBtn)
        )

        claimBtn.setOnClickListener(
            CouponSubmitClickListener(
                fragment,
                anchorView,
                editText,
                offer,
                couponDialog
            )
        )
    }
}
