/*
 * When playback finishes, stops the voice note through the fragment and logs a debug line under
 * the audio_stop tag.
 */
package com.tortenor.dating.ui.fragment.profile

import android.media.MediaPlayer
import timber.log.Timber

class SingleSwipeProfileAudioCompletionListener(
    private val fragment: SingleSwipeProfileFragment
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        fragment.stopVoiceNote()
        Timber.tag("audio_stop")
        Timber.d("called")
    }
}
