/*
 * Logs a superlike_selective event, then returns to the selective destination with this fragment's
 * selective_index and a delete flag; requireArguments throws if the fragment has no arguments.
 */
package com.tortenor.dating.ui.fragment.profile

import android.os.Bundle
import com.tortenor.dating.utils.Analytics

class SingleSwipeProfileFragmentSuperLikeSelective(private val fragment: SingleSwipeProfileFragment) :
    () -> Unit {
    override fun invoke() {
        Analytics().logEvent("superlike_selective")
        val bundle = Bundle().apply {
            putInt("selective_index", fragment.requireArguments().getInt("selective_index"))
            putBoolean("delete", true)
        }
        fragment.navigateTo(
            fragment.selectiveDestinationId, bundle
        )
    }
}
