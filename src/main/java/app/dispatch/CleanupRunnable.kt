/*
 * When kind is 2, releases the Surface held in target and then the SurfaceTexture held in
 * argument. Every other kind returns without doing anything.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.view.Surface

class CleanupRunnable(
   val kind: Int,
   val target: Any?,
   val argument: Any?
) : Runnable {

   override fun run() {
      when (kind) {
         2 -> {
            val surface = this.target as android.view.Surface
            surface.release()
            val surfaceTexture = this.argument as android.graphics.SurfaceTexture
            surfaceTexture.release()
         }
      }
   }
}
