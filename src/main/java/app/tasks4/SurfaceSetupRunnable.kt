/*
 * Kind 1 starts a looping horizontal scroll of the song title label and keeps the animator on the
 * fragment; other kinds do nothing.
 */
package app.tasks4

import android.animation.ObjectAnimator
import android.text.TextPaint
import android.view.animation.LinearInterpolator
import app.binding.PlayerLayoutBinding
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithProfileFragment
import com.tortenor.dating.ui.fragment.ai.music.AnimateSongTitleListener
import kotlin.jvm.internal.Ref

class SurfaceSetupRunnable(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val fragment = target as PlayMusicWithProfileFragment
                val song = extra as GetOwnSongData

                val paint: TextPaint = (fragment.binding as PlayerLayoutBinding).labelText.paint
                // Measures the title's pixel width with the label's own paint, so the slide ends
                // with the text moved left by its full width.
                val measureText = paint.measureText(song.title)

                // A counter starting at 0, handed to the listener so it can track state across
                // repeats.
                val stateRef = Ref.IntRef()

                // Slides from 200 to -width, e.g. width 350 moves 550 px over 10 s; the listener
                // cancels it after two repeats.
                val animator = ObjectAnimator.ofFloat((fragment.binding as PlayerLayoutBinding).labelText,
                    "translationX",
                    200.0f,
                    -measureText
                ).apply {
                    duration = 10000
                    interpolator = LinearInterpolator()
                    repeatCount = ObjectAnimator.INFINITE
                    addListener(AnimateSongTitleListener(stateRef, fragment))
                }
                animator.start()

                // Kept on the fragment so code outside this runnable can reach the running
                // animator.
                fragment.titleAnimator = animator
            }
        }
    }
}
