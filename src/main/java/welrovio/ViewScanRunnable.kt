/*
 * Runnable with two modes fixed by its public constructors, since the primary constructor is
 * private. The ViewObserver form takes each view returned by SuggestedEventViewHierarchy.a for the
 * activity's root view and hands the eligible ones to ViewOnClickListener.Companion.b. The session
 * form calls a() on the m0_2.c_2 object.
 */
package welrovio

import android.app.Activity
import androidx.camera.core.impl.m0_2
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class ViewScanRunnable private constructor(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    constructor(viewObserver: ViewObserver) : this(viewObserver, 0)

    constructor(sessionCloser: m0_2.c_2, captureSession: m0_2) : this(sessionCloser, 1)

    override fun run() {
        when (kind) {
            0 -> {
                val viewObserver = target as ViewObserver
                // A true result from CrashShieldHandler.b skips the scan.
                if (CrashShieldHandler.b(ViewObserver::class.java)) {
                    return
                }
                try {
                    val activityRef = viewObserver.a
                    // activityRef.get() is called twice, once for the root view and once for the
                    // class name, and both results must be non-null to continue.
                    val rootView = AppEventUtility.a(activityRef.get() as Activity?)
                    val activity = activityRef.get() as Activity?
                    if (rootView != null && activity != null) {
                        val clickableViews = SuggestedEventViewHierarchy.a(rootView)
                        for (clickableView in clickableViews) {
                            // Views flagged by SensitiveUserDataUtils.b are skipped before their
                            // text is read.
                            if (SensitiveUserDataUtils.b(clickableView)) {
                                continue
                            }
                            val text = SuggestedEventViewHierarchy.d(clickableView)
                            // Text must have 1 to 300 characters; an empty label or a
                            // 301-character label is ignored.
                            if (text.isNotEmpty() && text.length <= 300) {
                                ViewOnClickListener.Companion.b(
                                    clickableView,
                                    rootView,
                                    activity.localClassName,
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Unexpected exception
                } catch (t: Throwable) {
                    // Exceptions are swallowed above; only other throwables go to the crash
                    // shield.
                    CrashShieldHandler.a(ViewObserver::class.java, t)
                }
            }
            else -> {
                val errorType: m0_2.f_2 =
                    m0_2.f_2.SESSION_ERROR_SURFACE_NEEDS_RESET
                (target as m0_2.c_2).a()
            }
        }
    }
}
