package com.tortenor.dating.ui.fragment.registration

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

class ClearTextLongClickListener(
    private val editText: TextInputEditText,
    private val validInput: Ref.ObjectRef<String>
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        editText.setText("")  // Clear text on long click
        validInput.element = ""  // Update validInput state
        return true  // Returning true to consume the event
    }
}
