/*
 * When a track ends, stops seek bar updates and picks what happens next: with isPrepared set the
 * current song's UI is redrawn, otherwise the pager moves to a random index when isRepeating is
 * set or to the following index. Moving the pager with smooth scroll leaves loading the new song
 * to the screen's pager handling.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.media.MediaPlayer
import app.binding.PlayerLayoutBinding
import com.tortenor.dating.data.model.response.GetOwnSongData
import kotlin.random.Random

class SongCompletionListener(val fragment: PlayMusicWithLyricsFragment): MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        fragment.run {
            // A completion can arrive after the view is gone; returning here avoids touching a
            // destroyed binding.
            if (view == null || !isAdded) return
            // The !! throws if updateSeekBarRunnable is still null when the track ends.
            handler.removeCallbacks(updateSeekBarRunnable!!)

            if (isPrepared) {
                val song = songList[currentIndex] as GetOwnSongData
                updateSongUi(song)
            }
            else if (fragment.isRepeating) {
                currentIndex = Random.nextInt(songList.size)
                (binding as PlayerLayoutBinding).viewPager.setCurrentItem(currentIndex, true)
            } else {
                // Wraps around: with 4 songs, index 3 becomes (3 + 1) % 4 = 0. An empty songList
                // throws here and in nextInt above.
                currentIndex = (currentIndex + 1) % songList.size
                (binding as PlayerLayoutBinding).viewPager.setCurrentItem(currentIndex, true)
            }
        }
    }
}
