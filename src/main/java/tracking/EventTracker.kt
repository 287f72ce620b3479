package tracking

import com.tortenor.dating.utils.Analytics

/**
 * Logs purchase attempts and report reasons as named Firebase Analytics events through
 * [Analytics].
 */
object EventTracker {
    fun track(event: String) {
        Analytics().logEvent(event)
    }

    fun logEvent(event: String) {
        Analytics().logEvent(event)
    }
}
