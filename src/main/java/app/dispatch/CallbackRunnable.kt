package app.dispatch

import android.os.Bundle
import android.util.Pair
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.LoginLogger
import `in`.juspay.hypersdk.analytics.LogSessioniserExp
import `in`.juspay.hypersdk.core.SdkTracker
import java.util.ArrayList
import org.json.JSONObject

/**
 * Dispatches on kind. target and argument are cast per branch, so a wrong kind fails with
 * ClassCastException.
 */
class CallbackRunnable(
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
            receiver as CallbackRegistry
            receiver.pendingSessions.remove(value as CaptureSession)
         }
         1 -> {
            // Each response goes to its own request callback first. Only after that are the batch
            // callbacks in d told the batch finished.
            receiver as ArrayList<Pair<GraphRequest.Callback, GraphResponse>>
            value as GraphRequestBatch
            val pairIterator = receiver.iterator()
            while (pairIterator.hasNext()) {
               val pair = pairIterator.next()
               val first: GraphRequest.Callback = pair.first
               val second: GraphResponse = pair.second
               first.onCompleted(second)
            }
            val callbackIterator = value.d.iterator()
            while (callbackIterator.hasNext()) {
               val callback = callbackIterator.next() as GraphRequestBatch.Callback
               callback.b(value)
            }
         }

         2 -> {
            receiver as LoginLogger
            value as Bundle

            // Logging is skipped when the crash shield reports true for LoginLogger. A throw is
            // handed to CrashShieldHandler.a rather than raised.
            if (!CrashShieldHandler.b(LoginLogger::class.java)) {
               try {
                  receiver.b.b(value, "fb_mobile_login_heartbeat")
               } catch (e: Throwable) {
                  CrashShieldHandler.a(LoginLogger::class.java, e)
               }
            }
         }

         3 -> {
            LogSessioniserExp.d(receiver as LogSessioniserExp, value as JSONObject)
         }
         else -> {
            SdkTracker.m(receiver as SdkTracker, value as JSONObject)
         }
      }
   }
}
