package com.tortenor.dating.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS User Consent broadcast that follows SmsRetrieverClient.startSmsUserConsent.
 * When a message arrived, the listener gets the consent intent, which the screen starts to ask
 * the user for that message; on timeout it is told the wait is over. Other broadcasts are ignored.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    var listener: SmsBroadcastReceiverListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status? ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                @Suppress("DEPRECATION")
                val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                listener?.onSuccess(consentIntent)
            }
            CommonStatusCodes.TIMEOUT -> listener?.onFailure()
        }
    }

    /** Both callbacks do nothing unless the screen overrides them. */
    interface SmsBroadcastReceiverListener {
        fun onSuccess(intent: Intent?) {}
        fun onFailure() {}
    }
}
