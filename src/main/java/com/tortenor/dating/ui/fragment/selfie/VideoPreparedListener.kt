package com.tortenor.dating.ui.fragment.selfie

import android.media.MediaPlayer

/** The verification intro video plays on in a loop once prepared. */
class VideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
    }
}
