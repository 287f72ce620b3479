/*
 * Routes a click to one of several fragment or dialog actions, chosen by the integer type given at
 * construction. The target is cast to the class that branch expects, so each type must be paired
 * with the matching target or the cast throws.
 */
package com.tortenor.dating.ui.fragment

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.PlayerLayoutBinding
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithLyricsFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment

class ViewClickDispatcher(
    private val target: View.OnCreateContextMenuListener,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Type 0 opens settings from the likes screen, 1 removes a passion chip, 2 starts
        // WebViewActivity with a "link" extra, 3 steps the player back, 4 toggles a passion, and
        // any other value dismisses an AlertDialog.
        when (type) {
            0 -> (target as LikeFragment).navigateTo(
                R.id.action_likesFragment_to_settingsFragment,
                null
            )

            1 -> (target as PassionEditFragment).removePassionChip(
                (target.binding as ResultsBinding).captionText4
            )

            2 -> (target as SettingsFragment).apply {
                // Returns without starting an activity when the settings fragment is not attached.
                if (!isAdded) return@apply
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("link", "https://app.example/privacy.html")
                startActivity(intent)
            }

            // Steps the player back one item: it pauses playback, stops seek-bar updates, moves
            // the pager and re-enables the next button. Reaching index 0 also greys out and
            // disables the previous button; for example, from index 1 both blocks run, and at 0
            // only the second one repeats.
            3 -> (target as PlayMusicWithLyricsFragment).apply {
                if (currentIndex > 0) {
                    currentIndex--
                    if (mediaPlayer?.isPlaying == true) {
                        mediaPlayer?.pause()
                        handler.removeCallbacks(updateSeekBarRunnable)
                    }
                    (binding as PlayerLayoutBinding).viewPager.setCurrentItem(currentIndex, true)
                    (binding as PlayerLayoutBinding).nextButton.setClickable(true)
                    (binding as PlayerLayoutBinding).nextButton.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_ffffff
                        )
                    )
                }

                if (currentIndex == 0) {
                    if (mediaPlayer?.isPlaying == true) {
                        mediaPlayer?.pause()
                        handler.removeCallbacks(updateSeekBarRunnable)
                    }
                    (binding as PlayerLayoutBinding).viewPager.setCurrentItem(currentIndex, true)
                    (binding as PlayerLayoutBinding).previousButton.isClickable = false
                    (binding as PlayerLayoutBinding).previousButton.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_48494e
                        )
                    )
                }
            }

            4 -> (target as PassionFragment).togglePassion(
                v as TextView,
                R.string.OBJECTIFICATION
            )

            else -> (target as AlertDialog).dismiss()
        }
    }
}
