/*
 * Logs that the update flow started; the Int? cast throws if the value has another type.
 */
package com.tortenor.dating.ui.activity

import android.util.Log

private class UpdateFlowStartedHandler : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as Int?

        Log.i("AppUpdate_update", "Update flow started successfully")
    }
}
