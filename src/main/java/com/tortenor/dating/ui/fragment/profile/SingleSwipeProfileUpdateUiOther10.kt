/*
 * Handles a click on the super-like control of the single profile screen. It first checks the
 * fragment's remaining super-like limit, then picks an action by the fragment's type string, and
 * finally decrements a counter in the user view model for like and selective profiles. The when
 * takes only its first matching branch, so an exhausted limit shows the premium dialog instead of
 * any type-specific action.
 */
package com.tortenor.dating.ui.fragment.profile

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.utils.BundleHelper
import com.tortenor.dating.utils.GlobalData

class SingleSwipeProfileUpdateUiOther10(
    private val fragment: SingleSwipeProfileFragment,
    private val detailed: Detailed,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // This is null for any non-numeric limit, including "unlimited". For example, "3" gives 3
        // and passes the check, while "0" or "abc" trips it.
        val superLimit = fragment.superLikeLimit.toIntOrNull()
        when {
            // No super likes left: offer the premium purchase instead
            fragment.superLikeLimit != "unlimited" && (superLimit == null || superLimit <= 0) -> {
                // phonePeViewModel is force-unwrapped here, so this branch throws if the fragment
                // has none.
                MtPopupHelper(fragment.uid,fragment.requireContext(),fragment,fragment.requireActivity()).showPremiumDialog(GlobalData.getMtDataModelSuperlike(),fragment.phonePeViewModel!!)
            }
            fragment.fragmentType == "swipeProfile" -> {
                // Both popup branches force-unwrap detailed.uid, so a profile without a uid
                // throws. Here action2 opens the unlock screen for this profile with count 0.
                PopUpHelper(fragment.requireContext(), fragment).showActionPopup(
                    fragment.userViewModel,
                    detailed,
                    fragment.uid,
                    detailed.uid!!,
                    "swipe",
                    fragment.sharedViewModel,
                    fragment.fragmentType,
                    fragment.requireActivity(),
                    action2 = {
                        fragment.findNavController().navigate(
                            R.id.action_singleSwipeProfileFragment_to_unlockFeatureProfileFragment,
                            bundleOf(
                                BundleHelper.DATA to detailed,
                                BundleHelper.CATEGORY to "selective",
                                BundleHelper.COUNT to 0,
                                // No configuration model exists: the price is the selective
                                // model's first plan and the currency INR, as every checkout uses.
                                BundleHelper.PRICE to GlobalData.mtDataModelSelective.price1Int,
                                BundleHelper.CURRENCY to "INR",
                                BundleHelper.SUBSCRIPTION to GlobalData.getMtDataModelSuperlike().mtType
                            )
                        )
                    }
                )
            }
            fragment.fragmentType == "flutrrtunesProfile" -> fragment.findNavController().navigateUp()
            fragment.fragmentType == "selectiveProfile" -> {
                // This is the same popup as the swipe case but with source "selective", and
                // action2 simply returns to the previous screen.
                PopUpHelper(fragment.requireContext(), fragment).showActionPopup(
                    fragment.userViewModel,
                    detailed,
                    fragment.uid,
                    detailed.uid!!,
                    "selective",
                    fragment.sharedViewModel,
                    fragment.fragmentType,
                    fragment.requireActivity(),
                    action2 = {
                        fragment.findNavController().navigateUp()
                    }
                )
            }
        }
        // These checks run after the when, whichever branch matched, including the premium dialog.
        // likeProfile matches no branch above, so this decrement is its only effect.
        if (fragment.fragmentType == "likeProfile"){
            fragment.userViewModel.decrementUnlockLike()
        }
        if (fragment.fragmentType =="selectiveProfile"){
            fragment.userViewModel.decrementSelective()
        }
    }

}
