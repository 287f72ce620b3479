/*
 * Handles clicks for registration and profile-edit screens through one listener keyed by caseId,
 * casting the held fragment to the type each branch expects. Most branches make a single call on
 * that fragment. The last branch, used by the lifestyle step, translates the chosen lifestyle
 * answers and forwards them together with every earlier registration argument to the details step,
 * so data collected across steps travels in the Bundle.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.registration.AddImageFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserLifeStyleInRegistrationFragment
import app.binding.FlowGridBinding
import app.binding.ResultsBinding
import app.binding.SearchListBinding

class RegistrationClickListener(val fragment: BaseFragment<*>, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when (caseId) {
            0 -> {
                val fragment = fragment as OtherGenderFragment
                (fragment.binding as SearchListBinding).searchView.apply {
                    // Expanding the search view and requesting focus lets the user type without
                    // first tapping the search icon.
                    isIconified = false
                    requestFocus()
                }
            }
            1 -> {
                val fragment = fragment as UserLookingForEditFragment
                // The shared flag is set to true before the looking-for update is sent for this
                // user.
                fragment.sharedViewModel.setVisible(true)
                fragment.userViewModel.userLookingForUpdate(fragment.userId,fragment.lookingFor)
            }
            2 -> {
                val fragment = fragment as MainProfileFragment
                fragment.navigateTo(R.id.nav_edit_personal_basic, null)
            }
            3 -> {
                val fragment = fragment as AddImageFragment
                // The slot index 2 is fixed here, so this listener always clears that one slot.
                fragment.clearImageSlot(2)
            }
            4 -> {
                val fragment = fragment as PassionFragment
                // Removes the passion shown in captionText2; the other listener's removal branch
                // uses subtitleText.
                fragment.removePassion((fragment.binding as ResultsBinding).captionText2)
                }
            else -> {
                val fragment = fragment as UserLifeStyleInRegistrationFragment
                // While the action button is disabled the click does nothing; a null option view
                // is translated as an empty string.
                if ((fragment.binding as FlowGridBinding).actionButton.isEnabled)
                {
                    // Ensure valid text is passed to translation function
                    val lifestyleData = UserLifeStyleInRegistrationFragment.LifestyleData(
                        exercise = fragment.translateOption(fragment.exerciseView?.text?.toString() ?: ""),
                        drinking = fragment.translateOption(fragment.drinkingView?.text?.toString() ?: ""),
                        smoking = fragment.translateOption(fragment.smokingView?.text?.toString() ?: ""),
                        pet = fragment.translateOption(fragment.petView?.text?.toString() ?: ""),
                        sleepingStyle = fragment.translateOption(fragment.sleepingView?.text?.toString() ?: "")
                    )

                    // Copies each value received from the earlier steps; requireArguments throws
                    // if the fragment has no arguments, a missing string key gives null and a
                    // missing int key gives 0.
                    val bundle = Bundle().apply {
                        putString("response_type",fragment.requireArguments().getString("response_type"))
                        putString("phone", fragment.requireArguments().getString("phone"))
                        putString("email",fragment.requireArguments().getString("email"))
                        putString("facebookId",fragment.requireArguments().getString("facebookId"))
                        putString("username",fragment.requireArguments().getString("username"))
                        putString("userGender",fragment.requireArguments().getString("userGender"))
                        putString("genderPreference",fragment.requireArguments().getString("genderPreference"))
                        putString("dob",fragment.requireArguments().getString("dob"))
                        putString("dateWhom",fragment.requireArguments().getString("dateWhom"))
                        putInt("distance",fragment.requireArguments().getInt("distance"))
                        putInt("ageFrom",fragment.requireArguments().getInt("ageFrom"))
                        putInt("ageTo",fragment.requireArguments().getInt("ageTo"))
                        // The lifestyle answers are stored in translated form, and sleeping style
                        // uses the key sleeping_style.
                        putString("exercise", lifestyleData.exercise)
                        putString("drinking", lifestyleData.drinking)
                        putString("smoking", lifestyleData.smoking)
                        putString("pet", lifestyleData.pet)
                        putString("sleeping_style", lifestyleData.sleepingStyle)
                    }
                    // Opens the details step with the assembled Bundle.
                    fragment.navigateTo(R.id.userInRegistrationDetailsFragment, bundle)
                }
            }
        }
    }
}
