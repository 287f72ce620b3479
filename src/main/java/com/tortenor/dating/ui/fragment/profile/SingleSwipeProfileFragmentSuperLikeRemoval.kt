/*
 * Runs after a super like from the swipe list. It drops the profile from the shared adapter by
 * position and from the main view model by uid, logs the event, then navigates back.
 */
package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.utils.Analytics
import timber.log.Timber

class SingleSwipeProfileFragmentSuperLikeRemoval(
    private val fragment: SingleSwipeProfileFragment,
    private val detailed: Detailed
) : () -> Unit {
    override fun invoke() {
        val positionToRemove: Int? = fragment.arguments?.getInt("positionToRemove")
        positionToRemove?.let {
            Timber.tag("positiontoremove").d(it.toString())
            fragment.sharedViewModel.adapter?.removeItem(it)
            // A null uid throws here, before the analytics event and the navigation run.
            val id = detailed.uid!!
            fragment.mainProfileViewModel!!.removeProfileById(id)
        }
        Analytics().logEvent("superlike_send_click_profile")
        fragment.navigateBack()
    }
}
