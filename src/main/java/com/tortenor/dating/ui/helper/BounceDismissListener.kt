/*
 * Logs an analytics event when a purchase popup is dismissed, choosing the event name from the
 * popup's mt type.
 */
package com.tortenor.dating.ui.helper

import com.tortenor.dating.data.model.mt.MtDataModel
import app.core.EventLogger

internal class BounceDismissListener(
    private val mtTypeData: MtDataModel
) : android.content.DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: android.content.DialogInterface?) {
        // Each known mtType maps to one fixed event name; for example, "rewind" gives
        // bounce_only_rewind_purchase_attempt, and any other value yields null.
        val event = when (mtTypeData.mtType) {
            "boost" -> "bounce_only_boost_purchase_attempt"
            "superlike" -> "bounce_superlike_likes_purchase_attempt"
            "rewind" -> "bounce_only_rewind_purchase_attempt"
            "unlock_like" -> "bounce_only_likes_purchase_attempt"
            "selective" -> "bounce_only_tortenor_select_attempt"
            "right_swipe" -> "bounce_only_right_swipes_purchase_attempt"
            "love_quote" -> "bounce_only_love_quote_purchase_attempt"
            "tunes" -> "bounce_tunes_purchase_attempt"
            else -> null
        }
        // Nothing is logged for unmapped types.
        event?.let { EventLogger.logEvent(it) }
    }
}
