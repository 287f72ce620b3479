/*
 * Handles the result of a profile report. Only status 1 acts: it shows a "Report Sent" toast,
 * clears reportProfile and then leaves the screen in a way chosen by fragment.fragmentType.
 * Depending on that type, it returns to a list destination with a delete flag and the saved scroll
 * or index arguments, removes the profile from the shared adapter and the main view model, or
 * simply navigates back. A null response or any other status leaves everything as it is.
 */
package com.tortenor.dating.ui.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.utils.Util
import timber.log.Timber

class SingleSwipeProfileFragmentDatObserver2(private val fragment: SingleSwipeProfileFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as GenericResponse?)?.let {
            if (it.status == 1) {
                val inflater = LayoutInflater.from(fragment.requireContext())
                val context = fragment.requireContext()
                Util.showToastMessage("Report Sent", inflater, context)


                // Clearing this before navigating means the value LiveData would re-deliver to a
                // new observer is null, which the let above skips.
                fragment.userViewModel.reportProfile.value = null

                when (fragment.fragmentType) {

                    "likeProfile" -> {
                        // requireArguments throws if the fragment has no arguments, and a missing
                        // scroll key comes through as 0.
                        val bundle = Bundle().apply {
                            putString("page", fragment.requireArguments().getString("page"))
                            putInt(
                                "scrollPositionLike",
                                fragment.requireArguments().getInt("scrollPositionLike")
                            )
                            putInt(
                                "scrollPositionSuperLike",
                                fragment.requireArguments().getInt("scrollPositionSuperLike")
                            )
                            putBoolean("delete", true)
                        }
                        fragment.navigateTo(
                            fragment.backDestinationId, bundle
                        )
                    }

                    "selectiveProfile" -> {
                        // Of these branches, only this one changes a counter before navigating.
                        fragment.userViewModel.decrementSelective()
                        val bundle = Bundle().apply {
                            putInt(
                                "selective_index",
                                fragment.requireArguments().getInt("selective_index")
                            )
                            putBoolean("delete", true)
                        }
                        Timber.tag("selective_report").d("call")
                        fragment.navigateTo(
                            fragment.selectiveDestinationId, bundle
                        )
                    }

                    "swipeProfile" -> {
                        // Bundle.getInt returns 0 for an absent key, so this is null only when
                        // arguments itself is null. In that case nothing is removed and
                        // navigateBack is not called.
                        val positionToRemove: Int? =
                            fragment.arguments?.getInt("positionToRemove")
                        positionToRemove?.let {
                            Timber.tag("positiontoremove").d(it.toString())
                            fragment.sharedViewModel.adapter?.removeItem(it)
                            fragment.mainProfileViewModel!!.removeProfileAt(it)
                            fragment.navigateBack()
                        }
                    }

                    "flutrrtunesProfile" -> {

                        fragment.findNavController().navigateUp()
                    }

                    else -> {
                        fragment.navigateBack()
                    }
                }
            }
        }
    }
}
