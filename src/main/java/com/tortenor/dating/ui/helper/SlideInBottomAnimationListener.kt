package com.tortenor.dating.ui.helper

import android.view.View
import android.view.animation.Animation
import com.tortenor.dating.utils.setVisible

/**
 * Listens to the match dialog's slide-in from the bottom: once slideView is in place, the two
 * rows firstView and secondView are shown.
 */
class SlideInBottomAnimationListener(
    private val slideView: View,
    private val firstView: View,
    private val popUpHelper: PopUpHelper,
    private val secondView: View
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        firstView.setVisible()
        secondView.setVisible()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
