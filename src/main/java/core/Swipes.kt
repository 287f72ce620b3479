package core

import com.tortenor.dating.utils.Analytics

/** Logs a left swipe, named by where it came from (e.g. "left_swipe_icon"). */
fun logLeftSwipe(source: String) {
    Analytics().logEvent(source)
}
