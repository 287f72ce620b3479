/*
 * Covers two unrelated jobs, chosen by kind. Kind 0 ends a capture session with an error on the
 * main thread and passes the error to the controller's callback executor, where DispatchRunnable
 * kind 0 delivers it to the one registered callback. Any other kind hashes a view-tree string with
 * MD5 and, when the hash differs from the one stored on the ViewIndexer, builds and submits an
 * index request. Failures there go to the crash shield handler instead of propagating.
 */
package app.dispatch

import app.tasks.CaptureResult
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import kotlin.text.Charsets
import threading.ThreadChecks

class IndexRunnable(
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
            ThreadChecks.checkMainThread()
            // An aborted session skips all of this, so no error is reported for it.
            if (!session.aborted) {
               androidx.core.util.c_2.f(
                  "onImageCaptured() must be called before onFinalResult()",
                  session.captureState.future.isDone()
               )
               session.markComplete()
               val error = value as CaptureResult
               ThreadChecks.checkMainThread()
               val controller = session.controller
               // The error is not delivered inline; it is posted to the executor the controller
               // supplies for its callbacks.
               controller.callbackExecutor().execute(DispatchRunnable(0, controller, error))
            }
         }

         else -> {
            receiver as String
            value as ViewIndexer

            if (!CrashShieldHandler.b(ViewIndexer::class.java)) {
               try {
                  val bytes = receiver.toByteArray(Charsets.b)
                  // A null hash also counts as changed in the check below, so indexing still goes
                  // ahead.
                  val hash = Utility.v("MD5", bytes)

                  val accessToken = AccessToken.Companion.b()

                  // Only re-index when the view tree has changed.
                  if (hash == null || hash != value.d) {
                     val applicationId = FacebookSdk.getApplicationId()
                     val indexRequest = ViewIndexer.Companion.a(receiver, accessToken, applicationId)
                     value.b(indexRequest, hash)
                  }
               } catch (e: Throwable) {
                  CrashShieldHandler.a(ViewIndexer::class.java, e)
               }
            }
         }
      }
   }
}
