package app.core

import com.tortenor.dating.utils.Analytics

/**
 * Logs the opening of a screen, or an action on it, as a named Firebase Analytics event through
 * [Analytics], as the other screens log theirs (for example "looking_for_android_screen").
 */
object ScreenTracker {
    fun logScreenView(screen: String) {
        Analytics().logEvent(screen)
    }

    fun trackScreen(screen: String) {
        Analytics().logEvent(screen)
    }

    fun logScreenAnalytics(screen: String) {
        Analytics().logEvent(screen)
    }

    fun logScreen(screen: String) {
        Analytics().logEvent(screen)
    }

    fun logEvent(event: String) {
        Analytics().logEvent(event)
    }
}
