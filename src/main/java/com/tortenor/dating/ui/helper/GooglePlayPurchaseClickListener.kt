/*
 * Starts a Google Play Billing purchase for the chosen pack type. On click it marks the dismiss
 * flag, logs a begin-checkout event and a per-type attempt event, and maps the type to a Play
 * product id. It then builds a billing manager and starts a billing connection whose listener gets
 * that manager and id, and finally closes both dialogs.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.content.Context
import android.view.View
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.BillingConnectListener
import com.tortenor.dating.utils.GooglePlayBillingManager
import com.tortenor.dating.utils.RazorPayData
import kotlin.jvm.internal.Ref
import app.core.EventLogger

internal class GooglePlayPurchaseClickListener(
    private val dismissFlag: Ref.BooleanRef,
    private val type: String,
    private val orderSource: String?,
    private val context: Context,
    private val uid: String,
    private val price: String,
    private val popupHelper: MtPopupHelper,
    private val dialog: Dialog?,
    private val bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The flag is set before the dismissals below, so a dismiss listener reading the same
        // flag, such as FacebookBackDismissListener, does not log this close as a back-out.
        dismissFlag.element = true
        Analytics().logBeginCheckout(type, "google")
        // Types not listed here log no attempt event, and some types share one name; for example,
        // superlike_1 and superlike_2 both log superlike_attempt_google.
        when (type) {
            "love_quote_1" -> EventLogger.logEvent("lovequote1_attempt_google")
            "love_quote_2" -> EventLogger.logEvent("lovequote2_attempt_google")
            "superlike_1" -> EventLogger.logEvent("superlike_attempt_google")
            "superlike_2" -> EventLogger.logEvent("superlike_attempt_google")
            "bundle_1" -> EventLogger.logEvent("bundle1_attempt_google")
            "bundle_2" -> EventLogger.logEvent("bundle2_attempt_google")
            "bundle_3" -> EventLogger.logEvent("bundle3_attempt_google")
            "bundle2_upgrade" -> EventLogger.logEvent("bundle2_upgrade_attempt_google")
            "right_swipe_1" -> EventLogger.logEvent("like_attempt_google")
            "right_swipe_2" -> EventLogger.logEvent("like_attempt_google")
            "buy_verification_chat_boost" -> EventLogger.logEvent("verification_boost_attempt_google")
            "rewind_1" -> EventLogger.logEvent("rewind_attempt_google")
            "rewind_2" -> EventLogger.logEvent("rewind_attempt_google")
            "selfie_verification" -> EventLogger.logEvent("verification_attempt_google")
            "reopen_like" -> {
                EventLogger.logEvent("reopen_like_attempt_google")
                // Besides logging, reopen_like stores orderSource as the receiver uid in the
                // shared RazorPayData object, and orderSource may be null here.
                RazorPayData.receiverUid = orderSource
            }
            "selective_1" -> EventLogger.logEvent("unlock_toppick_attempt_google")
            "selective_2" -> EventLogger.logEvent("unlock_toppick_attempt_google")
            "normal_boost" -> EventLogger.logEvent("normal_boost_attempt_google")
            "unlock_like_1" -> EventLogger.logEvent("unlock_like_attempt_google")
            "unlock_like_2" -> EventLogger.logEvent("unlock_like_attempt_google")
            "bundle3_upgrade" -> EventLogger.logEvent("bundle3_upgrade_attempt_google")
            "flash_boost" -> EventLogger.logEvent("flash_boost_attempt_google")
            "buy_verification_chat" -> EventLogger.logEvent("verification_attempt_google")
        }
        // Maps the pack type to a Play product id; for example, "superlike_2" gives "superlike_20"
        // and "bundle_3" gives "suprr_tortenor299". Any unlisted type yields an empty id, which is
        // still passed on below.
        val productId = when (type) {
            "superlike_1" -> "superlike_10"
            "superlike_2" -> "superlike_20"
            "unlock_like_1" -> "likes_3"
            "unlock_like_2" -> "likes_5"
            "bundle_1" -> "suprr_tortenor99"
            "bundle_2" -> "suprr_tortenor199"
            "bundle_3" -> "suprr_tortenor299"
            "selective_1" -> "toppick_3"
            "selective_2" -> "toppick_5"
            "right_swipe_1" -> "right_swipe10"
            "right_swipe_2" -> "right_swipe25"
            "normal_boost" -> "boost_reg"
            "flash_boost" -> "flash_boost"
            "love_quote_1" -> "love_quote_1"
            "love_quote_2" -> "love_quote_2"
            "right_swipe_unlimited" -> "right_swipe_unlimited"
            "selfie_verification" -> "selfie_10"
            "rewind_1" -> "rewind_10"
            "rewind_2" -> "rewind_20"
            "reopen_like" -> "reopen_like"
            else -> ""
        }
        // The manager is built with the id just chosen, and the same id goes to the
        // BillingConnectListener that startConnection reports back to.
        val googlePlayBillingManager = GooglePlayBillingManager(context, uid, price, productId, popupHelper.activity)
        googlePlayBillingManager.billingClient.value.startConnection(
            BillingConnectListener(
                googlePlayBillingManager,
                productId
            )
        )
        // The dialogs close only after the connection is requested. The dialog may be null and is
        // then skipped, while the bottom sheet is always dismissed.
        dialog?.dismiss()
        bottomSheetDialog.dismiss()
    }
}
