/*
 * Dispatches a click to one of five actions by behaviour code, casting the held BaseFragment to
 * the type each code needs. The actions navigate to account deletion, toggle a passion tag, save
 * safety and privacy settings, open the aspire profile editor, or toggle a registration passion.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment

class SettingsActionClickListener(
    private val fragment: BaseFragment<*>,
    private val behaviour: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(behaviour){
            0-> {
                val frag = fragment as DeleteOrFreezeSelectionFragment
                frag.findNavController().navigate(
                    R.id.action_deleteOrFreezeSelectionFragment_to_deleteAccountFragment
                )
            }
            1-> {
                val frag = fragment as PassionEditFragment
                val tv = v as TextView
                frag.togglePassionView(tv, 2132018799)
            }
            2-> {
                val frag = fragment as SafetyAndPrivacySettingsFragment
                // Sends the fragment's displayInfo as screenshotDisabled and hideLocation as
                // incognito. The navigation that follows runs only while the fragment is still
                // added to its activity.
                frag.safetyAndPrivacyViewModel.setSafetyAndPrivacy(
                    uid = frag.uid,
                    screenshotDisabled = frag.displayInfo,
                    incognito = frag.hideLocation,
                )
                if (frag.isAdded) {
                    frag.navigateTo(R.id.edit_save_privacy_button, null)
                }
            }
            3 -> {
                val frag = fragment as ProfileFragment
                val tty = Bundle()
                tty.putString("bundle_type","aspire")
                frag.navigateTo(R.id.aspireProfileEditFragment, tty)
            }
            else->{
                // Every behaviour code of 4 or more lands here.
                val frag = fragment as PassionFragment
                val tv = v as TextView
                frag.togglePassion(tv, 2132018539)
            }
        }
    }
}
