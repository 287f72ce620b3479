package app.dispatch

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import app.tasks.CaptureCallbacks
import camera.SessionHandle
import camera.SynchronizedSession

class CleanupRunnable(
   val kind: Int,
   val target: Any?,
   val argument: Any?
) : Runnable {

   override fun run() {
      when (kind) {
         0 -> {
            // The in-memory callback must be set, or the !! throws.
            val controller = this.target as CaptureController
            val inMemoryCallback: CaptureCallbacks.InMemoryCallback? = controller.inMemoryCallback()
            val image = this.argument as androidx.camera.core.c_2
            inMemoryCallback!!.onCaptured(image)
         }

         1 -> {
            val activity = this.target as androidx.activity.ComponentActivity
            val dispatcher = this.argument as androidx.activity.OnBackPressedDispatcher
            activity.addObserverForBackInvoker(dispatcher)
         }

         2 -> {
            // The Surface is released before the SurfaceTexture behind it.
            val surface = this.target as android.view.Surface
            surface.release()
            val surfaceTexture = this.argument as android.graphics.SurfaceTexture
            surfaceTexture.release()
         }

         else -> {
            val session = this.target as SynchronizedSession
            val handle = this.argument as SessionHandle

            val repository = session.repository
            // Both lists change under the repository lock, before any callback, so onClosed never
            // sees the session still listed.
            synchronized(repository.lock) {
               repository.creatingSessions.remove(session)
               repository.openSessions.remove(session)
            }
            session.onSessionFinished(handle)

            // stateCallback must be set, or the !! throws.
            session.stateCallback!!.onClosed(handle)
         }
      }
   }
}
