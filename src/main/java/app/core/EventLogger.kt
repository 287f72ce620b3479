package app.core

import com.tortenor.dating.utils.Analytics

/**
 * Logs a named app event to Firebase Analytics through [Analytics], which adds VALUE = 1 to each
 * event. The three names do the same.
 */
object EventLogger {
    fun logEvent(event: String) {
        Analytics().logEvent(event)
    }

    fun log(event: String) {
        Analytics().logEvent(event)
    }

    fun trackEvent(event: String) {
        Analytics().logEvent(event)
    }
}
