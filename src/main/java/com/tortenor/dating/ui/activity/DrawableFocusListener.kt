/*
 * Puts a blue circle drawable to the left of a text field when the field gains focus; losing focus
 * leaves the drawable in place.
 */
package com.tortenor.dating.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.tortenor.dating.R
import com.google.android.material.textfield.TextInputEditText

class DrawableFocusListener(
    arg0: MainActivity,
    arg2: TextInputEditText,
    arg1:MainActivity
) : View.OnFocusChangeListener {
    private val arg0 = arg0
    private val arg2 = arg2
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            arg2.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(arg0, R.drawable.bg_circle_blue),
                null,
                null,
                null
            )
            // Turns 5 dp into pixels: at density 2.0 this gives 10 px, and at 1.5 it gives 7.5,
            // truncated to 7.
            arg2.compoundDrawablePadding =
                (5 * arg0.resources.displayMetrics.density).toInt()
        }
    }
}
