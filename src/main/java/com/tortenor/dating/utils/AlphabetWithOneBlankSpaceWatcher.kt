/*
 * A TextWatcher that keeps an input field to letters, optionally followed by one space and more
 * letters. After each edit that breaks this pattern, it removes the last character and puts the
 * cursor at the end.
 */
package com.tortenor.dating.utils

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import java.util.regex.Pattern

class AlphabetWithOneBlankSpaceWatcher(private val editText: TextInputEditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        val input = editable.toString()
        // The pattern needs at least one letter, so an empty field also fails. "Ann Le" passes,
        // and typing a second space in "Ann Le " drops that space.
        val pattern = Pattern.compile("^[a-zA-Z]+( [a-zA-Z]*)?\$")
        val matcher = pattern.matcher(input)

        if (!matcher.matches()) {
            // If the input is invalid, remove the last character
            val newText = editable?.toString()?.dropLast(1)
            if (newText != null) {
                // The watcher is detached while setText runs, so rewriting the text does not call
                // afterTextChanged again.
                editText.removeTextChangedListener(this)
                editText.setText(newText)
                editText.setSelection(newText.length)
                editText.addTextChangedListener(this)
            }
        }
    }
}
