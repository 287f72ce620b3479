/*
 * Reads the PDUs from an incoming SMS broadcast. For each message that contains a fixed lowercase
 * word, it looks for a standalone four-digit code. Each step is only logged through Timber; the
 * code found is neither stored nor passed on.
 */
package com.tortenor.dating

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import timber.log.Timber

class OTP_Receiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        if (bundle != null) {
            // Casts the extras entry directly, so a broadcast without it throws instead of being
            // skipped.
            val pdus = bundle["pdus"] as Array<*>

            for (pdu in pdus) {
                val currentMessage = SmsMessage.createFromPdu(pdu as ByteArray)
                val msg: String? = currentMessage.messageBody
                val forest = Timber.Forest
                forest.tag("otp--->")
                forest.d("message received")
                // msg!! throws on a message with no body, and the word test is case-sensitive.
                if (msg!!.contains("tortenor")) {
                    // Extracts a standalone 4-digit code
                    val otpp = Regex("\\b\\d{4}\\b").find(msg)?.value ?: ""
                    forest.tag("otp--->1")
                    forest.d("code extracted")
                    // The length is 4 only when the regex matched, since the fallback is empty.
                    if (otpp.length == 4) {
                        forest.tag("otp--->2")
                        forest.d("code matched")
                    }
                }
            }
        }
    }
}
