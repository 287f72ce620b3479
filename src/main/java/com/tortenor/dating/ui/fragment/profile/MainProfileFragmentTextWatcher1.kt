/*
 * Watches an input's text and, on every change, switches a button between an active state and an
 * inactive state, each with its own background.
 */
package com.tortenor.dating.ui.fragment.profile

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import timber.log.Timber

// Enables the button only while exactly 10 digits are entered.
class MainProfileFragmentTextWatcher1(
  private val button: AppCompatButton
) : TextWatcher {
  override fun beforeTextChanged(
    s: CharSequence,
    start: Int,
    count: Int,
    after: Int,
  ) {
  }
  
  override fun onTextChanged(
    s: CharSequence,
    start: Int,
    before: Int,
    count: Int,
  ) {
    Timber.tag("length_mobile_number")
    Timber.d("${s.length}")
    // Only the length is checked, whatever the characters are: 10 characters enable the button,
    // and 9 or 11 disable it.
    if (s.length == 10) {
      button.isEnabled = true
      button.setBackgroundResource(2131231517)
      button.isClickable = true
    } else {
      button.isEnabled = false
      button.isClickable = false
      button.setBackgroundResource(2131231505)
    }
  }
  
  override fun afterTextChanged(s: Editable) {
  }
}
