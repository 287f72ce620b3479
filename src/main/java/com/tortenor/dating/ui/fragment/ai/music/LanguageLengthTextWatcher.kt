/*
 * Enables the given button with the ic_rectangle background only while the text is exactly 3
 * characters long. Otherwise it disables the button and sets the upload_rectangle_one background,
 * re-checking on every change.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import com.tortenor.dating.R
import timber.log.Timber

class LanguageLengthTextWatcher(
    private val button: AppCompatButton
) : TextWatcher {



    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        Timber.tag("length_mobile_number")
        Timber.d(s.length.toString())
        // "abc" enables the button, while "ab" and "abcd" disable it. Nothing is set until the
        // first change, so the button keeps its layout state until then.
        if (s.length == 3) {
            // Exactly 3 characters
            button.isEnabled = true
            button.setBackgroundResource(R.drawable.ic_rectangle)

            button.isClickable = true

        } else {
            button.isEnabled = false
            button.isClickable = false

            button.setBackgroundResource(R.drawable.upload_rectangle_one)
        }

    }
}
