/*
 * Runnable that passes FeatureExtractor results for a button's JSON and text to ModelManager.f
 * under the app-event prediction task. It stores the first returned label with
 * PredictionHistoryManager.a under predictionKey, and it forwards labels other than "other" to
 * ViewOnClickListener.Companion.c.
 */
package welrovio

import com.facebook.FacebookSdk
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.FeatureExtractor
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject
import java.util.Locale

class PredictionRunnable(
    private val json: JSONObject,
    private val buttonText: String,
    private val listener: ViewOnClickListener,
    private val predictionKey: String,
) : Runnable {
    override fun run() {
        // If CrashShieldHandler.b returns true for ViewOnClickListener, run returns before doing
        // any work.
        if (CrashShieldHandler.b(
                ViewOnClickListener::class.java,
            )
        ) {
            return
        }
        try {
            val localeStr =
                Utility
                    .n(
                        FacebookSdk.getApplicationContext(),
                    ).lowercase(Locale.getDefault())
            val dense = FeatureExtractor.a(localeStr, json)
            val buttonId = listener.d
            val textFeature = FeatureExtractor.c(buttonText, buttonId, localeStr)
            // A null dense result skips prediction, so nothing is stored or forwarded; a null
            // prediction array has the same effect.
            if (dense != null) {
                val predictedEvents =
                    ModelManager.f(
                        ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                        arrayOf(dense),
                        arrayOf(textFeature),
                    )
                if (predictedEvents != null) {
                    val predictedEvent = predictedEvents[0]
                    PredictionHistoryManager.a(predictionKey, predictedEvent)
                    // An "other" label is still stored in history but is not forwarded.
                    if (predictedEvent != "other") {
                        ViewOnClickListener.Companion.c(predictedEvent, buttonText, dense)
                    }
                }
            }
        } catch (e: Exception) {
            // prediction fails unexpectedly
        } catch (e: Throwable) {
            // Exceptions are swallowed by the clause above; only other throwables, such as Errors,
            // reach the crash shield.
            CrashShieldHandler.a(
                ViewOnClickListener::class.java,
                e,
            )
        }
    }
}
