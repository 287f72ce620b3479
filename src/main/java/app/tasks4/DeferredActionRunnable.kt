/*
 * Every kind runs the same branch: it casts the target to the registration fragment and shows the
 * keyboard on the input field from its binding.
 */
package app.tasks4

import com.tortenor.dating.ui.fragment.registration.MobileLoginRegistrationFragment
import com.tortenor.dating.utils.Util
import com.google.android.material.textfield.TextInputEditText
import app.binding.InputFormBinding

class DeferredActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val fragment = target as MobileLoginRegistrationFragment
                // Skips the work once the fragment is detached or has no view, when the binding's
                // field would no longer be on screen.
                if (fragment.isAdded && fragment.view != null) {
                    val input: TextInputEditText = (fragment.binding as InputFormBinding).inputField
                    Util.showKeyboard(input)
                }
            }
        }
    }
}
