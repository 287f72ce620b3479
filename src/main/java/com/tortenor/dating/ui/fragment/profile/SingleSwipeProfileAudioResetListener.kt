/*
 * When playback completes, cancels the voice button animation; the player itself is left
 * untouched.
 */
package com.tortenor.dating.ui.fragment.profile

import android.media.MediaPlayer

class SingleSwipeProfileAudioResetListener(
    private val fragment: SingleSwipeProfileFragment
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        fragment.binding.voiceButtonAnimation.cancelAnimation()
    }
}
