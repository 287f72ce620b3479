package app.tasks4

import android.media.MediaPlayer
import app.camera2.CaptureSessionEntry
import app.state.ToggleState
import com.tortenor.dating.ui.fragment.ai.music.MusicCompletionListener
import com.tortenor.dating.ui.fragment.ai.music.MusicPreparedListener
import com.tortenor.dating.ui.fragment.ai.music.SendMusicToUserFragment
import `in`.juspay.hypersdk.analytics.LogSessioniser
import org.json.JSONObject

class MediaPlaybackRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> (target as StreamEdge.SurfaceLink).close()
            1 -> {
                val state = target as ToggleState
                val wasEnabled = state.enabled
                // Reduces to wasEnabled && !locked: a locked state turns off, and false never
                // becomes true.
                state.enabled = (!wasEnabled || !state.locked) && wasEnabled
            }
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
            3 -> (target as com.google.android.material.timepicker.c_2).h()
            4 -> LogSessioniser.d((target as JSONObject))
            else -> {
                val set = target as LinkedHashSet<CaptureSessionEntry>
                // Each entry's owner is told its session closed, in the set's insertion order.
                set.forEach { it.owner().onSessionClosed(it) }
            }
        }
    }
}
