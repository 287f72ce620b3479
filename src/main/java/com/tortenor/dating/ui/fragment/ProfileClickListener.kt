/*
 * Handles clicks for three profile screens, choosing the branch by caseId and casting the fragment
 * to that branch's type, so a mismatched pair throws when clicked. caseId 1 selects the adore
 * bundle, 2 toggles a passion view, and every other value collects the basic-details fields into a
 * Bundle and opens the edit screen.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import app.binding.LottieScreenBinding
import app.binding.UserBasicDetailsBinding

class ProfileClickListener(val fragment: BaseFragment<*>, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when (caseId) {
            1 -> {
                val fragment = fragment as BundleFragment
                // count receives the id of the clicked view.
                fragment.bundleViewModel.count.value = v.id

                // The style, the analytics event and the state update all use the same "adore"
                // key, and the visit attempt is then recorded for this uid as bundle2.
                fragment.applyBundleStyle("adore")
                Analytics().logEvent("profile_adore_click")
                fragment.updateBundleState("adore")
                fragment.offerViewModel.setAttemptVisit(fragment.uid, "visit", "bundle2")
                // After a bundle is chosen, the tab content is shown and the tab strip is hidden.
                (fragment.binding as LottieScreenBinding).tabContent.setVisible()
                (fragment.binding as LottieScreenBinding).tabLayout.setGone()
            }
            2 -> {
               val fragment = fragment as PassionEditFragment
               // The clicked view must be a TextView or the cast fails.
               fragment.togglePassionView(v as TextView,
                    2132018539)
           }

            else -> {
                val fragment = fragment as UserBasicDetailsEditFragment
                // Values come partly from fragment fields and partly from the current text of the
                // binding's inputs, each under a fixed string key.
                val bundle = Bundle().apply {
                    putString("page", "edit")
                    putString("gender", fragment.gender)
                    putBoolean("isRegistration", false)
                    putString("gender", fragment.gender)
                    putString("userGender", fragment.gender)
                    putString("genderPreference", fragment.genderDisplay)
                    putString("homeTown", (fragment.binding as UserBasicDetailsBinding).jobInput.text.toString())
                    putString("education", fragment.education)
                    putString("institution", (fragment.binding as UserBasicDetailsBinding).companyInput.text.toString())
                    putString("work", (fragment.binding as UserBasicDetailsBinding).schoolInput.text.toString())
                    putString("religiousBelief", fragment.religion)
                    putString("height", (fragment.binding as UserBasicDetailsBinding).heightInput.text.toString())
                    putString("zodiac", (fragment.binding as UserBasicDetailsBinding).zodiac.text.toString())
                }
                // No NavOptions are passed, so the default transition is used.
                fragment.findNavController().navigate(R.id.nav_edit_something, bundle, null)
            }
        }
    }
}
