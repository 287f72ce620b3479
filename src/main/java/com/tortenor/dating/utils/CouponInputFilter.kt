package com.tortenor.dating.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only digits of the typed or pasted text: the coupon claim fields take a mobile number.
 */
class CouponInputFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val digits = source.subSequence(start, end).filter { it.isDigit() }
        // null keeps the input as typed.
        return if (digits.length == end - start) null else digits
    }
}
