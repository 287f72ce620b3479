package app.analytics

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.camera.view.PreviewView
import app.arch.MapFunction
import app.campaign.Campaign
import app.components.ComponentLookup
import app.components.InstanceFactory
import app.core.CampaignCache
import app.core.Logging
import app.core.TriggerEventsManager
import app.fetch.FetchResponse
import app.reactive.Consumer
import app.reactive.Predicate
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.NativeProtocol
import com.facebook.internal.WebDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import java.io.File
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * The expected type of target depends on which interface method is called; each method casts it,
 * so a target of the wrong type throws ClassCastException.
 */
class CallbackAdapter(val target: Any?) : MapFunction<Any?, Any?>, Predicate<Any?>, Consumer<Any?>,
    WebDialog.OnCompleteListener, Continuation<Any?, Any?>, InstanceFactory<Any?> {

    override fun onComplete(values: Bundle?, error: FacebookException?) {
        val dialog = target as FacebookDialogFragment
        val activity: Activity? = dialog.activity
        if (activity != null) {
            val intent = activity.intent
            // A null error reports RESULT_OK and any error RESULT_CANCELED, built from the
            // activity's own intent; nothing happens when the fragment has no activity.
            activity.setResult(
                if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED,
                NativeProtocol.createProtocolResultIntent(intent, values, error)
            )
            activity.finish()
        }
    }

    override fun accept(p0: Any?) {
        val configuration = p0 as FetchResponse
        val controller = target as TriggerEventsManager
        val triggeredEvents = HashSet<String>()
        val iterator = configuration.campaigns().iterator()
        while (iterator.hasNext()) {
            val trigger = iterator.next() as Campaign
            val triggers = trigger.triggeringConditions()
            for(t in triggers) {
                // Empty or null event names are skipped, and the set drops names repeated across
                // campaigns.
                if (!TextUtils.isEmpty(t.event().name)) {
                    triggeredEvents.add(t.event().name)
                }
            }
        }
        if (triggeredEvents.size > 50) {
            Logging.info("Too many contextual triggers defined - limiting to 50")
        }

        Logging.debug("Updating contextual triggers for the following analytics events: $triggeredEvents")
        controller.eventRegistry.register(triggeredEvents)
    }

    override fun apply(p0: Any?): Any? {
        val provider = target as androidx.camera.view.a_2
        provider.a(PreviewView.StreamState.STREAMING)

        return null
    }

    override fun test(p0: Any?): Boolean {
        val eligibility = p0 as FetchResponse
        val check = target as CampaignCache
        val timestamp = eligibility.expirationTimestamp()
        val lastUpdated = check.clock.now()
        var f = false
        val file = File(check.application.applicationContext.filesDir, "fiam_eligible_campaigns_cache_file")
        // A non-zero expiration timestamp alone decides, passing while now is before it. Without
        // one, a missing cache file passes; otherwise the file passes for one day after its last
        // change, e.g. modified at t passes until t + 86,400,000 ms.
        if (timestamp != 0L) {
            f = lastUpdated < timestamp
        } else if (!file.exists()) {
            f = true
        } else {
            val m = file.lastModified()
            f = lastUpdated < m + TimeUnit.DAYS.toMillis(1L)
        }
        return f
    }

    /**
     * Returns the held target whatever the lookup.
     */
    override fun create(p0: ComponentLookup): Any? {
        return target
    }

    override fun then(p0: Task<Any?>): Any? {
        return Utils.c(target as TaskCompletionSource<Any?>, p0)
    }

}
