/*
 * Swaps in the player for a profile song once a switch settles. It always releases and drops the
 * fragment's current MediaPlayer first. A new player is prepared asynchronously only if the song
 * passed in is still the one at the current position; its prepared and completion listeners then
 * take over playback. Otherwise the seek bar and titles are reset to their empty state.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.media.MediaPlayer
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.GetOwnSongData

/**
 * Mode 0 (the only one) takes a PlayMusicWithProfileFragment and a GetOwnSongData; other values
 * make the casts throw ClassCastException. The merged camera branches (deferred set add, camera
 * unavailable) were library code with no caller here and are left out.
 */
class MusicTaskRunnable(
    val mode: Int, // 0: profile song playback
    val owner: Any,
    val payload: Any
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val fragment = owner as PlayMusicWithProfileFragment
                val song = payload as GetOwnSongData

                // Nothing runs for a detached fragment, so its binding and resources are never
                // touched after removal.
                if (fragment.isAdded) {
                    val audioUrl = song.audio_url
                    fragment.mediaPlayer?.release()
                    fragment.mediaPlayer = null

                    // A stale task whose song no longer matches the current page builds no player.
                    // An out-of-range currentPosition throws IndexOutOfBoundsException here.
                    if (fragment.songList[fragment.currentPosition].audio_url == audioUrl) {
                        val newPlayer = MediaPlayer().apply {
                            setDataSource(audioUrl)
                            prepareAsync()
                            setOnPreparedListener(ProfileMusicPreparedListener(fragment, this))
                            setOnCompletionListener(ProfileMusicCompletionListener(fragment))
                        }
                        fragment.mediaPlayer = newPlayer
                    } else {
                        try {
                            if (fragment.mediaPlayer?.isPlaying == true) {
                                fragment.mediaPlayer?.pause()
                                fragment.handler.removeCallbacks(fragment.updateSeekBarRunnable)
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                        fragment.binding.seekBar.progress = 0
                        fragment.binding.footerText.text = fragment.resources.getString(R.string.no_title_available)
                        fragment.binding.titleText.text = fragment.resources.getString(R.string.no_title_available)
                    }
                    // The seek bar updater is scheduled one second later on both branches.
                    fragment.handler.postDelayed(fragment.updateSeekBarRunnable, 1000)
                }
            }
        }
    }
}
