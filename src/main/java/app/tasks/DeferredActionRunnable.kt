/*
 * Dispatches a deferred action by tag. Tag 0 forwards transformation info to its listener, and tag
 * 2 navigates the language-selection fragment to the fasting destination with the bundle. Other
 * tags do nothing.
 */
package app.tasks

import android.os.Bundle
import androidx.camera.core.SurfaceRequest
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.registration.LanguageSelectionFragment

class DeferredActionRunnable(
    val tag: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val listener = target as SurfaceRequest.TransformationInfoListener
                val args = argument as SurfaceRequest.TransformationInfo
                listener.onTransformationInfoUpdate(args)
            }
            2 -> {
                val fragment = target as LanguageSelectionFragment
                val payload = argument as Bundle
                fragment.navigateTo(R.id.fastingFragment, payload)
            }
        }
    }
}
