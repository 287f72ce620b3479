/*
 * Enables the button with the enabled background while the watched text is exactly 10 characters
 * long, and disables it otherwise, logging each length.
 */
package com.tortenor.dating.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import com.tortenor.dating.R
import timber.log.Timber

class MobileNumberTextWatcher(private val button: AppCompatButton) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        Timber.tag("length_mobile_number").d(s.length.toString())
        // Only the length is checked, so any 10 characters enable the button and an 11th disables
        // it again.
        if (s.length == 10) {
            button.isEnabled = true
            button.setBackgroundResource(R.drawable.enabled_button_background)
            button.isClickable = true
        } else {
            button.isEnabled = false
            button.isClickable = false
            button.setBackgroundResource(R.drawable.disabled_button_background)
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
