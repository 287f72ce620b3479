/*
 * Runs a five-minute daily countdown (300000 ms) for a bundle offer and shows or hides its views.
 * On the first call of a new date string, a full timer starts. On later calls the same day, the
 * timer resumes from the remaining time saved on each tick. Once time reaches zero the views stay
 * hidden until the date changes. AppData.isBundleTimerActive follows whether a countdown is
 * running.
 */
package com.tortenor.dating.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BundleTimerManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("BundleTimer", Context.MODE_PRIVATE)

    private var countDownTimer: CountDownTimer? = null

    fun startOrResumeTimer(timerView: TextView, layout: ConstraintLayout, imageView: ImageView) {
        // The date comes from the device clock and default locale, so the timer restarts when that
        // string changes, not exactly 24 hours later.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val savedDate = prefs.getString("last_timer_date", "")
        // With no saved value the remaining time defaults to the full 300000 ms.
        val savedRemaining = prefs.getLong("remaining_time", 300000L)

        // On first run savedDate is "", which never equals today, so a fresh timer starts.
        if (savedDate != today) {
            // Reset timer for new day
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(300000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    updateTimerText(millisUntilFinished, timerView)
                    // Saving on every tick lets a later call resume to within about one second of
                    // where this timer stopped.
                    prefs.edit().putLong("remaining_time", millisUntilFinished).apply()
                }

                override fun onFinish() {
                    resetTimer(timerView, layout, imageView)
                }
            }.start()
            prefs.edit().putString("last_timer_date", today).putLong("remaining_time", 300000L)
                .apply()
            AppData.isBundleTimerActive = true
            layout.setVisible()
            imageView.setVisible()
        } else if (savedRemaining > 0) {
            // Resume saved time
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(savedRemaining, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    updateTimerText(millisUntilFinished, timerView)
                    prefs.edit().putLong("remaining_time", millisUntilFinished).apply()
                }

                override fun onFinish() {
                    resetTimer(timerView, layout, imageView)
                }
            }.start()
            AppData.isBundleTimerActive = true
            layout.setVisible()
            imageView.setVisible()
        } else {
            // Timer already finished
            resetTimer(timerView, layout, imageView)
        }
    }

    /**
     * Stops the countdown. The remaining time stays saved, so the next start resumes from it.
     */
    fun stopTimer() {
        // The remaining time saved is the value from the last tick.
        countDownTimer?.cancel()
    }

    private fun resetTimer(timerView: TextView, layout: ConstraintLayout, imageView: ImageView) {
        AppData.isBundleTimerActive = false
        layout.setGone()
        imageView.setGone()
        updateTimerText(0, timerView)
        // Saving 0 makes later calls on the same day take the finished branch.
        prefs.edit().putLong("remaining_time", 0L).apply()
    }

    companion object {

        /**
         * Shows whole minutes and the seconds left over. For example, 125000 ms is 125 s, shown as
         * "02:05". The text is posted to the view so the update runs on its UI thread even when
         * called from elsewhere.
         */
        fun updateTimerText(millisUntilFinished: Long, text: TextView) {
            val formatted = String.format(
                "%02d:%02d",
                millisUntilFinished / 1000 / 60,
                millisUntilFinished / 1000 % 60
            )
            val message = formatted
            text.post { text.text = message }
        }
    }
}
