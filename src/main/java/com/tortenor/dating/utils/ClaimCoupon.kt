/*
 * Sets up a coupon input field. It focuses the field, posts the keyboard runnable and installs a
 * focus listener. It also replaces the field's input filters with a coupon filter and a
 * 10-character limit.
 */
package com.tortenor.dating.utils

import android.content.Context
import android.text.InputFilter
import android.view.View
import com.google.android.material.textfield.TextInputEditText

class ClaimCoupon {
    fun setupFocusBehavior(
        editText: TextInputEditText, wannaShowKeyboard: Boolean, view: View, context: Context
    ) {
        editText.requestFocus()
        // Posting defers the runnable until the view's queue runs it, after the focus request
        // above.
        editText.post(ShowKeyboardRunnable(wannaShowKeyboard, view, editText))
        editText.setOnFocusChangeListener(ClaimCouponFocusListener(context, editText, this))
    }

    fun applyInputFilters(editText: TextInputEditText) {
        // Assigning the array replaces any filters set earlier, including those from layout XML.
        editText.filters = arrayOf(
            CouponInputFilter(), InputFilter.LengthFilter(10)
        )
    }
}
