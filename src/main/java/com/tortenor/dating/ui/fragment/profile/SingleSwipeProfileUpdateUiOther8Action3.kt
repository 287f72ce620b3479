/*
 * Runs after a super like. It removes the profile from the shared swipe adapter at the position
 * passed as the positionToRemove argument, removes it from mainProfileViewModel by uid, then logs
 * the event.
 */
package com.tortenor.dating.ui.fragment.profile

import app.core.EventLogger
import com.tortenor.dating.data.model.response.swipe.Detailed
import timber.log.Timber

class SingleSwipeProfileUpdateUiOther8Action3(
    private val fragment: SingleSwipeProfileFragment,
    private val detailed: Detailed,
) : () -> Unit {
    override fun invoke() {
        // Bundle.getInt yields 0 when the key is absent, so only null arguments skip removal.
        val position = fragment.arguments?.getInt("positionToRemove")
        position?.let { pos ->
            Timber.d("positiontoremove")
            Timber.i(pos.toString())

            fragment.sharedViewModel.adapter?.let { adapter ->
                adapter.removeItem(pos)
                fragment.mainProfileViewModel!!.removeProfileById(detailed.uid!!)
            } ?: Timber.e("Adapter not initialized when trying to remove item at position $pos")
        }
        EventLogger.logEvent("superlike_full_profile")
    }
}
