/*
 * Handles the reject button on a single profile screen by checking the fragment's fragmentType
 * string against four exact values in independent if blocks. For flutrrtunesProfile it only logs
 * the name and pops back. For swipeProfile it animates the toolbar icon, then sends the left swipe
 * and drops the card from the shared adapter and the profile list. For likeProfile and
 * selectiveProfile it lowers their counters, sends the left swipe with its own source label, logs
 * an event and navigates with a bundle flagged delete. Any other type does nothing.
 */
package com.tortenor.dating.ui.fragment.profile

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ToolbarScreenBinding
import app.core.DeferredRunnable
import core.logLeftSwipe
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.setVisible
import androidx.navigation.fragment.findNavController
import timber.log.Timber

class RejectSwipeClickListener(
    private val fragment: SingleSwipeProfileFragment,
    private val detailed: Detailed
) : (View) -> Unit {

    override fun invoke(it: View) {

        if (fragment.fragmentType.equals("flutrrtunesProfile")) {
            // Timber.tag applies only to the next log call, so it must stay directly before
            // Timber.d.
            Timber.tag("SwipeRejectUSerName")
            Timber.d(detailed.displayName.toString())
            fragment.findNavController().navigateUp()
        }

        if (fragment.fragmentType.equals("swipeProfile")) {
            val extraIconTwo = (fragment.binding as ToolbarScreenBinding).extraIconTwo
            val myCustomDrawable = ContextCompat.getDrawable(
                fragment.requireContext(),
                R.drawable.circle_bg
            )
            extraIconTwo.background = myCustomDrawable
            extraIconTwo.setVisible()
            // The icon slides right by its own width while fading out over 300 ms, and the
            // DeferredRunnable runs only when that animation ends.
            extraIconTwo.animate()
                .translationX(extraIconTwo.width.toFloat())
                .alpha(0f)
                .setDuration(300)
                .withEndAction(DeferredRunnable(fragment, 3))
                .start()
        }

        if (fragment.fragmentType.equals("likeProfile")) {
            fragment.userViewModel.decrementUnlockLike()

            fragment.userViewModel.sendLeftSwipe(fragment.uid, detailed.uid!!, "like")
            val bundle = Bundle().apply {
                // requireArguments throws if the fragment has no arguments, and getInt yields 0
                // for absent keys, so missing scroll positions travel back as 0.
                putString("page", fragment.requireArguments().getString("page"))
                putInt(
                    "scrollPositionLike",
                    fragment.requireArguments().getInt("scrollPositionLike")
                )
                putInt(
                    "scrollPositionSuperLike",
                    fragment.requireArguments().getInt("scrollPositionSuperLike")
                )
            }
            bundle.putBoolean("delete", true)
            var firebaseAnalytics = Analytics()
            firebaseAnalytics.logEvent("reject_from_like")
            fragment.userViewModel.getLikeCount(fragment.uid)
            fragment.navigateTo(fragment.backDestinationId, bundle)
        }

        if (fragment.fragmentType.equals("selectiveProfile")) {
            fragment.userViewModel.decrementSelective()
            fragment.userViewModel.sendLeftSwipe(fragment.uid, detailed.uid!!, "selective")
            val bundle = Bundle().apply {
                putString("page", fragment.requireArguments().getString("page"))
                putInt(
                    "selective_index",
                    fragment.requireArguments().getInt("selective_index")
                )
            }
            bundle.putBoolean("delete", true)
            var firebaseAnalytics = Analytics()
            firebaseAnalytics.logEvent("reject_from_selective")
            fragment.navigateTo(fragment.selectiveDestinationId, bundle)
        }

        // This second swipeProfile block runs right after the animation above is started, not when
        // it finishes, because the checks are plain ifs rather than an else chain.
        if (fragment.fragmentType.equals("swipeProfile")) {
            fragment.userViewModel.sendLeftSwipe(fragment.uid, detailed.uid!!, "swipe")
            // An absent key reads as 0, so this is null only when the fragment has no arguments at
            // all.
            val positionToRemove = fragment.arguments?.getInt("positionToRemove")
            if (positionToRemove != null) {
                Timber.tag("positiontoremove")
                Timber.d(positionToRemove.toString())
                fragment.sharedViewModel.adapter?.removeItem(positionToRemove)
                fragment.mainProfileViewModel!!.removeProfileById(detailed.uid)
            }
            logLeftSwipe("left_swipe_icon")

        }

    }

}
