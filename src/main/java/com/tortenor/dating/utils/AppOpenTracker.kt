/*
 * Keeps a daily open counter and a sent flag in a private preferences file, and clears both when a
 * new calendar day begins. A single instance is built lazily through double-checked locking on the
 * application context.
 */
package com.tortenor.dating.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Calendar

class AppOpenTracker(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("AppOpenTrackerPrefs", Context.MODE_PRIVATE)

    init {
        resetIfNewDay()
    }

    companion object {
        @Volatile
        private var instance: AppOpenTracker? = null

        fun getInstance(context: Context): AppOpenTracker =
            instance ?: synchronized(this) {
                // Using applicationContext stops the singleton from holding on to an Activity.
                instance ?: AppOpenTracker(context.applicationContext).also { instance = it }
            }
    }

    /**
     * Compares the stored reset time with today's local midnight. On first run the stored value
     * defaults to 0, so a reset always happens. The tracker is a singleton, so a process that
     * lives past midnight resets only when this method is called again.
     */
    fun resetIfNewDay() {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val todayStart = calendar.timeInMillis

        val lastReset = prefs.getLong("last_reset_date", 0L)
        if (lastReset < todayStart) {
            prefs.edit {
                putInt("open_count", 0)
                putBoolean("fb_event_sent", false)
                putLong("last_reset_date", todayStart)
            }
        }
    }
}
