/*
 * Stops a repeating song-title animation once its repeat count reaches REPEAT_LIMIT: it cancels
 * the animator, clears the fragment's titleAnimator and posts a TaskRunnable onto the title label.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.jvm.internal.Ref
import app.tasks5.TaskRunnable

class AnimateSongTitleListener(
    val repeatCounter: Ref.IntRef, val fragment: PlayMusicWithProfileFragment) : AnimatorListenerAdapter()
{
    companion object {
        private const val REPEAT_LIMIT = 2
    }
    override fun onAnimationRepeat(animation: Animator) {
        // The counter is a Ref.IntRef, so it holds one count shared with the caller across
        // repeats.
        repeatCounter.element++
        if (repeatCounter.element >= REPEAT_LIMIT) {
            animation.cancel()
            fragment.titleAnimator = null
            fragment.binding.labelText.post(
                TaskRunnable(
                    fragment,
                    5
                ))
        }
    }

}
