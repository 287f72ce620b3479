package com.tortenor.dating.ui.fragment

import android.view.View
import asyncresult.AsyncResultRunnable
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment

/**
 * The profile's voice button: starts the profile's voice clip through AsyncResultRunnable kind 1,
 * which prepares the player and drives voiceButton/voiceButtonAnimation.
 */
class BackClickListener(
    private val fragment: SingleSwipeProfileFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AsyncResultRunnable(fragment, 1).run()
    }
}
