/*
 * Runs one of four actions chosen by kind, casting target to the type that branch expects, so a
 * target of the wrong type throws ClassCastException. Kind 0 resets a Godel web view, 1 may pause
 * and stop the process lifecycle, 2 calls h() when f.a() is true, and any other value calls o() on
 * a Toolbar.
 */
package app.tasks3

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.firebase.messaging.FirebaseMessaging

import `in`.juspay.hypersdk.safe.Godel

// `kind` selects which task runs against `target`.
class TaskRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as Godel).resetWebView()
            }

            1 -> {
                val processLifecycleOwner = target as ProcessLifecycleOwner
                val counter = processLifecycleOwner.b
                val lifecycleRegistry = processLifecycleOwner.f
                // ON_PAUSE is sent only when b is 0, and c is set true alongside it.
                if (counter == 0) {
                    processLifecycleOwner.c = true
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP additionally needs a at 0 and c already set, so it never precedes a
                // pause.
                if (processLifecycleOwner.a == 0 && processLifecycleOwner.c) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    processLifecycleOwner.d = true
                }
            }

            2 -> {
                val firebaseMessaging = target as FirebaseMessaging
                if (firebaseMessaging.f.a()) {
                    firebaseMessaging.h()
                }
            }

            else -> {
                (target as Toolbar).o()
            }
        }
    }
}
