/*
 * Handles two music actions by kind: 0 starts song creation on the create screen, any other value
 * toggles play and pause on the send-to-user pager. Song creation swaps the form for a progress
 * view, disables the button, records analytics events, then sends the description, language and
 * mood to the view model. Playback toggling works on the fragment's nullable media player and
 * schedules a delayed runnable on each resume.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.CreateSongBinding
import app.binding.PagerLayoutBinding
import app.tasks4.MediaPlaybackRunnable
import com.facebook.appevents.AppEventsLogger
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.WelroVio
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setVisible as visible
import java.util.Locale

class MusicActionClickListener(
    val fragment: BaseFragment<*>,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (fragment as CreateSongFragment).run {
                    (binding as CreateSongBinding).run {
                        progressLayout.visible()
                        inputLayout.gone()
                        contentLayout.gone()
                        // Disabling the button keeps a second tap from sending another request
                        // while this one is in progress.
                        createSongBtn.isEnabled = false
                        lottieAnimation.playAnimation()
                        // AppData.skipDownloadDelay chooses between the delayed download path and
                        // calling startDownload(false, null) at once.
                        if (!AppData.skipDownloadDelay) startDownloadDelay()
                        else startDownload(false, null)
                        // requireActivity throws IllegalStateException if the fragment has been
                        // detached by the time the click arrives.
                        val activity = requireActivity()
                        WelroVio(activity)
                        AppEventsLogger.newLogger(activity).logEvent("fb_song_created")
                        Analytics().logEvent("own_song_created")
                        // In the order of the screen's own re-create call: what the song says, language, mood.
                        createSongViewModel.createSong(
                            uid,
                            descriptionOfTheSongTxt.text.toString().lowercase(Locale.getDefault()),
                            language,
                            moodOfTheSongTxt.text.toString()
                        )
                    }
                }
            }
            else -> {
                (fragment as SendMusicToUserFragment).run {
                    (binding as PagerLayoutBinding).run {
                        // A null player compares as not playing, so the else branch runs: the
                        // runnable is still posted, start is skipped and the icon still turns to
                        // pause.
                        if (mediaPlayer?.isPlaying == true) {
                            animationView.cancelAnimation()
                            mediaPlayer?.pause()
                            // Pausing shows the play icon and resuming shows pause, so the icon
                            // offers the opposite of the current state.
                            nextButton.setImageResource(R.drawable.baseline_play_arrow_24)
                        }
                        else {
                            // MediaPlaybackRunnable with kind 2 runs on the main thread 5000 ms
                            // later; a new one is posted on every resume and nothing here removes
                            // earlier ones.
                            Handler(Looper.getMainLooper()).postDelayed(MediaPlaybackRunnable(fragment, 2), 5000)
                            mediaPlayer?.start()
                            nextButton.setImageResource(R.drawable.baseline_pause_24)
                        }
                    }
                }
            }
        }
    }
}
