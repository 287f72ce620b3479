/*
 * Stops the send screen's playback animation when its song finishes.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.media.MediaPlayer

class SendMusicCompletionListener(
    val fragment: SendMusicToUserFragment
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        fragment.binding.animationView.cancelAnimation()
    }
}
