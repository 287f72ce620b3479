/*
 * Writes one fixed hours, minutes and seconds value into a TextView when run, so each tick of a
 * countdown needs a new instance.
 */
package com.tortenor.dating.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import java.util.Locale

class ExpireCountdownRunnable(private val textView: TextView, private val hours: Long, private val minutes: Long, private val seconds: Long) : Runnable {
    override fun run() {
        // Each field is padded to two digits, so 1 h 5 min 9 s shows as "Expire in 01:05:09".
        @SuppressLint("DefaultLocale") val timeLeftText = String.format(Locale.getDefault(), "Expire in %02d:%02d:%02d", hours, minutes, seconds)
        textView.text = timeLeftText
    }


}
