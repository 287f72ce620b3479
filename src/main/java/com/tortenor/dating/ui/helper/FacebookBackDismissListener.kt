/*
 * On dismissal, logs fb_payment_initiate_back through the Facebook app-events logger only while
 * the passed flag is still false; the payment click listeners here set such a flag before closing.
 */
package com.tortenor.dating.ui.helper

import com.facebook.appevents.AppEventsLogger
import com.tortenor.dating.utils.WelroVio
import kotlin.jvm.internal.Ref

internal class FacebookBackDismissListener(
    private val dismissFlag: Ref.BooleanRef,
    private val popupHelper: MtPopupHelper
) : android.content.DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: android.content.DialogInterface?) {
        if (!dismissFlag.element) {
            val activity = popupHelper.activity
            WelroVio(activity)
            AppEventsLogger.newLogger(activity).logEvent("fb_payment_initiate_back")
        }
    }
}
