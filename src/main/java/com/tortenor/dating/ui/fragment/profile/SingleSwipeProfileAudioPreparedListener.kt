/*
 * Once the player is prepared, starts the voice button animation, shows the button and starts the
 * player held here rather than the callback's argument.
 */
package com.tortenor.dating.ui.fragment.profile

import android.media.MediaPlayer
import com.tortenor.dating.utils.setVisible

class SingleSwipeProfileAudioPreparedListener(
    private val fragment: SingleSwipeProfileFragment,
    private val mediaPlayer: MediaPlayer
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        fragment.binding.voiceButtonAnimation.playAnimation()
        setVisible(fragment.binding.voiceButton)
        mediaPlayer.start()
    }
}
