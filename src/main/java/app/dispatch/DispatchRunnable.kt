/*
 * Runs one of four small tasks, chosen by kind: reporting a capture error to the single registered
 * callback, evaluating a script in a web view, enqueueing a runnable, or completing a future with
 * whether the camera's repeating session is attached. Target and argument are cast to whatever the
 * branch expects.
 */
package app.dispatch

import androidx.lifecycle.DispatchQueue
import app.tasks.CaptureCallbacks
import app.tasks.CaptureResult
import camera.CameraImpl
import camera.RepeatingSession
import concurrent.FutureAdapter
import webbridge.WebViewHost

class DispatchRunnable(
   val kind: Int,
   val target: Any?,
   val argument: Any?
) : Runnable {

   override fun run(
   ) {
      when (kind) {
         0 -> {
            val controller = this.target as CaptureController
            val hasInMemoryCallback = controller.inMemoryCallback() != null
            val hasSavedCallback = controller.savedCallback() != null
            val result = this.argument as CaptureResult

            // Exactly one of the two callbacks must be set. If both or neither is set, the code
            // throws instead of reporting the error.
            if (hasInMemoryCallback && !hasSavedCallback) {
               val inMemoryCallback: CaptureCallbacks.InMemoryCallback? = controller.inMemoryCallback()
               inMemoryCallback!!.onError(result)
            } else if (hasSavedCallback && !hasInMemoryCallback) {
               val savedCallback: CaptureCallbacks.SavedCallback? = controller.savedCallback()

               savedCallback!!.onError(result)
            } else {
               throw IllegalStateException("One and only one callback is allowed.")
            }
         }

         1 -> {
            val host = this.target as WebViewHost
            val script = this.argument as String
            host.webView.evaluateJavascript(script, null)
         }

         2 -> {
            val queue = this.target as androidx.lifecycle.DispatchQueue
            val runnable = this.argument as Runnable

            // offer signals a full queue by returning false rather than throwing, so that failure
            // is raised here. queue.a() runs only after a successful enqueue.
            if (!queue.c.offer(runnable)) {
               throw IllegalStateException("cannot enqueue any more runnables")
            }

            queue.a()
         }

         else -> {
            val cameraImpl = this.target as CameraImpl
            val session: RepeatingSession? = cameraImpl.repeatingSession
            val completer = this.argument as FutureAdapter.Completer

            // With no repeating session, the future completes with false and the attach check is
            // skipped.
            if (session == null) {
               completer.set(false)
               return
            }

            val id = CameraImpl.sessionId(session)
            val attached = cameraImpl.attachState.isAttached(id)
            completer.set(attached)
         }
      }
   }
}
