/*
 * Submits a coupon claim after checking again that the fragment is added and an anchor exists. It
 * sets the shared visibility flag, then calls exploreAllCouponViewModel.buyCoupons with the offer,
 * the uid and the trimmed input ("  AB12 " becomes "AB12"). It then dismisses the dialog.
 */
package com.tortenor.dating.ui.fragment.profile

import android.app.Dialog
import android.view.View
import com.tortenor.dating.data.model.response.Offer
import com.google.android.material.textfield.TextInputEditText

class CouponSubmitClickListener(
    private val fragment: MainProfileFragment,
    private val anchorView: View?,
    private val editText: TextInputEditText,
    private val offer: Offer,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View) {

        if (!fragment.isAdded || anchorView == null) return

        fragment.sharedViewModel.setVisible(true)

        fragment.exploreAllCouponViewModel.buyCoupons(
            offer,
            fragment.uid,
            editText.text.toString().trim()
        )

        dialog.dismiss()
    }
}
