package com.tortenor.dating.utils

import android.app.Activity
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

class WelroVio(private val activity: Activity) {

    fun logPurchase(amount: String) {
        AppEventsLogger.newLogger(activity).logPurchase(
            BigDecimal.valueOf(amount.toDouble()),
            Currency.getInstance("INR")
        )
    }
}
