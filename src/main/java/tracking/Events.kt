package tracking

import com.tortenor.dating.utils.Analytics

/** Logs a named Firebase Analytics event through [Analytics]. */
fun logEvent(event: String) {
    Analytics().logEvent(event)
}
