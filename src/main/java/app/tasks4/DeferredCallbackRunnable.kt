/*
 * Runs one of two deferred actions chosen by kind: kind 3 reports an error to an app-settings
 * fetch callback, and kind 4 closes the swipe profile screen; other kinds do nothing.
 */
package app.tasks4

import android.view.View
import app.binding.ToolbarScreenBinding
import com.facebook.internal.FetchedAppSettingsManager
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment

class DeferredCallbackRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * Accepts kind before target, for callers that use that argument order.
     */
    constructor(kind: Int, target: Any, extra: Any?) : this(target, kind)

    override fun run() {
        when (kind) {
            3 -> {
                val callback = target as FetchedAppSettingsManager.FetchedAppSettingsCallback
                callback.onError()
            }
            4 -> {
                val fragment = target as SingleSwipeProfileFragment
                // Hides the animated toolbar icon, then leaves the profile (as the reject path does).
                (fragment.binding as ToolbarScreenBinding).extraIconTwo.visibility = View.GONE
                fragment.navigateBack()
            }
        }
    }
}
