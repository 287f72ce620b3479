/*
 * Runs one deferred job chosen by tag, each casting the untyped target and argument to its own
 * types. The jobs are wrapping a surface in a result for a consumer, two Facebook SDK calls
 * guarded by CrashShieldHandler, and, for every other tag, delivering a capture result to a
 * session callback's listeners. The guarded branches hand any Throwable to CrashShieldHandler.a,
 * so those failures never reach the thread running this.
 */
package app.tasks

import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import android.view.View
import android.widget.EditText
import androidx.core.util.Consumer
import app.control.CaptureControl
import com.facebook.appevents.AppEvent
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.gps.ara.GpsAraTriggersManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.HashSet

class EventDispatchRunnable(val tag: Int,
    val target: Any,
    val argument: Any) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val surface = argument as Surface
                val surfaceObj = SurfaceResult(4, surface)
                (target as Consumer<SurfaceResult>).accept(surfaceObj)
            }
            1 -> {
                val view = target as View
                val observer = argument as MetadataViewObserver
                // The body runs only when CrashShieldHandler.b returns false for this class, and
                // only EditText views are passed on to the observer.
                if (!CrashShieldHandler.b(MetadataViewObserver::class.java)) {
                    try {
                        if (view is EditText) {
                            observer.b(view)
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.a(MetadataViewObserver::class.java, th)
                    }
                }
            }
            2 -> {
                val applicationId = target as String
                val appEvent = argument as AppEvent
                if (!CrashShieldHandler.b(GpsAraTriggersManager::class.java)) {
                    try {
                        GpsAraTriggersManager.c(applicationId, appEvent)
                    } catch (th: Throwable) {
                        CrashShieldHandler.a(GpsAraTriggersManager::class.java, th)
                    }
                }
            }
            else -> {
                val manager = target as CaptureControl.SessionCallback
                val result = argument as TotalCaptureResult
                // Completed listeners are gathered here and removed after the loop, so the list is
                // never modified while it is being iterated.
                val matchedCriteria = HashSet<CaptureControl.ResultListener>()
                val criteriaList = manager.listeners

                // Listeners that report completion for this result are removed afterwards.
                for (criterion in criteriaList) {
                    if (criterion.onCaptureResult(result)) {
                        matchedCriteria.add(criterion)
                    }
                }

                // For example, with listeners A, B and C where only B returns true, B is removed
                // and A and C stay to see the next result.
                if (!matchedCriteria.isEmpty()) {
                    criteriaList.removeAll(matchedCriteria)
                }
            }
        }
    }
}
