package app.dispatch

import android.widget.TextView
import app.tasks.CaptureCallbacks
import camera.CameraControls
import camera.ConfigSyncCallback
import concurrent.FutureAdapter
import executors.CameraExecutors
import futures.FutureChains
import threading.ThreadChecks

class UiRunnable(
   val kind: Int,
   val target: Any?,
   val argument: Any?
) : Runnable {

   override fun run(
   ) {
      val value = this.argument
      val receiver = this.target

      when (kind) {
         0 -> {
            receiver as CaptureHolder
            val session = receiver.session
            // Must run on the main thread. An aborted session ignores the result.
            ThreadChecks.checkMainThread()
            if (!session.aborted) {
               // Fails unless the capture future is already done, which enforces the order named
               // in the message.
               androidx.core.util.c_2.f(
                  "onImageCaptured() must be called before onFinalResult()",
                  session.captureState.future.isDone()
               )
               // The session is marked complete before the saved result is posted to the
               // controller's callback executor.
               session.markComplete()
               val controller = session.controller
               controller.callbackExecutor().execute(
                  AnimationRunnable(0, controller, value as CaptureCallbacks.SaveResult)
               )
            }
         }

         1 -> {
            receiver as android.widget.TextView
            receiver.text = value as String
         }

         else -> {
            receiver as CameraControls

            // Each request gets a new sequence id, tied to the future built from
            // ConfigSyncCallback.
            val sequenceId = receiver.nextSequenceId()
            val onSuccess = ConfigSyncCallback(receiver, sequenceId)

            val future = FutureAdapter.getFuture(onSuccess)
            value as FutureAdapter.Completer

            val executor = CameraExecutors.directExecutor()
            // A direct executor completes value on whichever thread finishes the future.
            FutureChains.propagate(true, future, value, executor)
         }
      }
   }
}
