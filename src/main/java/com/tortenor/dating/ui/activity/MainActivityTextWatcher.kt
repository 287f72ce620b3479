/*
 * Enables and styles a button only while the watched text is exactly 10 characters long,
 * re-checking after every change; the before and after callbacks do nothing.
 */
package com.tortenor.dating.ui.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import com.tortenor.dating.R
import timber.log.Timber

class MainActivityTextWatcher(private val button: AppCompatButton) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        Timber.tag("length_mobile_number").d(s.length.toString())
        // Only a complete 10-digit mobile number enables the button
        if (s.length == 10) {
            // Enabled state, clickability and background are always set together; for example, 9
            // or 11 characters take the else branch and disable the button.
            button.isEnabled = true
            button.setBackgroundResource(R.drawable.bg_red_corner)
            button.isClickable = true // Ensure button is clickable
        } else {
            button.isEnabled = false
            button.isClickable = false
            button.setBackgroundResource(R.drawable.bg_disable_corner)
        }
    }
    override fun afterTextChanged(s: Editable) {}
}
