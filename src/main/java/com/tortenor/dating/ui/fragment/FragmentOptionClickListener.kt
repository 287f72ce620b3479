/*
 * Routes a click to one of six actions by a position code, casting the held BaseFragment to the
 * fragment type that code expects. The actions navigate to freeze account, toggle a passion tag,
 * show a premium music popup, open app settings, set English and move to the language profile
 * step, or toggle a passion during registration.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.TortenorMusicHomeFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import com.tortenor.dating.ui.fragment.registration.OnBoardingFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.GlobalData

class FragmentOptionClickListener(
    private val fragment : BaseFragment<*>,
    private val position: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        // If position and the fragment's real type do not match, the cast throws
        // ClassCastException; every position above 4 falls to the last branch.
        when(position){
            0->{
                (fragment as DeleteOrFreezeSelectionFragment).findNavController().navigate(R.id.action_deleteOrFreezeSelectionFragment_to_freezeAccountFragment)
            }
            1->{
                val tv = v as TextView
                (fragment as PassionEditFragment).togglePassionView(tv, 2132018530)
            }
            2->{
                val frag = fragment as TortenorMusicHomeFragment
                MtPopupHelper(frag.uid,frag.requireContext(), frag, frag.requireActivity()).showPremiumDialog(
                    mtTypeData = GlobalData.mtDataModelTunes, phonePeViewModel = frag.phonePeViewModel)
            }
            3->{
                (fragment as ProfileFragment).navigateTo(R.id.appSettingsFragment, null)
            }
            4->{
                (fragment as OnBoardingFragment).apply {
                    // English is recorded twice before navigating: in the navigation bundle under
                    // "language" and in the "Settings" preferences under "Language", written with
                    // the core-ktx edit helper, which applies rather than commits by default.
                    val bundle = Bundle().apply {
                        putString("language", "en")
                    }
                    val activity = requireActivity()
                    val sharedPreferences = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE)
                    sharedPreferences.edit { putString("Language", "en") }
                    navigateTo(R.id.profileLanguage1Fragment, bundle)
                }
            }
            else->{
                val tv = v as TextView
                (fragment as PassionFragment).togglePassion(tv, 2132018343)
            }
        }
    }
}
