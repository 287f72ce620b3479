/*
 * Once the media player is ready, sizes the seek bar to the track length, shows the play control,
 * stops and hides the loading animation, starts playback and schedules the first seek bar update
 * one second later.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.media.MediaPlayer
import app.binding.PlayerLayoutBinding
import com.tortenor.dating.R
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setVisible as visible

class SongPreparedListener(
    val fragment: PlayMusicWithLyricsFragment,
    val player: MediaPlayer
): MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        (fragment.binding as PlayerLayoutBinding).run {
            // duration is in milliseconds, so seek bar positions are counted in milliseconds too.
            seekBar.max = mp!!.duration
            seekBar.max = mp.duration
            titleText.text = PlayMusicWithLyricsFragment.formatTime(player.duration)
            playButton.setImageResource(R.drawable.play_circle)
            playButton.visible()
            animationView.cancelAnimation()
            animationView.gone()
            player.start()
            // Posted on the fragment's handler, the same handler SongCompletionListener clears
            // when the track ends.
            fragment.run { handler.postDelayed(updateSeekBarRunnable!!, 1000) }
        }
    }
}
