/*
 * Routes a click to one of several fragments, chosen by the integer type given at construction: 0
 * removes a passion chip, 1 opens a web page from settings, 2 advances a music player to the next
 * song, and 3 toggles a passion. The target is cast to the fragment class that the type expects,
 * so a mismatched pair throws ClassCastException on click.
 */
package com.tortenor.dating.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.PlayerLayoutBinding
import app.binding.ResultsBinding
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithLyricsFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment

class ClickActionListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A type outside 0 to 3 makes the click do nothing.
        when (type) {
        0 -> {
            val fragment = target as PassionEditFragment
            val ninthPassion = (fragment.binding as ResultsBinding).footerText
            fragment.removePassionChip(ninthPassion)
        }
        1 -> {
            val fragment = target as SettingsFragment
            // Checking isAdded stops a late click from calling startActivity on a fragment no
            // longer attached to its activity, which would throw.
            if (fragment.isAdded){
                // Fails early when the settings view model was never set up
                fragment.settingsViewModel
                val activity = fragment.activity
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("link", "https://app.example/terms.html")
                fragment.startActivity(intent)
            }
        }
        2 -> {
            val fragment = target as PlayMusicWithLyricsFragment
            // With an empty list, lastIndex is -1, so the advance step below is skipped.
            val lastIndex =  fragment.songList.size - 1

            val currentIndex0 = fragment.currentIndex

            val handler = fragment.handler
            val updateSeekBar = fragment.updateSeekBarRunnable

            // Example: three songs at index 1 give lastIndex 2. The index moves to 2, the pager
            // scrolls there and previousButton is re-enabled, and the check below then disables
            // nextButton.
            if (currentIndex0 < lastIndex) {
                fragment.currentIndex += 1
                // Playback is paused and the seek-bar runnable removed before the page switches,
                // so the bar stops updating for the old song.
                if (fragment.mediaPlayer?.isPlaying == true) {
                    fragment.mediaPlayer?.pause()
                    handler.removeCallbacks(updateSeekBar)
                }
                val binding = fragment.binding as PlayerLayoutBinding
                binding.viewPager.setCurrentItem(fragment.currentIndex, true)

                binding.previousButton.setClickable(true)
                val activeTint = ContextCompat.getColor(fragment.requireContext(), 2131100553)
                binding.previousButton.setColorFilter(activeTint)
            }

            val currentIndex = fragment.currentIndex

            // Runs both after stepping onto the last song and when a click arrives while already
            // there, leaving nextButton unclickable.
            if (currentIndex == (fragment.songList.size - 1)) {
                if (fragment.mediaPlayer?.isPlaying == true) {
                    fragment.mediaPlayer?.pause()
                    handler.removeCallbacks(updateSeekBar)
                }
                val binding = fragment.binding as PlayerLayoutBinding
                binding.viewPager.setCurrentItem(fragment.currentIndex, true)

                binding.nextButton.setClickable(false)
                val disabledTint = ContextCompat.getColor(fragment.requireContext(), 2131099881)
                binding.nextButton.setColorFilter(disabledTint)
            }
        }
        3 -> { (target as PassionFragment).togglePassion(view as TextView, 2132018704) }
    }
    }
}
