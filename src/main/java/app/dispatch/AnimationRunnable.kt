/*
 * Builds and starts an endless scrolling animation on a fragment's title label, with its end point
 * set by the song title's measured text width, and stores the animator on the fragment's
 * titleAnimator field. Every kind value takes this same branch.
 */
package app.dispatch

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithLyricsFragment
import com.tortenor.dating.ui.fragment.ai.music.TitleAnimatorListener
import app.binding.PlayerLayoutBinding
import kotlin.jvm.internal.Ref

class AnimationRunnable(
   val kind: Int,
   val target: Any?,
   val argument: Any?
) : Runnable {

   override fun run(
   ) {
      val value = this.argument
      val receiver = this.target

      when (this.kind) {
         else -> {
            receiver as PlayMusicWithLyricsFragment
            value as GetOwnSongData

            // The width is measured with the label's own paint, so the end offset matches the
            // drawn text. For example, a 350px title animates translationX from 200 to -350.
            val textWidth = (receiver.binding as PlayerLayoutBinding).labelText.paint.measureText(value.title)
            val ref = Ref.IntRef()

            val titleView = (receiver.binding as PlayerLayoutBinding).labelText
            val values = floatArrayOf(200f, -textWidth)

            // Scrolls the title from the right edge past its own width, forever.
            val animator = ObjectAnimator.ofFloat(titleView, "translationX", *values).apply {
               duration = 10000L
               interpolator = LinearInterpolator()
               repeatCount = ObjectAnimator.INFINITE
               addListener(TitleAnimatorListener(ref, receiver))
            }

            animator.start()
            receiver.titleAnimator = animator
         }
      }
   }
}
