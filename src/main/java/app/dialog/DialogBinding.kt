package app.dialog

import android.app.Dialog

/**
 * A dialog with a double-tap guard: a tap counts as the second of a pair while [clickAccepted]
 * is still set from the previous tap (ProfileTouchListener clears it after 300 ms), and that
 * second tap closes the dialog.
 */
class DialogBinding(val dialog: Dialog) {
    var lastClickTime = 0L
    var clickAccepted = false

    fun handleTap() {
        if (clickAccepted) closeDialog()
    }

    fun closeDialog() {
        dialog.dismiss()
    }
}
