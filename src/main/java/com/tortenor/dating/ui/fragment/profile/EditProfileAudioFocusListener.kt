/*
 * Maps audio focus changes onto the edit-profile fragment's media player. A permanent loss
 * releases audio through the fragment, and a transient loss pauses playback. A duckable loss drops
 * both channels to 10% volume. Regaining focus restores full volume and restarts playback, and
 * each player call is skipped while mediaPlayer is null.
 */
package com.tortenor.dating.ui.fragment.profile

import android.media.AudioManager

class EditProfileAudioFocusListener(
    private val fragment: EditProfileFragment
) : AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {

        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                fragment.releaseAudio()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                fragment.mediaPlayer?.pause()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                fragment.mediaPlayer?.setVolume(0.1f, 0.1f)
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                fragment.mediaPlayer?.setVolume(1f, 1f)
                fragment.mediaPlayer?.start()
            }
        }
    }
}
