package com.tortenor.dating.utils

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * The claim field opens the keyboard when it gains focus and closes it when it loses focus.
 */
class ClaimCouponFocusListener(
    private val context: Context,
    private val editText: TextInputEditText,
    private val claimCoupon: ClaimCoupon
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) Util.showKeyboard(editText) else editText.hideKeyboard()
    }
}
