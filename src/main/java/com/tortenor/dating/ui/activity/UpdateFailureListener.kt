/*
 * Logs a failure to get update info on resume, under one fixed tag with the exception attached. A
 * companion helper also appends a surface config, built from a type and a size, to a given
 * combination.
 */
package com.tortenor.dating.ui.activity

import android.util.Log
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import com.google.android.gms.tasks.OnFailureListener
import java.util.ArrayList

class UpdateFailureListener : OnFailureListener {

        override fun onFailure(e: Exception) {
        Log.e("AppUpdate_update_onresume", "Failed to get update info on resume", e)
    }

    companion object {
        // Adds the entry built from both kinds to start, records nextUpdate and returns a fresh instance
        @JvmStatic
        fun chainUpdateCall(firstKind: SurfaceConfig.ConfigType, secondKind: SurfaceConfig.ConfigSize, start: SurfaceCombination, executedUpdates: ArrayList<SurfaceCombination>, nextUpdate: SurfaceCombination): SurfaceCombination {
            // start is changed in place, so the caller sees the new config there and not in the
            // returned object.
            start.addSurfaceConfig(SurfaceConfig.create(firstKind, secondKind))
            executedUpdates.add(nextUpdate)
            return SurfaceCombination()
        }
    }
}
