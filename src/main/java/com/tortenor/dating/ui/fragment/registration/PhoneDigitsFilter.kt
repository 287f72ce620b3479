package com.tortenor.dating.ui.fragment.registration

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only digits into the phone-number field; an insertion holding any other character is
 * dropped whole.
 */
class PhoneDigitsFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            if (!Character.isDigit(source[i])) return ""
        }
        return null
    }
}
