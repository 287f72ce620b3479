package com.tortenor.dating.utils

import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * Opens the soft keyboard for editText when wannaShowKeyboard is set, otherwise closes it for view.
 */
class ShowKeyboardRunnable(
    private val wannaShowKeyboard: Boolean,
    private val view: View,
    private val editText: TextInputEditText
) : Runnable {
    override fun run() {
        if (wannaShowKeyboard) Util.showKeyboard(editText) else view.hideKeyboard()
    }
}
