package com.tortenor.dating.ui.fragment.profile

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.tortenor.dating.utils.hideKeyboard

/** Hides the keyboard when the "done" action fires. */
class KeyboardDismissListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Only the done action is consumed; other actions fall back to the field's default
            // behaviour.
            return if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(v)
                true
            } else {
                false
            }
        }
}
