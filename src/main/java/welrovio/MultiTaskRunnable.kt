/*
 * Runnable that dispatches on kind over two untyped slots. Kind 0 passes two strings and an empty
 * float array to ViewOnClickListener.Companion.c, and 1 passes the string to JBridge.u. Kind 2
 * runs a wrapped task under a thread configuration, and any other kind reports onConfigureFailed
 * for a camera session.
 */
package welrovio

import android.hardware.camera2.CameraCaptureSession
import android.os.Process
import android.os.StrictMode
import capture.CameraSessionStates
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import `in`.juspay.hypersdk.core.JBridge
import threading.ThreadConfig

class MultiTaskRunnable : Runnable {
    private val kind: Int
    private val first: Any
    private val second: Any

    constructor(kind: Int, first: Any, second: Any) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * This is the kind 1 shortcut; the string goes into first and the bridge into second, matching
     * the casts in run.
     */
    constructor(bridge: JBridge, value: String) {
        this.kind = 1
        first = value
        second = bridge
    }

    override fun run() {
        when (kind) {
            0 -> ViewOnClickListener.Companion.c(first as String, second as String, FloatArray(0))
            1 -> JBridge.u(second as JBridge, first as String)
            2 -> {
                val config = first as ThreadConfig
                Process.setThreadPriority(config.priority)
                config.policy?.let { StrictMode.setThreadPolicy(it) }
                (second as Runnable).run()
            }
            else -> {
                val session = first as CameraSessionStates.StateCallbackWrapper
                val surface = second as CameraCaptureSession
                session.callback.onConfigureFailed(surface)
            }
        }
    }
}
