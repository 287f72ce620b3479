/*
 * Listens to animator events: the start, cancel and repeat callbacks do nothing, and the end
 * callback throws a NullPointerException.
 */
package com.tortenor.dating.ui.helper

import android.animation.Animator

class OscillationAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        throw NullPointerException()
    }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
