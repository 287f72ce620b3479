/*
 * Releases the MediaPlayer once playback completes, so that player cannot be used again
 * afterwards.
 */
package com.tortenor.dating.ui.fragment.profile;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
