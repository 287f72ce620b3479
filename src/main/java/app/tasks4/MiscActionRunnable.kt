package app.tasks4

import android.content.Context
import android.content.SharedPreferences
import android.widget.TextView
import app.actions.QueuedActionRunnable
import app.executors.CameraExecutors
import com.facebook.AccessTokenManager
import com.facebook.appevents.UserDataStore
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.tortenor.dating.ui.helper.PopupManager
import `in`.juspay.hypersdk.analytics.LogPusherExp
import `in`.juspay.services.HyperServices
import org.json.JSONObject

class MiscActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val edge = target as StreamEdge
                // The work is handed to the main executor instead of running on this thread.
                CameraExecutors.mainExecutor().execute(QueuedActionRunnable(edge, 1))
            }
            1 -> androidx.profileinstaller.c_2.b((target as Context), androidx.privacysandbox.ads.adservices.adid.a_2(), androidx.profileinstaller.c_2.a, false)
            2 -> (target as AccessTokenManager).a()
            3 -> {
                val userData = target as String
                if (CrashShieldHandler.b(UserDataStore::class.java)) return
                try {
                    // Initializes the store first if that has not happened yet, so c is set before
                    // use.
                    if (!UserDataStore.d.get()) UserDataStore.a.b()
                    val sharedPreferences: SharedPreferences = UserDataStore.c
                        ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
                    // apply() writes in the background, so the value may not be on disk when this
                    // returns.
                    sharedPreferences.edit().putString("com.facebook.appevents.UserDataStore.internalUserData", userData).apply()
                } catch (t: Throwable) {
                    CrashShieldHandler.a(UserDataStore::class.java, t)
                }
            }
            4 -> {
                val view = target as TextView
                view.requestLayout()
                view.invalidate()
            }
            5 -> {
                val manager = target as PopupManager
                manager.dismiss()
            }
            6 -> LogPusherExp.e((target as JSONObject))
            else -> HyperServices.c(target as HyperServices)
        }
    }
}
