/*
 * Handles the keyboard's Done action only while the shared boolean flag is true: it hides the
 * keyboard through the fragment, clears the field's focus and consumes the event.
 */
package com.tortenor.dating.ui.fragment.registration

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

class EditorDoneListener(
    private val state: Ref.BooleanRef,
    private val fragment: UserBasicDetailsFragment,
    private val editText: TextInputEditText
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE && state.element) {
            fragment.hideKeyboard()
            editText.clearFocus()
            return true
        }
        // Returning false leaves any other action, or Done while the flag is false, to default
        // handling.
        return false
    }
}
