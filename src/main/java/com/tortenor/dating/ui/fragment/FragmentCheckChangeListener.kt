/*
 * Sends a toggle change to one of two fragments chosen by action. Action 0 sets the safety
 * screen's hideLocation flag, and any other code stores "yes" or "no" in the basic-details
 * fragment's genderPreference. A fragment of the wrong type fails the cast.
 */
package com.tortenor.dating.ui.fragment

import android.widget.CompoundButton
import com.tortenor.dating.ui.fragment.registration.UserBasicDetailsFragment

class FragmentCheckChangeListener(val fragment: BaseFragment<*>, val action: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (action) {
            0 -> {
                (fragment as SafetyAndPrivacySettingsFragment).hideLocation = isChecked
            }
            else -> {
                (fragment as UserBasicDetailsFragment).apply {
                    genderPreference = when (isChecked) {
                        true -> "yes"
                        false -> "no"
                    }
                }
            }
        }
    }
}
