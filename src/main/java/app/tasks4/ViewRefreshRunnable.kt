/*
 * Kind 0 fails the pending future with a renderer-not-ready exception; any other kind makes the
 * target text view re-measure and redraw.
 */
package app.tasks4

import android.widget.TextView
import androidx.concurrent.futures.CallbackToFutureAdapter

class ViewRefreshRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val e = Exception("Failed to snapshot: OpenGLRenderer not ready.")
                (target as CallbackToFutureAdapter.Completer<*>).setException(e)
            }
            else -> {
                val view = target as TextView
                view.requestLayout()
                view.invalidate()
            }
        }
    }
}
