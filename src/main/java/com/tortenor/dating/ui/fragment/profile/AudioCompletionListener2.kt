package com.tortenor.dating.ui.fragment.profile

import android.media.MediaPlayer
import timber.log.Timber

/** Releases the fragment's audio once playback completes. */
class AudioCompletionListener2(
    private val fragment: EditProfileFragment
) : MediaPlayer.OnCompletionListener {
    /**
     * Called once playback ends; the audio is released before the log calls.
     */
    override fun onCompletion(mp: MediaPlayer) {
            fragment.releaseAudio()
            Timber.tag("audio_stop")
            Timber.d("called")
        }
    }
