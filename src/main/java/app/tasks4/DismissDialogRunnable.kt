/*
 * Kind 2 dismisses the activity's current dialog and does nothing when no dialog is set; every
 * other kind is a no-op.
 */
package app.tasks4

import android.app.Dialog
import com.tortenor.dating.ui.activity.MainActivity

class DismissDialogRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val activity = target as MainActivity
                val dialog: Dialog? = activity.dialog
                dialog?.dismiss()
            }
        }
    }
}
