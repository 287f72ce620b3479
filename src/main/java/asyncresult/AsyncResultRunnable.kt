/*
 * Runnable that, when kind is 1 and the profile fragment is still added, replaces the fragment's
 * media player with a new one. The new player prepares asynchronously and reports preparation and
 * completion to listeners tied to the fragment.
 */
package asyncresult

import android.media.MediaPlayer
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileAudioPreparedListener
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileAudioResetListener
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment

class AsyncResultRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val fragment = target as SingleSwipeProfileFragment
                if (fragment.isAdded) {
                    // Releasing the old player first frees its resources before the reference is
                    // overwritten.
                    fragment.mediaPlayer?.release()

                    fragment.mediaPlayer =
                        MediaPlayer().apply {
                            setDataSource(fragment.tag)
                            prepareAsync()
                            setOnPreparedListener(SingleSwipeProfileAudioPreparedListener(fragment, this))
                            setOnCompletionListener(SingleSwipeProfileAudioResetListener(fragment))
                        }
                }
            }
        }
    }
}
