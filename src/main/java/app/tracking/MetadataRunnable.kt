/*
 * Runs one of two tasks chosen by type: type 0 reloads metadata rules from the fetched app
 * settings and sets a flag on the metadata indexer, and any other type stops the Juspay log
 * pusher. Throwables in type 0 go to the crash shield handler instead of propagating.
 */
package app.tracking

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.aam.MetadataRule
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import `in`.juspay.hypersdk.analytics.LogPusherExp
import org.json.JSONException
import org.json.JSONObject

/**
 * Either enables the Facebook metadata indexer with the fetched rules or stops the Juspay log pusher, chosen by type.
 */
class MetadataRunnable : Runnable {

    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    override fun run() {

        when(type) {

            0 -> {
                // If this check on the indexer class returns true, the task stops before doing
                // anything.
                if (CrashShieldHandler.b(MetadataIndexer::class.java)) {
                    return
                }
                try {
                    val applicationContext: Context = FacebookSdk.getApplicationContext()
                    val aI = AttributionIdentifiers.Companion.a(applicationContext)
                    // The settings and flag steps run only when no identifiers come back or their
                    // e field is false.
                    if (aI == null || !aI.e) {
                        val INSTANCE = MetadataIndexer
                        if (!CrashShieldHandler.b(INSTANCE)) {
                            try {
                                // A null settings object or null rules skips the reload but still
                                // sets the flag.
                                val settings: FetchedAppSettings? = FetchedAppSettingsManager.k(FacebookSdk.getApplicationId(), false)
                                if (settings != null) {
                                    val rules = settings.j
                                    if (rules != null) {
                                        try {
                                            // Existing rules are cleared before the new ones are
                                            // parsed, so malformed JSON can leave the rule set
                                            // empty.
                                            MetadataRule.a().clear()
                                            MetadataRule.Companion.a(JSONObject(rules))
                                        } catch (e: JSONException) {
                                            // Malformed rules are ignored.
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                                CrashShieldHandler.a(INSTANCE, th)
                            }
                        }
                        // This flag is set even if fetching or parsing failed inside the inner
                        // try.
                        MetadataIndexer.c = true
                    }
                } catch (th: Throwable) {
                    CrashShieldHandler.a(MetadataIndexer::class.java, th)
                }
                return
            }

            else -> {
                LogPusherExp.stopLogPusherOnTerminate()
            }
        }

    }

}
