/*
 * Logs a "bounce" analytics event when the purchase dialog is dismissed, choosing the event name
 * from the popup's mtType. The dialog argument is not read, and an mtType outside the eight listed
 * strings logs nothing.
 */
package com.tortenor.dating.ui.helper

import android.content.DialogInterface
import com.tortenor.dating.data.model.mt.MtDataModel
import app.core.EventLogger

class MtTypeDismissListener (
    private val mtTypeData: MtDataModel
) : DialogInterface.OnDismissListener {
    /**
     * Android calls this for every dismissal, whatever caused it, so a dismiss made by code also
     * logs a bounce event.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        when (mtTypeData.mtType) {
            "selective" -> {
                EventLogger.log("bounce_tortenor_select_bundle_attempt")
            }
            "love_quote" -> {
                EventLogger.log("bounce_love_quote_bundle_attempt")
            }
            "rewind" -> {
                EventLogger.log("bounce_rewind_bundle_attempt")
            }
            "unlock_like" -> {
                EventLogger.log("bounce_likes_bundle_attempt")
            }
            "superlike" -> {
                EventLogger.log("bounce_superlike_bundle_attempt")
            }
            "right_swipe" -> {
                EventLogger.log("bounce_right_swipes_bundle_attempt")
            }
            "boost" -> {
                EventLogger.log("bounce_boost_bundle_attempt")
            }
            "tunes" -> {
                EventLogger.log("bounce_tunes_bundle_attempt")
            }
        }
    }
}
