package app.init

import android.util.Log

import com.google.android.gms.tasks.OnFailureListener

// Logs a failure to start the app update flow.
class ServiceRegistrar(@JvmField val variant: Int) : OnFailureListener {
    /**
     * Only logs the error. Nothing retries the update flow.
     */
    override fun onFailure(e: Exception) {
        Log.e("AppUpdate_update", "Failed to start update flow", e)
    }
}
