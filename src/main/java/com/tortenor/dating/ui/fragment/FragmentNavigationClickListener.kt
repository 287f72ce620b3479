/*
 * Routes a click by mode to one of six fragments, casting the stored BaseFragment to the type each
 * mode needs. Modes 0, 2, 3 and the default navigate with navigateTo and no arguments, and mode 3
 * logs an analytics event first. Mode 1 toggles the passion whose name the binding's authorText
 * shows, and mode 4 shows a popup over the edit-profile screen. Any mode above 4 is treated as the
 * profile screen.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.persona.ExploreMatchesPersonaFragment
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.utils.Analytics
import app.binding.ResultsBinding
import timber.log.Timber

class FragmentNavigationClickListener(private val fragment: BaseFragment<*>, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val localfragment = fragment as ExploreAllCouponsFragment
                localfragment.navigateTo(R.id.action_couponsExploreFragment_to_couponsMailFragment, null)
            }

            1 -> {
                val localfragment = fragment as PassionEditFragment
                val resultBinding = localfragment.binding as ResultsBinding
                // Timber.tag applies only to the next log call, so the tag and the d call must
                // stay together.
                Timber.tag("selected_Passion-->")
                Timber.d(resultBinding.authorText.text.toString())
                // The passion name is read from the fragment's binding, not from the clicked view
                // v.
                localfragment.togglePassion(resultBinding.authorText.text.toString())
            }

            2 -> {
                val localfragment = fragment as SettingsFragment
                localfragment.navigateTo(R.id.action_settingsFragment_to_manageAccountsFragment, null)
            }
            3 -> {
                val localfragment = fragment as ExploreMatchesPersonaFragment
                Analytics().logEvent("fii_back_select")
                localfragment.navigateTo(R.id.action_exploreMatchesPersonaFragment_to_personaConnectFragment, null)
            }
            4 -> {
                val localfragment = fragment as EditProfileFragment
                PopUpHelper(localfragment.requireContext(), localfragment).showPopup()
            }

            else -> {
                val localfragment = fragment as ProfileFragment
                localfragment.navigateTo(R.id.action_profileFragment_to_editProfileFragment, null)
            }
        }
    }

}
