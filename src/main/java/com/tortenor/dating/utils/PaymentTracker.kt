/*
 * Singleton that keeps three daily payment flags in its own preferences file, clearing them on the
 * first access of each calendar day. A success is recorded and the purchase logged only when
 * payment_initiated is already true for today.
 */
package com.tortenor.dating.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

class PaymentTracker private constructor(context: Context) {
    val prefs = context.getSharedPreferences("PaymentTrackerPrefs", Context.MODE_PRIVATE)
    
    companion object {
        @Volatile
        private var INSTANCE: PaymentTracker? = null
        
        // Double-checked locking on the volatile field yields one instance, which keeps the
        // application context rather than the one passed in.
        fun getInstance(context: Context): PaymentTracker {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PaymentTracker(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
    
    init {
        resetIfNewDay()
    }
    
    /**
     * Compares local midnight today with the stored reset time, 0 when never set; yesterday's
     * midnight is smaller, so the flags clear, and later calls today see equal values and skip.
     */
    fun resetIfNewDay() {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val todayMillis = calendar.timeInMillis
        val lastResetMillis = prefs.getLong("last_reset_date", 0)
        
        if (lastResetMillis < todayMillis) {
            prefs.edit().apply {
                putBoolean("payment_initiated", false)
                putBoolean("payment_success", false)
                putBoolean("fb_event_sent", false)
                putLong("last_reset_date", todayMillis)
            }.apply()
        }
    }
    
    fun markPaymentSuccess(activity: Activity, amount: String) {
        resetIfNewDay()
        val isInitiated = prefs.getBoolean("payment_initiated", false)
        
        if (isInitiated) {
            // Mark payment as success
            prefs.edit().apply {
                putBoolean("payment_success", true)
            }.apply()

            // Send FB event
            val fbEvent = WelroVio(activity)
            fbEvent.logPurchase(amount)
        }
    }
}
