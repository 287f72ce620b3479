/*
 * Toggles playback of a user's voice note on the edit profile screen. A tap while playing releases
 * the audio and shows the play icon; otherwise it requests audio focus, replaces any existing
 * player with a new one streaming the note from the CDN and stores it on the fragment. Playback
 * and the animation start later, in the prepared callback, and only if the fragment is resumed
 * then.
 */
package com.tortenor.dating.ui.fragment.profile

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import android.widget.Toast
import com.tortenor.dating.R
import com.tortenor.dating.data.local.Entities.User
import java.io.IOException
import com.tortenor.dating.data.remote.ServerUrls

class VoiceNotePlayAction(
    private val fragment: EditProfileFragment,
    private val user: User
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // A null player counts as not playing, so the first tap goes on to start playback.
        if (fragment.mediaPlayer?.isPlaying == true) {
            fragment.releaseAudio()
            fragment.binding.voiceNotePlayButton.setBackgroundResource(R.drawable.ic_play)
            return
        }
        val audioUrl = user.voiceNote
        fragment.audioManager = fragment.requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(EditProfileAudioFocusListener(fragment))
            .build()
        fragment.audioFocusRequest = request
        val result = fragment.audioManager?.requestAudioFocus(request)

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // The earlier player is released before a new one is made, so two players never hold
            // the audio at once.
            fragment.mediaPlayer?.release()
            val player = MediaPlayer()
            try {
                player.apply {
                    // The stored note value is appended to the CDN voice path, so a note "a.mp3"
                    // is fetched from the cdn address followed by /voice/a.mp3.
                    setDataSource("${ServerUrls.cdn}/voice/$audioUrl")

                    // prepareAsync() readies the network source without blocking the calling
                    // thread; playback starts once it is ready, only while the screen is resumed.
                    setOnPreparedListener {
                        if (fragment.isResumed) {
                            start()
                            fragment.binding.voiceNoteAnimation.playAnimation()
                            setOnCompletionListener(AudioCompletionListener(fragment))
                        }
                    }
                    prepareAsync()
                }
            } catch (e: IOException) {
                Toast.makeText(
                    fragment.context,
                    "Failed to prepare the audio for playback. Error: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
            // The player is stored even when setDataSource threw IOException, so a later release
            // still reaches it.
            fragment.mediaPlayer = player
        } else {
            Toast.makeText(fragment.context, "Failed to gain audio focus", Toast.LENGTH_SHORT)
                .show()
        }
        fragment.binding.voiceNotePlayButton.setBackgroundResource(R.drawable.ic_pause)
    }
}
