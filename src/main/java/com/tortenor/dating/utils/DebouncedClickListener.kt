package com.tortenor.dating.utils

import android.os.SystemClock
import android.view.View

class DebouncedClickListener : View.OnClickListener {
    /**
     * Starts at 0, so the first click is never filtered.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // Ignore clicks that arrive before the last recorded click time
        if (SystemClock.elapsedRealtime() - lastClickTime < 0) {
            return
        }
        // This is recorded before the throw below, so every click still updates the time.
        lastClickTime = SystemClock.elapsedRealtime()

        // No click action is attached to this listener
        throw NullPointerException()
    }
}
