/*
 * Runs a deferred step on a swipe-profile fragment: it hides the second extra toolbar icon and
 * then navigates back, and every type value takes this same path.
 */
package app.core

import android.view.View
import app.binding.ToolbarScreenBinding
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment

/**
 * Runnable that runs one of several small tasks chosen by its type.
 */
class DeferredRunnable : Runnable {

    val type: Int
    val target: Any?

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    override fun run() {

        when(type) {

            else -> {
                // The cast throws if the target is any other fragment or null.
                val fragment: BaseFragment<*> = target as SingleSwipeProfileFragment
                (fragment.binding as ToolbarScreenBinding).extraIconTwo.setVisibility(View.GONE)
                fragment.navigateBack()
            }
        }

    }

}
