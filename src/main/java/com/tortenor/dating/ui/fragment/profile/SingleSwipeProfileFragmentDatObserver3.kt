package com.tortenor.dating.ui.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.utils.Util
import timber.log.Timber

class SingleSwipeProfileFragmentDatObserver3(private val fragment: SingleSwipeProfileFragment) :
    (Any?) -> Unit {
    /**
     * As with the report observer, only status 1 shows the toast and navigates; any other status
     * leaves block set and stays on this screen.
     */
    override fun invoke(p1: Any?) {
        (p1 as GenericResponse?)?.takeIf { it.status == 1 }?.let {
            val inflater = LayoutInflater.from(fragment.requireContext())
            val context = fragment.requireContext()
            Util.showToastMessage("Report Sent", inflater, context)

            // Cleared before the when, so a value re-delivered to a new observer is null and is
            // ignored.
            fragment.userViewModel.block.value = null

            when (fragment.fragmentType) {

                "likeProfile" -> {
                    fragment.userViewModel.decrementUnlockLike()
                    val bundle = Bundle().apply {
                        // The page string and both scroll positions are copied unchanged from this
                        // fragment's own arguments. requireArguments throws if there are none, and
                        // a missing scroll key becomes 0.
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
                    fragment.userViewModel.decrementSelective()
                    // The index is passed here together with the delete flag.
                    val bundle = Bundle().apply {
                        putInt(
                            "selective_index",
                            fragment.requireArguments().getInt("selective_index")
                        )
                        putBoolean("delete", true)
                    }
                    fragment.navigateTo(
                        fragment.selectiveDestinationId, bundle
                    )
                }


                "swipeProfile" -> {
                    // This is null only when the fragment has no arguments, because getInt falls
                    // back to 0; in that case this branch neither removes anything nor navigates.
                    val positionToRemove: Int? =
                        fragment.arguments?.getInt("positionToRemove")
                    positionToRemove?.let {
                        Timber.tag("positiontoremove").d(it.toString())
                        // If the adapter is null, only the view model entry is removed; the !! on
                        // mainProfileViewModel throws if it is unset.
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
