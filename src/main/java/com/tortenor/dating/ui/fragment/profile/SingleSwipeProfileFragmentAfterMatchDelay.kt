/*
 * After a match, waits 2.5 seconds, hides the shared overlay, decrements AppData.pendingCount and
 * refreshes the persona selection. It then opens the match screen when hasLikeFii is true;
 * otherwise it leaves through the explore-matches destination or navigateBack, as
 * AppData.shouldNavigate decides.
 */
package com.tortenor.dating.ui.fragment.profile

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.utils.AppData
import kotlinx.coroutines.delay

suspend fun SingleSwipeProfileFragment.afterMatchDelay() {
    // If the calling coroutine is cancelled during this wait, every step below is skipped.
    delay(2500)
    sharedViewModel.setVisible(false)
    AppData.pendingCount--

    if (hasLikeFii!!) {
        personaViewModel.setLoading(idealPartner)
        if (profilePosition != RecyclerView.NO_POSITION) {
            this.personaViewModel.setSelection(profilePosition, idealPartner)
        }
        navigateTo(R.id.navigate_for_match, null)
    } else {
        personaViewModel.setLoading(idealPartner)
        if (profilePosition != RecyclerView.NO_POSITION) {
            this.personaViewModel.setSelection(profilePosition, idealPartner)
        }
        if (AppData.shouldNavigate) {
            val navController = findNavController()
            navController.popBackStack(R.id.exploreMatchesPersonaFragment, false)
        } else {
            navigateBack()
        }
    }
}
