/*
 * Routes clicks from several unrelated screens through one listener. Each instance holds a target
 * fragment and a code from ClickTypes, and onClick runs the matching branch against that
 * fragment's binding, view model, arguments or navigation. Branches change state the target
 * fragment owns, such as OTP timer fields or the chosen gender, then call back into the fragment
 * to refresh its screen.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.TortenorTunesOnboardFragment
import com.tortenor.dating.ui.fragment.ai.persona.ExploreMatchesPersonaFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import com.tortenor.dating.ui.fragment.registration.OtpVerificationFragment
import com.tortenor.dating.ui.fragment.registration.UserBasicDetailsFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.setGone
import timber.log.Timber

// Define common click types
object ClickTypes {
    /**
     * onClick matches these codes by value, so the order of its branches does not have to follow
     * these numbers.
     */
    const val PASSION_EDIT = 0
    const val SETTINGS_NAVIGATE = 1
    const val AI_MUSIC_NAVIGATE = 2
    const val EXPLORE_PERSONALITY_MATCHES = 3
    const val EXPLORE_PROFILE_FRAGMENT_NAV = 4
    const val RESEND_OTP = 5
    const val GENDER_SELECTION = 6
}

/**
 * One listener shared by several screens. clickType picks a branch, and target is cast to that
 * branch's fragment type. A mismatched pair throws ClassCastException on click. Values outside 0–6
 * do nothing (their Juspay branch is left out).
 */
class MtOnClickListener(private val target: Any, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            ClickTypes.PASSION_EDIT -> {
                // The summary text is read twice, once for the log and once as the passion to
                // toggle.
                val fragment = target as PassionEditFragment
                Timber.tag("selected_Passion-->").d(fragment.binding.summaryText.text.toString())
                fragment.togglePassion(fragment.binding.summaryText.text.toString())
            }

            ClickTypes.AI_MUSIC_NAVIGATE -> {
                val fragment = target as TortenorTunesOnboardFragment
                val bundle = Bundle()
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments. A missing string is copied as null, and a missing positionToRemove is
                // copied as 0.
                bundle.putString("name", fragment.requireArguments().getString("name"))
                bundle.putString("senduidmusic", fragment.requireArguments().getString("senduidmusic"))
                bundle.putString("fragmentType", fragment.requireArguments().getString("fragmentType"))
                bundle.putInt("positionToRemove", fragment.requireArguments().getInt("positionToRemove"))
                fragment.navigateTo(R.id.action_aiMusicOnBoardFragment_to_aiMusicBioFragment, bundle)
            }

            ClickTypes.SETTINGS_NAVIGATE -> {
                val fragment = target as SettingsFragment
                // This navigates without an arguments bundle.
                fragment.navigateTo(R.id.action_settingsFragment_to_blockedFragment, null)
            }

            ClickTypes.EXPLORE_PERSONALITY_MATCHES -> {
                val fragment = target as ExploreMatchesPersonaFragment
                // Hides the placeholder and logs the click, then switches tabs before reloading
                // the persona list for this uid.
                fragment.binding.emptyPlaceHolder.setGone()
                Analytics().logEvent("fii_select_click")
                fragment.updateTabs(true)
                fragment.viewModel.loadPersonaList(fragment.uid)
            }

            ClickTypes.EXPLORE_PROFILE_FRAGMENT_NAV -> {
                val fragment = target as ProfileFragment
                // The helper gets a new ProfileFragment instance rather than the clicked fragment.
                // The uid, context and activity come from the clicked fragment.
                val popupHelper = MtPopupHelper(
                    fragment.uid,
                    fragment.requireContext(),
                    ProfileFragment(),
                    fragment.requireActivity()
                )
                popupHelper.showPremiumDialog(
                    GlobalData.getMtDataModelQuote(),
                    fragment.phonePeViewModel
                )
            }

            ClickTypes.RESEND_OTP -> {
                val fragment = target as OtpVerificationFragment
                Analytics().logEvent("resend_otp")
                // Disabling the hint blocks user taps while the timer restarts. callOnClick below
                // still runs the hint's listener, because callOnClick calls the listener directly
                // without checking the enabled state.
                fragment.binding.hintText.isEnabled = false
                fragment.binding.hintText.isClickable = false
                // elapsedSeconds goes back to 0 and any running timer is cancelled first, so the
                // old timer stops before the hint's click starts a new one.
                fragment.elapsedSeconds = 0
                fragment.resendTimer?.cancel()
                // The hint's own click handler sends the OTP again and starts the new timer.
                fragment.binding.hintText.callOnClick()
            }

            ClickTypes.GENDER_SELECTION -> {
                val fragment = target as UserBasicDetailsFragment
                // The keyboard is hidden before the gender choice is shown on screen.
                fragment.hideKeyboard()
                fragment.userGender =
                    fragment.resources.getString(2132017884)
                // errorText gets the selected background and the other two get the inactive one.
                fragment.binding.errorText.setBackgroundResource(R.drawable.selected_gender_bg)
                fragment.binding.forgotText.setBackgroundResource(R.drawable.inactive_bg)
                fragment.binding.signupText.setBackgroundResource(R.drawable.inactive_bg)
                fragment.binding.signupText.setText(fragment.getString(R.string.sign_text))
                // This runs after userGender is assigned, so the check sees the new value.
                fragment.updateContinueState()
            }
        }
    }
}
