/*
 * An Animator listener whose four callbacks have empty bodies, so attaching it adds no behaviour
 * to an animation.
 */
package com.tortenor.dating.ui.fragment

import android.animation.Animator

class OscillationAnimationListener : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
