/*
 * Logs an analytics event when a bundle popup is dismissed, with the event name chosen from the
 * popup's mtType.
 */
package com.tortenor.dating.ui.helper

import android.content.DialogInterface
import com.tortenor.dating.data.model.mt.MtDataModel
import tracking.EventTracker

class MtBounceDismissListener(
    private val mtTypeData: MtDataModel
): DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface?) {
        // Each known type maps to its own bounce event; for example, "boost" gives
        // "bounce_boost_bundle_attempt". Any other mtType returns early, so no event is logged.
        val eventName: String = when(mtTypeData.mtType) {
            "boost" -> "bounce_boost_bundle_attempt"
            "selective" -> "bounce_tortenor_select_bundle_attempt"
            "unlock_like" -> "bounce_likes_bundle_attempt"
            "rewind" -> "bounce_rewind_bundle_attempt"
            "superlike" -> "bounce_superlike_bundle_attempt"
            "right_swipe" -> "bounce_right_swipes_bundle_attempt"
            "love_quote" -> "bounce_love_quote_bundle_attempt"
            "tunes" -> "bounce_tunes_bundle_attempt"
            else -> return
        }
        EventTracker.logEvent(eventName)
    }
}
