/*
 * Kind 2 streams the fragment's song while the fragment is attached: it swaps in a fresh
 * MediaPlayer, prepares it asynchronously and leaves readiness and completion to the listener
 * classes.
 */
package app.tasks4

import android.media.MediaPlayer
import com.tortenor.dating.ui.fragment.ai.music.SendMusicCompletionListener
import com.tortenor.dating.ui.fragment.ai.music.SendMusicPreparedListener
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
                    val url = fragment.songUrl
                    // Releases any previous player first, so the fragment keeps at most one player
                    // at a time.
                    fragment.mediaPlayer?.release()
                    val player = MediaPlayer().apply {
                        setDataSource(url)
                        prepareAsync()
                        setOnPreparedListener(SendMusicPreparedListener(fragment, this))
                        setOnCompletionListener(SendMusicCompletionListener(fragment))
                    }
                    fragment.mediaPlayer = player
                }
            }
        }
    }
}
