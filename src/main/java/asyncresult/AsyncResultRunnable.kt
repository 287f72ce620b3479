package asyncresult

import android.media.MediaPlayer
import camera.ProfileHeaderBinding
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileAudioPreparedListener
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileAudioResetListener
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment
import logging.Logger

class AsyncResultRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val t = target as CompositionTask
                // With no result yet, nothing is delivered.
                val result = t.result ?: return
                val value = result.value
                if (value != null) {
                    // Iterating a copy lets a listener change the list during delivery without
                    // breaking the loop.
                    synchronized(t) { t.successListeners.toList().forEach { it.onResult(value) } }
                } else {
                    val exception = result.exception
                    synchronized(t) {
                        val listenersCopy = t.failureListeners.toList()
                        // A failure with no failure listener is logged instead of being dropped
                        // silently.
                        if (listenersCopy.isEmpty()) {
                            Logger.warning("Lottie encountered an error but no failure listener was added:", exception)
                        } else {
                            listenersCopy.forEach { it.onResult(exception) }
                        }
                    }
                }
            }
            1 -> {
                val fragment = target as SingleSwipeProfileFragment
                // Skipped once the fragment is detached; any old player is released so only one is
                // held.
                if (fragment.isAdded) {
                    fragment.mediaPlayer?.release()

                    fragment.mediaPlayer =
                        MediaPlayer().apply {
                            // The fragment's tag is used as the audio data source.
                            setDataSource(fragment.tag)
                            prepareAsync()
                            setOnPreparedListener(SingleSwipeProfileAudioPreparedListener(fragment, this))
                            setOnCompletionListener(SingleSwipeProfileAudioResetListener(fragment))
                        }
                }
            }
            else -> ProfileHeaderBinding.refresh(target as ProfileHeaderBinding)
        }
    }
}
