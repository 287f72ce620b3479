/*
 * Enables the button with the color_primary tint once the text has at least 3 characters.
 * Otherwise it disables the button and applies the button_disabled tint, re-checking on every
 * change.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.tortenor.dating.R

class SongLanguageTextWatcher(
    private val button: AppCompatButton,
    private val fragment: CreateSongFragment
) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text counts as too short. requireContext throws IllegalStateException when the
        // fragment is not attached, so this watcher relies on the fragment being attached whenever
        // the text changes.
        if (text != null && text.length >= 3) {
            // At least 3 characters
            button.isEnabled = true
            button.isClickable = true
            button.backgroundTintList =
                ContextCompat.getColorStateList(
                    fragment.requireContext(),
                    R.color.color_primary
                )
        } else {
            button.isEnabled = false
            button.isClickable = false
            button.backgroundTintList = ContextCompat.getColorStateList(
                fragment.requireContext(),
                R.color.button_disabled
            )

        }
    }
}
