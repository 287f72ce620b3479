package app.tasks4

import com.tortenor.dating.ui.helper.PopupManager
import com.tortenor.dating.utils.Util
import com.google.android.material.textfield.TextInputEditText

/**
 * kind selects the action, and target is cast to match it.
 */
class MiscUiRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 1 shows the keyboard for the field; any other kind shows the next queued popup.
            1 -> {
                val text = target as TextInputEditText
                Util.showKeyboard(text)
            }
            else -> {
                val manager = target as PopupManager
                manager.showNextPopup()
            }
        }
    }
}
