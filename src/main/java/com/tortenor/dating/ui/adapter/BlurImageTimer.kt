/*
 * Counts down once per second to a profile's expiry, posting an hours/minutes/seconds update to
 * the timer text on each tick. On the first tick only, it shows the countdown overlay, hides the
 * locked one and records that in the shared BooleanRef. When time runs out it reloads the photo
 * through the adapter's black-and-white plus blur options and switches back to the locked overlay.
 * LikeAdapter builds, starts and cancels one per row.
 */
package com.tortenor.dating.ui.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tortenor.dating.R
import com.google.android.material.imageview.ShapeableImageView
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class BlurImageTimer(
    millis: Long,
    private val timerText: TextView,
    private val shownFlag: Ref.BooleanRef,
    private val expiredLayout: ConstraintLayout,
    private val lockedLayout: ConstraintLayout,
    private val photo: ShapeableImageView,
    private val photoUrl: String,
    private val adapter: LikeAdapter
) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Hours wrap at 24, so 90,000,000 ms (25 h) shows as 1 h.
        val h = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
        val m = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val s = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

        timerText.post(ExpireCountdownRunnable(timerText, h, m, s))

        if (!shownFlag.element) {
            expiredLayout.visibility = View.VISIBLE
            lockedLayout.visibility = View.GONE
            shownFlag.element = true
        }
    }

    override fun onFinish() {
        timerText.post { }
        Glide.with(photo)
            .load(photoUrl)
            .error(R.color.profile_placeholder)
            .apply(RequestOptions.bitmapTransform(adapter.imageOptions))
            .into(photo)

        expiredLayout.visibility = View.GONE
        lockedLayout.visibility = View.VISIBLE
    }
}
