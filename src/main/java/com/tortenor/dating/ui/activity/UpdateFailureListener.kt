package com.tortenor.dating.ui.activity

import android.util.Log
import androidx.camera.core.impl.q0_2
import androidx.camera.core.impl.r0_2
import com.google.android.gms.tasks.OnFailureListener
import java.util.ArrayList

/**
 * Handles a failed update-info request made on resume.
 */
class UpdateFailureListener : OnFailureListener {

        /**
         * The failure is only logged. It is neither rethrown nor retried.
         */
        override fun onFailure(e: Exception) {
        Log.e("AppUpdate_update_onresume", "Failed to get update info on resume", e)
    }

    companion object {
        // Adds the entry built from both kinds to start, records nextUpdate and returns a fresh instance
        @JvmStatic
        fun chainUpdateCall(firstKind: r0_2.b_2, secondKind: r0_2.a_2, start: q0_2, executedUpdates: ArrayList<q0_2>, nextUpdate: q0_2): q0_2 {
            // start is changed in place. The returned instance is new and separate from both start
            // and nextUpdate.
            start.a(r0_2.a(firstKind, secondKind))
            executedUpdates.add(nextUpdate)
            return q0_2()
        }
    }
}
