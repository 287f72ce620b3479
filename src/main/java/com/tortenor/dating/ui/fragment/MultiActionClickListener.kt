/*
 * Dispatches a click by mode to six unrelated actions. listener is cast to what that mode needs: a
 * Dialog, PassionEditFragment, SettingsFragment, PersonaConnectionFragment, PassionFragment or
 * UserDateWhomFragment. Mode 0 dismisses a dialog, mode 1 removes a passion chip, and mode 2 sets
 * the shared view model visible and calls the logout API. Mode 3 either opens the unlock sheet or
 * navigates to the persona profile, and mode 4 toggles a passion on the clicked TextView. Any
 * other mode selects the woman option on the date-whom screen.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.persona.PersonaConnectionFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserDateWhomFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.GlobalData
import app.binding.ResultsBinding
import app.binding.UserDateWhomBinding
import app.core.EventLogger
import timber.log.Timber

class MultiActionClickListener(
    private val listener: View.OnCreateContextMenuListener,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val dialog = listener as Dialog

                dialog.dismiss()


            }
            1 -> {
                val fragment = listener as PassionEditFragment
                val resultBinding = fragment.binding as ResultsBinding
                resultBinding.let { fragment.removePassionChip(it.subtitleText) }
            }
            2 -> {
                val fragment = listener as SettingsFragment

                Timber.tag("logout_check-->")
                Timber.d("button_click")
                fragment.sharedViewModel.setVisible(true)

                fragment.userViewModel.logoutApi(fragment.uid)
            }

            3 -> {
                val fragment = listener as PersonaConnectionFragment
                // The gender is lowercased before matching, so "Female" and "WOMEN" both count as
                // female.
                val gender = AppData.userGender.lowercase()
                val isFemale =
                    listOf("female", "woman", "women").contains(gender)
                // Example: positions 0 and 1 count as free only while AppData.fiiList is above 0,
                // and position 2 or higher needs b2 or b3 instead.
                val isFreeUser =
                    fragment.position in 0 until 2 && AppData.fiiList > 0
                val isPaidUser =
                    fragment.position > 1 && (AppData.b2 || AppData.b3)

                EventLogger.logEvent("fii_view_profile_click_select")

                // The sheet is shown only when all three checks fail. For example, a male user at
                // position 3 with neither b2 nor b3 set gets the sheet, while any female user goes
                // straight to the profile.
                if (!isFemale && !isFreeUser && !isPaidUser) {
                    val mtHelper =
                        MtPopupHelper(
                            fragment.uid,
                            fragment.requireContext(),
                            fragment,
                            fragment.requireActivity()
                        )
                    mtHelper.showProfileImagesSheet(
                        fragment.personaImage,
                        "",
                        "",
                        GlobalData.getMtDataModelUnlockLike(),
                        fragment.phonePeViewModel
                    )

                } else {
                    val bundle = Bundle()
                    // The same id is stored under both receiverUid and muid.
                    val receiverId: String =
                        fragment.muid
                    bundle.putString("receiverUid", receiverId)
                    bundle.putString("trait", fragment.trait)
                    bundle.putParcelable("personaProfile", fragment.personaProfile)
                    bundle.putString("personaImage", fragment.personaImage)
                    bundle.putString("muid", receiverId)
                    bundle.putString("personaName", fragment.personaName)
                    bundle.putString("showForPersona", "yes")
                    bundle.putBoolean("isIdealPartner", fragment.isIdealPartner)
                    bundle.putInt("position", fragment.position)
                    bundle.putString("fragmentType", "personaProfile")
                    // The loading state is switched off before navigating away.
                    fragment.viewModel.setLoading(false)
                    fragment.navigateTo(
                        R.id.personaManageFragment,
                        bundle
                    )
                }
            }
            4 -> {
                val fragment = listener as PassionFragment

                // v is cast to TextView, so this mode needs a TextView as the click target, and a
                // null v throws.
                fragment.togglePassion(v as TextView, 2132017888)
            }
            else -> {
                val fragment = listener as UserDateWhomFragment
                // The info dialog appears only when the userGender argument equals the woman
                // string and the fragment is still attached with a view. The selection below runs
                // either way.
                if (fragment.requireArguments().getString("userGender") ==
                    fragment.getResources().getString(
                            R.string.woman
                        )
                ) {
                    if (fragment.isAdded() && fragment.getView() != null) {
                        fragment.showInfoDialog(
                            fragment.getResources()
                                .getString(R.string.woman)
                        )
                    }
                }

                // dateWhom is set to the woman string whether or not the dialog was shown.
                fragment.dateWhom = fragment.getResources().getString(R.string.woman)

                val binding = fragment.binding as UserDateWhomBinding?

                // Change background of all relationship TextViews
                binding!!.maleBtn.setBackgroundResource(R.drawable.rounded_text)
                // Only femaleBtn gets the selected background; maleBtn and otherBtn are reset to
                // the plain one.
                binding.femaleBtn.setBackgroundResource(R.drawable.bg_dialog_secondary)
                binding.otherBtn.setBackgroundResource(R.drawable.rounded_text)
                // Show selected text and update button state
                fragment.updateContinueButton(2)
                binding.otherBtn.setText(
                    fragment.getResources()
                        .getString(R.string.next)
                )
            }
        }
    }
}
