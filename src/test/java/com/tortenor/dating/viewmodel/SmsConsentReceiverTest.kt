package com.tortenor.dating.viewmodel

import android.content.Intent
import android.provider.Telephony
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The OTP screen reads the code through SMS User Consent: the receiver it registers must hand the
 * consent intent from the SMS Retriever broadcast to its listener, so the screen can ask the user
 * for that message.
 */
@RunWith(RobolectricTestRunner::class)
class SmsConsentReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()
    private var consent: Intent? = null
    private val receiver = SmsBroadcastReceiver().apply {
        listener = object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
            override fun onSuccess(intent: Intent?) {
                calls += "success"
                consent = intent
            }

            override fun onFailure() {
                calls += "failure"
            }
        }
    }

    @Test
    fun aRetrievedMessageHandsTheConsentIntentToTheListener() {
        val consentIntent = Intent("consent-for-the-otp-message")

        receiver.onReceive(app, retrieved(CommonStatusCodes.SUCCESS, consentIntent))

        assertEquals(listOf("success"), calls)
        assertSame(consentIntent, consent)
    }

    @Test
    fun aTimeoutTellsTheListenerTheWaitIsOver() {
        receiver.onReceive(app, retrieved(CommonStatusCodes.TIMEOUT, null))

        assertEquals(listOf("failure"), calls)
    }

    @Test
    fun otherBroadcastsReachNoCallback() {
        // The OTP screen also registers this receiver for plain incoming SMS.
        receiver.onReceive(app, Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION))

        assertEquals(emptyList<String>(), calls)
    }

    private fun retrieved(statusCode: Int, consentIntent: Intent?) =
        Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(statusCode))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consentIntent)
}
