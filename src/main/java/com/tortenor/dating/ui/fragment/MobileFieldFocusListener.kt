/*
 * When the mobile number field gains focus, this sets a mobile icon as the field's left drawable
 * with five density-independent pixels of padding. Losing focus changes nothing, so the icon
 * stays.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.tortenor.dating.R
import com.google.android.material.textfield.TextInputEditText

class MobileFieldFocusListener(
    private val context: Context,
    private val mobileField: TextInputEditText,
    private val fragment: CouponFragment
): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus){
            mobileField.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.img_mobile_w),
                null,
                null,
                null
            )
            // Converts 5 dp to pixels: at density 2.0 this gives 10 px, with any fraction
            // truncated by toInt.
            mobileField.compoundDrawablePadding = (5 * context.resources.displayMetrics.density).toInt()
        }
    }
}
