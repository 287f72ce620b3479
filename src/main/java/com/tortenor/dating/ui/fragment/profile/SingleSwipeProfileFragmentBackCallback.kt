/*
 * Sends the system back press to navigateUp on the fragment's nav controller; passing true
 * registers the callback already enabled.
 */
package com.tortenor.dating.ui.fragment.profile

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

class SingleSwipeProfileFragmentBackCallback(private val fragment: SingleSwipeProfileFragment) :
    OnBackPressedCallback(
        true
    ) {
    override fun handleOnBackPressed() {
        fragment.findNavController().navigateUp()
    }
}
