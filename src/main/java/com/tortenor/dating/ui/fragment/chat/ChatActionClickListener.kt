/*
 * Routes one click handler through several screens by an integer type, casting target to the
 * fragment or dialog that type expects. The caller must pair target and type correctly, or the
 * cast throws ClassCastException when the view is clicked. For the fallback type, the handler
 * reads the selected chips from the fragment, normalizes them, and passes them to navigation along
 * with the fragment's arguments.
 */
package com.tortenor.dating.ui.fragment.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.FlowFormBinding
import app.binding.MainScreenBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserDetailsMoreForRegistrationFragment
import com.tortenor.dating.utils.setGone
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * ChatActionClickListener - Click listener shared by several screens
 * 
 * Types:
 * 0 = hides the empty-state layout in MessageListFragment
 * 1 = dismisses a bottom sheet dialog
 * 2 = passes the clicked TextView to PassionFragment
 * other = collects the selected interests in UserDetailsMoreForRegistrationFragment and navigates on
 */
class ChatActionClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        when (type) {
            // Type 0: hide the empty-state layout
            0 -> {
                val fragment = target as MessageListFragment
                // The binding must be a MainScreenBinding; this branch only hides the editPreview
                // include.
                val binding = fragment.binding as MainScreenBinding
                binding.editPreview.root.setGone()
            }
            
            // Type 1: Close dialog
            1 -> {
                val dialog = target as BottomSheetDialog
                dialog.dismiss()
            }
            
            // Type 2: clicked passion TextView
            2 -> {
                val fragment = target as PassionFragment
                // The clicked view must be a TextView, otherwise the cast throws. The numeric
                // argument is passed to togglePassion unchanged.
                fragment.togglePassion(v as TextView, 2132018802)
            }
            
            // Other types: submit the selected interests
            else -> {
                val fragment = target as UserDetailsMoreForRegistrationFragment
                val binding = fragment.binding as FlowFormBinding

                // If the submit button is disabled, nothing is collected and no navigation
                // happens.
                if (!binding.submitButton.isEnabled) return

                // Each chip's text goes through normalizeOption and into a set, so chips that
                // normalize to the same string count once. toSet keeps the order in which each
                // value first appears.
                val selectedMoviesNormalized = fragment.selectedMovies.map { chip ->
                    fragment.normalizeOption(chip.text.toString())
                }.toSet()

                val selectedMusicNormalized = fragment.selectedMusic.map { chip ->
                    fragment.normalizeOption(chip.text.toString())
                }.toSet()

                val selectedGamesNormalized = fragment.selectedGames.map { chip ->
                    fragment.normalizeOption(chip.text.toString())
                }.toSet()

                UserDetailsMoreForRegistrationFragment.InterestsData(
                    selectedMoviesNormalized,
                    selectedMusicNormalized,
                    selectedGamesNormalized
                )

                // Copies the incoming registration arguments forward under the same keys.
                // requireArguments throws if the fragment has no arguments, and a missing string
                // key is forwarded as null.
                val extras = Bundle().apply {
                    putString("response_type", fragment.requireArguments().getString("response_type"))
                    putString("phone", fragment.requireArguments().getString("phone"))
                    putString("email", fragment.requireArguments().getString("email"))
                    putString("facebookId", fragment.requireArguments().getString("facebookId"))
                    putString("username", fragment.requireArguments().getString("username"))
                    putString("userGender", fragment.requireArguments().getString("userGender"))
                    putString("genderPreference", fragment.requireArguments().getString("genderPreference"))
                    putString("dob", fragment.requireArguments().getString("dob"))
                    putString("dateWhom", fragment.requireArguments().getString("dateWhom"))
                    // getInt returns 0 for a missing key, so absent distance or age bounds arrive
                    // downstream as 0.
                    putInt("distance", fragment.requireArguments().getInt("distance"))
                    putInt("ageFrom", fragment.requireArguments().getInt("ageFrom"))
                    putInt("ageTo", fragment.requireArguments().getInt("ageTo"))
                    putString("exercise", fragment.requireArguments().getString("exercise"))
                    putString("drinking", fragment.requireArguments().getString("drinking"))
                    putString("smoking", fragment.requireArguments().getString("smoking"))
                    putString("pet", fragment.requireArguments().getString("pet"))
                    putString("sleeping_style", fragment.requireArguments().getString("sleeping_style"))

                    // The arrays are built from the deduplicated sets, so their order matches the
                    // order in which each normalized value first appeared.
                    putStringArray("movies", selectedMoviesNormalized.toTypedArray())
                    putStringArray("music", selectedMusicNormalized.toTypedArray())
                    putStringArray("games", selectedGamesNormalized.toTypedArray())
                }

                // The bundle is sent along with the interests-to-onboarding action, so the next
                // screen receives both the earlier registration fields and the chosen interests.
                fragment.navigateTo(R.id.action_interests_to_onboarding, extras)
            }
        }
    }
}
