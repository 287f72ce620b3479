/*
 * Passes a MediaPlayer's end-of-playback event to the edit-profile fragment, which releases the
 * audio, and then logs the call.
 */
package com.tortenor.dating.ui.fragment.profile

import android.media.MediaPlayer
import timber.log.Timber

class AudioCompletionListener(private val fragment: EditProfileFragment): MediaPlayer.OnCompletionListener  {

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        fragment.releaseAudio()
        // Timber.tag sets the tag only for the next log call on this thread, so it must come right
        // before Timber.d.
        Timber.tag("audio_stop")
        Timber.d("called")
    }

}
