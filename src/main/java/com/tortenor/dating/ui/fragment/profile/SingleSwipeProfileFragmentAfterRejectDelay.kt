/*
 * Follows the same steps as the match case, but with a one-second wait, a "rejected!" toast and no
 * match screen. It always ends by popping to the explore-matches destination or calling
 * navigateBack.
 */
package com.tortenor.dating.ui.fragment.profile

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.CustomToast
import kotlinx.coroutines.delay

suspend fun SingleSwipeProfileFragment.afterRejectDelay() {
    delay(1000L)
    sharedViewModel.setVisible(false)
    AppData.pendingCount--
    CustomToast(requireContext()).showShortToast("rejected!")
    personaViewModel.setLoading(idealPartner)
    if (profilePosition != RecyclerView.NO_POSITION) {
        this.personaViewModel.setSelection(profilePosition, idealPartner)
    }
    if (AppData.shouldNavigate) {
        val navController = findNavController()
        // With inclusive false, the explore-matches destination itself stays on the back stack and
        // becomes the visible screen.
        navController.popBackStack(R.id.exploreMatchesPersonaFragment, false)
    } else {
        navigateBack()
    }
}
