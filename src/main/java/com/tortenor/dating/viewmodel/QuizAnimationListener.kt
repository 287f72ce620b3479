/*
 * Copies each frame value of a ValueAnimator, cast to Int, into QuizViewModel's
 * questionIndexEvent.
 */
package com.tortenor.dating.viewmodel

import android.animation.ValueAnimator

class QuizAnimationListener(
    private val quizViewModel: QuizViewModel
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        quizViewModel.questionIndexEvent.value =
            animation.animatedValue as Int
    }
}
