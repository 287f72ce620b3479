/*
 * Drives a loading display from a value animator, copying each animated integer into the
 * fragment's loading bar and its title as a percentage.
 */
package com.tortenor.dating.ui.fragment.ai.persona

import android.animation.ValueAnimator

class ProgressAnimatorListener(val fragment: DiscoverUserPersonalityFragment, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {


        // Updates can still arrive after the fragment has lost its view, so the animator is
        // cancelled instead of writing to views that no longer exist.
        if (fragment.view == null || !fragment.isAdded) {
            // Stop the animation when the fragment's view isn't available
            animator.cancel()
        } else {
            // The cast needs an integer animator; a value of 42 sets the bar to 42 and the title
            // to 42%.
            val progress = animation.animatedValue as Int
            fragment.binding.loadingBar.progress = progress
            fragment.binding.pageTitle.text = "$progress%"
        }
    }
}
