/*
 * Decides what follows when a profile song ends, and only while the fragment still has a view. It
 * replays the current song when isPlaying is set, jumps to a random page when isPrepared is set,
 * and otherwise advances one page.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.media.MediaPlayer
import kotlin.random.Random

class ProfileMusicCompletionListener(
    val fragment: PlayMusicWithProfileFragment
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        if (fragment.view != null && fragment.isAdded) {
            fragment.handler.removeCallbacks(fragment.updateSeekBarRunnable!!)
            if (fragment.isPlaying) {
                fragment.bindSong(fragment.songList[fragment.currentPosition])
            } else if (fragment.isPrepared) {
                // nextInt(size) gives 0 to size − 1 and throws on an empty list.
                fragment.currentPosition = Random.nextInt(fragment.songList.size)
                fragment.binding.viewPager.setCurrentItem(fragment.currentPosition, true)
            } else {
                // Wraps around at the end: with 5 songs, position 4 becomes (4 + 1) % 5 = 0.
                fragment.currentPosition = (fragment.currentPosition + 1) % fragment.songList.size
                fragment.binding.viewPager.setCurrentItem(fragment.currentPosition, true)
            }
        }
    }
}
