package app.tasks4

import androidx.room.QueryInterceptorDatabase
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.tortenor.dating.ui.fragment.registration.MobileLoginRegistrationFragment
import com.tortenor.dating.utils.Util
import com.google.android.material.textfield.TextInputEditText
import app.binding.InputFormBinding

/**
 * One runnable covering several deferred actions. kind picks which cast and call runs, so target
 * must match kind or run() throws ClassCastException.
 */
class DeferredActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as androidx.camera.core.impl.I_2).b()
            1 -> QueryInterceptorDatabase.l(target as QueryInterceptorDatabase)
            2 -> {
                val matcher = target as CodelessMatcher
                // A class flagged by the crash shield is skipped entirely. Anything thrown by the
                // call goes to the handler instead of the posting thread.
                if (CrashShieldHandler.b(CodelessMatcher::class.java)) return
                try {
                    matcher.b()
                } catch (t: Throwable) {
                    CrashShieldHandler.a(CodelessMatcher::class.java, t)
                }
            }
            else -> {
                val fragment = target as MobileLoginRegistrationFragment
                // A posted callback can outlive the view. The keyboard is only shown while the
                // fragment is added and still has a view.
                if (fragment.isAdded && fragment.view != null) {
                    val input: TextInputEditText = (fragment.binding as InputFormBinding).inputField
                    Util.showKeyboard(input)
                }
            }
        }
    }
}
