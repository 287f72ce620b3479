package com.tortenor.dating.ui.helper

import android.os.Handler
import android.os.Looper
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import com.tortenor.dating.R
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * On a user-driven rating change, tints [ratingBar] with the selected color and, 500 ms
 * later, runs [RatePromptRunnable] to restore the normal tint and continue the rating flow.
 */
class RatingChangeListener(
    val popUpHelper: PopUpHelper,
    val ratingBar: RatingBar,
    val dialog: BottomSheetDialog,
    val viewModel: UserViewModel,
    val uid: String
) : RatingBar.OnRatingBarChangeListener {

    private val handler = Handler(Looper.getMainLooper())
    private var pendingPrompt: Runnable? = null

    override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
        val host = popUpHelper

        // Ratings set from code are ignored; only a user's tap starts the rating flow.
        if (fromUser) {
            val context = host.context
            val selectedColor = ContextCompat.getColor(context, R.color.rating_bar_filled_color)
            val normalColor = ContextCompat.getColor(context, R.color.colorLightGray)

            val progressDrawable = ratingBar.progressDrawable
            // With no progress drawable, only the delayed step runs.
            if (progressDrawable != null) {
                progressDrawable.setTint(selectedColor)
            }

            // The 500 ms delay keeps the highlight visible first. A newer tap replaces any
            // runnable that is still pending.
            pendingPrompt?.let { handler.removeCallbacks(it) }
            val prompt = RatePromptRunnable(
                ratingBar, normalColor, rating, popUpHelper, dialog, viewModel, uid
            )
            pendingPrompt = prompt
            handler.postDelayed(
                prompt,
                500
            )
        }
    }
}
