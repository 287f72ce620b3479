/*
 * When the send screen's player is ready, it starts the animation, shows the play button and plays
 * the stored player.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.media.MediaPlayer
import com.tortenor.dating.utils.setVisible

class SendMusicPreparedListener(
    val fragment: SendMusicToUserFragment,
    val player: MediaPlayer
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        fragment.binding.animationView.playAnimation()
        fragment.binding.playButton.setVisible()
        player.start()
    }
}
