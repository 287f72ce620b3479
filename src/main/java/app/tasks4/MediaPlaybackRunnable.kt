package app.tasks4

import android.media.MediaPlayer
import com.tortenor.dating.ui.fragment.ai.music.MusicCompletionListener
import com.tortenor.dating.ui.fragment.ai.music.MusicPreparedListener
import com.tortenor.dating.ui.fragment.ai.music.SendMusicToUserFragment

class MediaPlaybackRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val fragment = target as SendMusicToUserFragment
                if (fragment.isAdded) {
                    val url = fragment.audioUrl
                    // The previous player is released before being replaced.
                    fragment.mediaPlayer?.release()
                    val player = MediaPlayer().apply {
                        setDataSource(url)
                        // prepareAsync returns at once. The player is ready only once the prepared
                        // listener fires.
                        prepareAsync()
                        setOnPreparedListener(MusicPreparedListener(fragment, this))
                        setOnCompletionListener(MusicCompletionListener(fragment))
                    }
                    fragment.mediaPlayer = player
                }
            }
        }
    }
}
