/*
 * Timer task that posts the time left until deadline into the owner's _offerText as hh:mm:ss, and
 * once the deadline is reached posts "Special Offer" and cancels the owner's offerTimer.
 */
package com.tortenor.dating.viewmodel.shared

import java.util.Date
import java.util.Locale
import java.util.TimerTask

internal class OfferCountdownTask(
    private val deadline: Date,
    private val owner: SharedViewModel
) : TimerTask() {

    override fun run() {
        val now = Date()
        val diff = deadline.time - now.time

        if (diff <= 0L) {
            owner._offerText.postValue("Special Offer")
            owner.offerTimer?.cancel()
        } else {
            // Hours wrap at 24, so 90,061,000 ms left (25h 1m 1s) shows as 01:01:01.
            val hours = (diff / (1000 * 60 * 60)) % 24
            val minutes = (diff / (1000 * 60)) % 60
            val seconds = (diff / 1000) % 60

            owner._offerText.postValue(
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    hours, minutes, seconds
                )
            )
        }
    }
}
