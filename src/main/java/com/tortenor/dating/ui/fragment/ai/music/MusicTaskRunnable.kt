package com.tortenor.dating.ui.fragment.ai.music

import android.media.MediaPlayer
import camera.CameraAvailability
import collection.DeferredSet
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.GetOwnSongData
import supplier.ValueSupplier

/**
 * The owner and payload types depend on mode, so a value that does not match the mode makes the
 * cast throw ClassCastException.
 */
class MusicTaskRunnable(
    val mode: Int, // 0: profile song playback, 1: deferred set add, else camera unavailable
    val owner: Any,
    val payload: Any
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val fragment = owner as PlayMusicWithProfileFragment
                val song = payload as GetOwnSongData

                if (fragment.isAdded) {
                    val audioUrl = song.audio_url
                    // The old player is released before a new one is built, so only one player
                    // holds the audio at a time.
                    fragment.mediaPlayer?.release()

                    // The song is replayed only if it is still the one at currentPosition.
                    // Otherwise the user has moved on, and the UI is reset to an empty state.
                    if (fragment.songList[fragment.currentPosition].audio_url == audioUrl) {
                        val newPlayer = MediaPlayer().apply {
                            setDataSource(audioUrl)
                            // prepareAsync returns at once, so playback starts later from the
                            // prepared listener and not here.
                            prepareAsync()
                            if (fragment.mediaPlayer != null) {
                                setOnPreparedListener(ProfileMusicPreparedListener(fragment, this))
                            }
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
                    fragment.handler.postDelayed(fragment.updateSeekBarRunnable, 1000)
                }
            }
            1 -> {
                val renderer = owner as DeferredSet
                val videoFuture = payload as ValueSupplier
                // Holding the lock on the set keeps the null check and the add as one step for
                // other threads using the same lock.
                synchronized(renderer) {
                    // While values is null the supplier is queued unresolved, and get() is not
                    // called until values exists.
                    if (renderer.values == null) {
                        renderer.pending.add(videoFuture)
                    } else {
                        renderer.values.add(videoFuture.get())
                    }
                }
            }
            else -> {
                val holder = owner as CameraAvailability.CameraStateHolder
                holder.callback.onCameraUnavailable(payload as String)
            }
        }
    }
}
