/*
 * Runs the entry animations of a dialog the moment it appears. On show it loads three animations
 * from the host's context: slide_in_bottom plays on slideView, with a
 * SlideInBottomAnimationListener given the two views and the host, while fade_bottom and
 * slide_right_to_left play on the dialog's ll_25 and ll_50 rows.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.tortenor.dating.R

/**
 * On dialog show, slides [slideView] in with a [SlideInBottomAnimationListener] that receives
 * [firstView] and [secondView], then starts the `fade_bottom` and `slide_right_to_left`
 * animations on the dialog's two `LinearLayout` rows.
 */
class MatchAnimationShowListener(
    val popUpHelper: PopUpHelper,
    val slideView: View,
    val dialog: Dialog,
    val firstView: View,
    val secondView: View
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val host = popUpHelper
        val slideView = this.slideView
        val dialog = this.dialog
        val first25 = firstView
        val last50 = secondView

        val context = host.context
        val slideInAnim =
            AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        slideInAnim.setAnimationListener(
            SlideInBottomAnimationListener(slideView, first25, host, last50)
        )
        slideView.startAnimation(slideInAnim)

        val animation25 =
            AnimationUtils.loadAnimation(context, R.anim.fade_bottom)
        val animation50 =
            AnimationUtils.loadAnimation(context, R.anim.slide_right_to_left)

        val first25View =
            dialog.findViewById<View>(R.id.ll_25)
        // Each cast throws if its row is missing from the dialog's layout or is not a
        // LinearLayout, so the layout must supply both ll_25 and ll_50.
        val mFirst25 = first25View as LinearLayout
        val last50View =
            dialog.findViewById<View>(R.id.ll_50)
        val mLast50 = last50View as LinearLayout

        // The rows are started in the same call as the slide-in, so they do not wait for it to
        // end.
        mFirst25.startAnimation(animation25)
        mLast50.startAnimation(animation50)
    }
}
