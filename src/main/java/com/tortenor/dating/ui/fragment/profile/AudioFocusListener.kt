/*
 * Routes audio focus changes from AudioManager to the media player of a
 * SingleSwipeProfileFragment, which resumes, stops, pauses or ducks it.
 */
package com.tortenor.dating.ui.fragment.profile

import android.media.AudioManager

class AudioFocusListener(private val fragment: SingleSwipeProfileFragment) :
    AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Volume goes back to full first, which undoes the 0.1 duck from a transient duck
            // loss; each call is skipped while the player is null.
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Resume playback
                fragment.mediaPlayer?.setVolume(1.0f, 1.0f)
                fragment.mediaPlayer?.start()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                // Stop playback
                fragment.stopVoiceNote()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Pause playback
                fragment.mediaPlayer?.pause()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Lower the volume
                fragment.mediaPlayer?.setVolume(0.1f, 0.1f)
            }
        }
    }
}
