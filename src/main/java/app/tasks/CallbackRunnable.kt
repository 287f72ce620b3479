/*
 * Runs one of several deferred callbacks chosen by tag, casting the untyped target and argument to
 * the types that tag expects, so one Runnable class can be posted for unrelated jobs. A mismatched
 * tag and object pair fails with ClassCastException when run; any other tag does nothing.
 */
package app.tasks

import android.graphics.Typeface
import androidx.camera.core.SurfaceRequest
import androidx.core.content.res.ResourcesCompat
import com.tortenor.dating.ui.fragment.chat.MessageListFragment

class CallbackRunnable(
    val tag: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val message = argument as SurfaceRequest.TransformationInfo
                val listener = target as SurfaceRequest.TransformationInfoListener
                listener.onTransformationInfoUpdate(message)
            }
            2 -> {
                val e = target as ResourcesCompat.FontCallback
                val initialHeight = argument as Typeface
                e.onFontRetrieved(initialHeight)
            }
            3 -> {
                val target = target as MessageListFragment
                val message = argument as String
                // Sends the text as a TEXT message, passing the fragment's two ids twice, plus an
                // empty string and a null last argument.
                target.viewModel.sendMessage(
                    target.uid,
                    target.uid2,
                    message,
                    "",
                    target.uid,
                    target.uid2,
                    "TEXT",
                    null
                )
            }
        }
    }
}
