/*
 * After every edit, checks the whole field text with a new ProfanityFilter and, on a match, shows
 * a toast and calls onProfanity.
 */
package com.tortenor.dating.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

class ProfanityTextWatcher (private val context: Context, private val onProfanity: () -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            val text = it.toString()
            val profanityFilter = ProfanityFilter()
            // The added space is a separator, so "abc" splits into "abc" and an empty final token.
            val textlist = "$text "
            if (profanityFilter.containsProfanity(context,textlist) == 1) {
                // Show toast message using CustomToast
                CustomToast(context).showShortToast("Profanity is not allowed! Try again.")
                onProfanity()
            }
        }
    }
}
