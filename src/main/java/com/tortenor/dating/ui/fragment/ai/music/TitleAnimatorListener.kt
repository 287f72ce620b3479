/*
 * Ends the scrolling title animation at its second repeat and returns the label to its resting
 * centred layout. It also clears the fragment's reference to the animator, so updateSongUi has
 * nothing left to cancel.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import kotlin.jvm.internal.Ref

class TitleAnimatorListener(
    private val counter: Ref.IntRef,   // shared counter
    private val fragment: PlayMusicWithLyricsFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationRepeat(animation: Animator) {
        // The counter is created for each title in updateSongUi. The first repeat makes it 1, and
        // the second makes it 2, which cancels the animation.
        counter.element++
        if (counter.element >= 2) {
            // stop after two loops and reset title
            animation.cancel()
            fragment.titleAnimator = null
            // The reset is posted, so the layout changes run on the view's message queue after
            // this callback returns.
            fragment.binding.labelText.post {
                fragment.binding.labelText.apply {
                    translationX = 0f
                    alpha = 1f
                    clearAnimation()
                    updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    gravity = Gravity.CENTER
                    requestLayout()
                    invalidate()
                }
            }
        }
    }
}
