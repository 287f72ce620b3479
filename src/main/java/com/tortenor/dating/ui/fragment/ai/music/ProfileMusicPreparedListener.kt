/*
 * Runs once a profile song's player has prepared. It sizes the seek bar to the track length in
 * milliseconds and shows that length formatted as the title. It replaces the loading animation
 * with a pause button, then starts playback and the seek bar updater.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.media.MediaPlayer
import com.tortenor.dating.R
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible

class ProfileMusicPreparedListener(
    val fragment: PlayMusicWithProfileFragment,
    val player: MediaPlayer
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        fragment.binding.seekBar.max = mp.duration
        fragment.binding.seekBar.max = mp.duration
        val musicTitle = PlayMusicWithProfileFragment.formatTime(player.duration)
        fragment.binding.titleText.text = musicTitle
        fragment.binding.playButton.apply {
            setImageResource(R.drawable.ic_pause)
            setVisible()
        }
        fragment.binding.animationView.apply {
            cancelAnimation()
            setGone()
        }
        player.start()
        // The first seek bar update comes one second after playback starts.
        fragment.handler.postDelayed(fragment.updateSeekBarRunnable!!, 1000)
    }
}
