/*
 * Once the track is prepared, sizes the end-time label and seek bar to its duration, swaps the
 * loader animation for the play button, starts playback and posts the seek-bar updater.
 */
package unnamed

import android.media.MediaPlayer
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setVisible as visible

class SongPreparedListener(
    private val dialog: SongPlayPopupDialog,
    private val player: MediaPlayer
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        with(dialog) {
            endTime.text = SongPlayPopupDialog.formatTime(player.duration)
            // The duration is in milliseconds, so seek-bar progress maps directly to a playback
            // position.
            seekBar.max = player.duration
            playButton.visible()
            songLoaderLottie.cancelAnimation()
            songLoaderLottie.gone()
            mediaPlayer?.start()
            handler.post(updateSeekBarRunnable)
        }

    }
}
