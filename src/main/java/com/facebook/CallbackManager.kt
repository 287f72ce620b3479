/*
 * Declares an activity-result handler that reports whether it handled a result, a holder for the
 * result's three fields, and a zero offset constant.
 */
package com.facebook

import android.content.Intent

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    )

    object Factory {
        const val DEFAULT_REQUEST_CODE_OFFSET = 0
    }
}
