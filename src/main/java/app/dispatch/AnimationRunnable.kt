package app.dispatch

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import app.tasks.CaptureCallbacks
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithLyricsFragment
import com.tortenor.dating.ui.fragment.ai.music.TitleAnimatorListener
import app.binding.PlayerLayoutBinding
import `in`.juspay.hypersdk.safe.JuspayWebView
import kotlin.collections.CollectionsKt

/**
 * Dispatches on kind. target and argument are cast per branch, so a wrong kind fails with
 * ClassCastException.
 */
class AnimationRunnable(
   val kind: Int,
   val target: Any?,
   val argument: Any?
) : Runnable {

   override fun run(
   ) {
      val value = this.argument
      val receiver = this.target

      when (this.kind) {
         0 -> {
            receiver as CaptureController
            val savedCallback: CaptureCallbacks.SavedCallback? = receiver.savedCallback()
            // The saved callback must be set, or the !! throws.
            savedCallback!!.onSaved(value as CaptureCallbacks.SaveResult)
         }

         1 -> {
            receiver as JuspayWebView
            JuspayWebView.a(value as String, receiver)
         }

         2 -> {
            receiver as String
            value as AppEvent

            if (!CrashShieldHandler.b(OnDeviceProcessingManager::class.java)) {
               try {
                  // The single event is wrapped in a list to match the wrapper's argument.
                  val appEvents = CollectionsKt.A(value)

                  val wrapper = RemoteServiceWrapper.a
                  val eventType = RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS

                  // Inner shield: a failure in the wrapper is reported against
                  // RemoteServiceWrapper, so the outer handler does not see it.
                  if (!CrashShieldHandler.b(RemoteServiceWrapper::class.java)) {
                     try {
                        wrapper.b(eventType, receiver, appEvents)
                     } catch (e: Throwable) {
                        CrashShieldHandler.a(RemoteServiceWrapper::class.java, e)
                     }
                  }
               } catch (e: Throwable) {
                  CrashShieldHandler.a(OnDeviceProcessingManager::class.java, e)
               }
            }
         }

         else -> {
            receiver as PlayMusicWithLyricsFragment
            value as GetOwnSongData

            // Measured with the label's own paint so the end offset matches the drawn width.
            val textWidth = (receiver.getBinding() as PlayerLayoutBinding).labelText.paint.measureText(value.title)
            val ref = kotlin.jvm.internal.t_2()

            val titleView = (receiver.getBinding() as PlayerLayoutBinding).labelText
            // Runs from 200 to minus the width. For a 300 px title that is 200 to -300, so 500 px
            // in 10 s, about 50 px per second.
            val values = floatArrayOf(200f, -textWidth)

            // Scrolls the title from the right edge past its own width, forever.
            val animator = ObjectAnimator.ofFloat(titleView, "translationX", *values).apply {
               duration = 10000L
               interpolator = LinearInterpolator()
               repeatCount = ObjectAnimator.INFINITE
               addListener(TitleAnimatorListener(ref, receiver))
            }

            animator.start()
            // The animator is kept on the fragment after starting.
            receiver.titleAnimator = animator
         }
      }
   }
}
