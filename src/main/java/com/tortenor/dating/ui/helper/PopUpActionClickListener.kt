package com.tortenor.dating.ui.helper

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONObject
import prefs.PreferenceAccess
import prefs.PreferenceAccessType
import sdkcore.AppContextInfo
import sdkcore.JsonHelper
import upi.UpiLaunchHolder

/**
 * Click listener whose behavior is selected by [kind]:
 *
 * - [KIND_ACTION]: [payload] is a callback and [target] a bottom sheet; runs the callback,
 *   then dismisses the sheet.
 * - any other kind: [payload] is a [UpiLaunchHolder] and [target] the chosen UPI app; logs the
 *   `SDK_UPI_APP_STARTED` event, then launches the app with the redirect URL from the
 *   holder's data and dismisses the holder's dialog.
 */
class PopUpActionClickListener(
    val kind: Int,
    val payload: Any,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            KIND_ACTION -> {
                // Unchecked cast: a payload that is not a no-argument callback throws here, before
                // anything runs.
                val onAction = payload as () -> Unit
                val sheet = target as BottomSheetDialog
                // The callback runs before dismissal, so it still sees the sheet open.
                onAction()
                sheet.dismiss()
            }

            else -> {
                // Every kind other than KIND_ACTION is handled as a UPI launch.
                val holder = payload as UpiLaunchHolder
                val eventSender = holder.eventSender
                val event = eventSender.createEvent("SDK_UPI_APP_STARTED")
                val context = target as AppContextInfo
                event.put(context.get("appName") as String?, "upiAppName")
                eventSender.send(event)

                val upiIntent = Intent().apply {
                    // The stored preference key is used as the package name; if no class name is
                    // stored for it, the !! below throws before anything launches.
                    val packageName = context.getPrefKey()
                    val preferenceAccess = context.getObjectFactory()
                        .obtain(PreferenceAccessType::class.java) as PreferenceAccess
                    // The activity class of the UPI app is stored under its package name
                    setClassName(
                        packageName,
                        preferenceAccess.getPreferences().getString(context.getPrefKey(), null)!!
                    )
                    action = Intent.ACTION_VIEW
                    // Throws if the holder's data has no `data` object or its `redirectURL` is not
                    // a string.
                    data = Uri.parse(
                        JsonHelper.get(
                            holder.data.get("data") as JSONObject,
                            "redirectURL"
                        ) as String
                    )
                }
                (context.getObjectFactory()
                    .obtain(PreferenceAccessType::class.java) as PreferenceAccess)
                    .save("f2aa8191-1945-4b84-a511-6bdae6556280", context.getPrefKey())
                // The chosen package was already saved above, so it persists even if the launch
                // fails. The result comes back to the holder's activity with request code 1234.
                holder.dialog.dismiss()
                holder.activity.startActivityForResult(upiIntent, 1234)
            }
        }
    }

    companion object {
        /**
         * Only 0 selects the callback branch; any other value launches a UPI app.
         */
        private val KIND_ACTION = 0
    }
}
