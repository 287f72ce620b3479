package com.tortenor.dating.common

import android.Manifest

object Constant {
    /**
     * Kept in memory only, so it resets to false when the process restarts.
     */
    var permissionsRequested = false
    /** Set while a special offer is running (MainActivity's offer observer). */
    var isLocked = false
    /**
     * Only the camera permission is requested from this array.
     */
    val permissions = arrayOf(Manifest.permission.CAMERA)
}
