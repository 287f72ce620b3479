/*
 * Builds shared services and reacts to feature-manager results for the Facebook SDK. Used as a
 * component factory, it gathers every registered LibraryVersion and pairs it with one lazily
 * created VersionRegistry inside a VersionInfoProvider. Used as a feature callback, the `kind`
 * chosen at construction selects the work. Kind 2 loads standard-parameter enforcement settings
 * once. Any other kind installs a crash handler, and when CrashShield is on it sends stored report
 * files as one batch of Graph requests. The run method and the companion helpers are independent
 * of that state.
 */
package app.instrument

import android.os.Bundle
import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphRequestBatch
import com.facebook.appevents.integrity.StdParamsEnforcementManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.crypto.tink.shaded.protobuf.k_2
import components.ComponentContainer
import components.ComponentFactory
import components.ComponentKey
import components.ScopedComponentContainer
import java.io.File
import messaging.MessagingLog
import org.json.JSONException
import org.json.JSONObject
import platform.LibraryVersion
import platform.VersionInfoProvider
import platform.VersionRegistry
import reports.ReportFileFilter
import reports.ReportUploadCallback
import rx.Action

/**
 * `kind` is read only by onCompleted; create and run behave the same for every value.
 */
class SdkFeatureInitializer(val kind: Int) : Action, FeatureManager.Callback, ComponentFactory {
    override fun create(componentContainer: ComponentContainer): Any? {
        val key = ComponentKey.of(LibraryVersion::class.java)
        // The cast assumes a ScopedComponentContainer, and any other container type throws
        // ClassCastException here.
        val withGoogleAppIdAndFirebaseComponents = (componentContainer as ScopedComponentContainer).getAll(key)
        var registry = VersionRegistry.instance
        // Double-checked creation: the second read inside the lock stops two threads from each
        // building and publishing their own registry, so later callers reuse the first one stored.
        if (registry == null) {
            synchronized(VersionRegistry::class.java) {
                registry = VersionRegistry.instance
                if (registry == null) {
                    registry = VersionRegistry()
                    VersionRegistry.instance = registry
                }
            }
        }
        return VersionInfoProvider(withGoogleAppIdAndFirebaseComponents, registry)
    }

    /**
     * Both branches do work only when z is true; a false z returns without touching any state.
     */
    override fun onCompleted(z: Boolean) {
        when (kind) {
            2 -> {
                if (z) {
                    if (!CrashShieldHandler.b(StdParamsEnforcementManager::class.java)) {
                        try {
                            // The load runs only while this flag is false, and the assignment
                            // below decides whether later calls repeat it.
                            if (!StdParamsEnforcementManager.b) {
                                val manager = StdParamsEnforcementManager.a
                                if (!CrashShieldHandler.b(manager)) {
                                    try {
                                        val settings: FetchedAppSettings? =
                                            FetchedAppSettingsManager.k(FacebookSdk.getApplicationId(), false)
                                        if (settings != null) {
                                            manager.a(settings.r)
                                        }
                                    } catch (e: Throwable) {
                                        // A throwable here is handed to the handler together with
                                        // the manager instance, so it never reaches the outer
                                        // catch.
                                        CrashShieldHandler.a(manager, e)
                                    }
                                }
                                // True only if c or d holds an entry after loading, so an empty
                                // result lets the next enabled callback try again.
                                StdParamsEnforcementManager.b = !StdParamsEnforcementManager.c.isEmpty() ||
                                    !StdParamsEnforcementManager.d.isEmpty()
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.a(StdParamsEnforcementManager::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (z) {
                    // Holding this lock keeps two callbacks from both seeing no installed handler
                    // and each wrapping the default one.
                    synchronized(CrashHandler.b) {
                        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                            CrashHandler.Companion.a()
                        }
                        if (CrashHandler.d != null) {
                            Log.w(CrashHandler.c, "Already enabled!")
                        } else {
                            // The current default handler is passed to the new CrashHandler before
                            // being replaced; a second call only logs the warning.
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.d = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureManager.b(FeatureManager.Feature.CrashShield)) {
                        ExceptionAnalyzer.b = true
                        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                            // The upload is skipped when Utility.z() returns true, but the flag at
                            // the end is still set.
                            if (!Utility.z()) {
                                // Upload the stored crash shield reports as one batch
                                val file = InstrumentUtility.b()
                                val files: Array<File> = if (file == null) {
                                    arrayOf()
                                } else {
                                    // listFiles can return null, for example when the path is not
                                    // a directory, so both that case and a null directory yield
                                    // zero requests.
                                    file.listFiles(ReportFileFilter()) ?: arrayOf()
                                }
                                val requests = ArrayList<GraphRequest>()
                                for (reportFile in files) {
                                    val data = InstrumentData.Builder.c(reportFile)
                                    // Files for which data.a() is false are left out of the batch.
                                    if (data.a()) {
                                        val obj = JSONObject()
                                        try {
                                            // Each report becomes its own request to
                                            // "<appId>/instruments" carrying the report text under
                                            // "crash_shield"; a JSONException drops only that
                                            // report.
                                            obj.put("crash_shield", data.toString())
                                            val graphPath = String.format("%s/instruments", FacebookSdk.getApplicationId())
                                            val callback = ReportUploadCallback(data)
                                            requests.add(GraphRequest.Companion.h(null, graphPath, obj, callback))
                                        } catch (e: JSONException) {
                                        }
                                    }
                                }
                                // With no requests nothing is sent; otherwise the batch runs on
                                // the SDK executor, so this callback does not wait for the upload.
                                if (!requests.isEmpty()) {
                                    val batch = GraphRequestBatch(requests)
                                    Validate.d(batch)
                                    GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.getExecutor())
                                }
                            }
                        }
                        // Set once the CrashShield branch is reached, whether or not any report
                        // was sent.
                        CrashShieldHandler.b = true
                    }
                    FeatureManager.b(FeatureManager.Feature.ThreadCheck)
                }
            }
        }
    }

    override fun run() {
        MessagingLog.debug("Wrote to cache")
    }

    companion object {
        @JvmStatic
        fun sizePlus(value: Int, first: Int, second: Int, third: Int): Int {
            // Plain Int addition of k_2.D(value) and the three counts, which wraps on overflow.
            return k_2.D(value) + first + second + third
        }

        @JvmStatic
        fun singleStringBundle(key: String?, value: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(key, value)
            return bundle
        }

        @JvmStatic
        fun logDebug(value: Int, prefix: String?, tag: String?) {
            // Value follows prefix with no separator, e.g. prefix "count" and 3 give "count3".
            Log.d(tag, StringBuilder(prefix).append(value).toString())
        }
    }
}
