package com.tortenor.dating.ui.fragment.profile

import android.view.MotionEvent
import android.view.View
import app.dialog.DialogBinding

/**
 * Touch listener shared by several screens; [touchType] selects the behaviour.
 * Any type other than [TOUCH_NAME_EDIT] forwards taps to a [DialogBinding],
 * resetting its click state when the previous tap is more than 300 ms old.
 */
class ProfileTouchListener(
    private val target: Any,
    private val touchType: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (touchType) {
            TOUCH_NAME_EDIT -> {
                val frag = target as EditProfileFragment
                frag.textChangeEnabled = true
            }
            else -> {
                val b = target as DialogBinding
                b.apply {
                    if (event.action == MotionEvent.ACTION_UP) {
                        val timeSinceLastClick = System.currentTimeMillis() - lastClickTime
                        // A negative gap falls outside 0..300 too. Example: 450 ms since the last
                        // tap clears clickAccepted before handleTap runs.
                        if (timeSinceLastClick !in 0L..300L) {
                            clickAccepted = false
                        }
                        handleTap()
                        // After each tap the flag is set and the time stamped, so only a tap after
                        // a longer pause sees it false.
                        clickAccepted = true
                        lastClickTime = System.currentTimeMillis()
                    }
                }
            }
        }
        // Returning false leaves the touch to the view's normal click handling.
        return false
    }

    companion object {
        const val TOUCH_NAME_EDIT = 0
    }
}
