/*
 * Serves one target two ways: as a web-dialog listener it casts the target to a dialog fragment
 * and finishes that fragment's activity with a protocol result, and as a component factory it
 * hands back the target unchanged.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.NativeProtocol
import com.facebook.internal.WebDialog
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

class CallbackAdapter(val target: Any?) : WebDialog.OnCompleteListener, ComponentFactory<Any?> {

    override fun onComplete(values: Bundle?, error: FacebookException?) {
        val dialog = target as FacebookDialogFragment
        val activity: Activity? = dialog.activity
        // A detached fragment has no activity, so completion is then ignored.
        if (activity != null) {
            val intent = activity.intent
            activity.setResult(
                if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED,
                NativeProtocol.createProtocolResultIntent(intent, values, error)
            )
            activity.finish()
        }
    }

    override fun create(p0: ComponentContainer): Any? {
        return target
    }

}
