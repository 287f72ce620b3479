/*
 * Handles four clicks, chosen by case: opening the video call screen, moving from a bundle bottom
 * sheet to the payment sheet, unfreezing a profile, and recording a sleeping answer during
 * registration. Any case number above 2 takes the last branch, so arg1 and arg2 must then be the
 * registration fragment and a TextView.
 */
package com.tortenor.dating.ui.activity

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.navigation.NavOptions
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.BundleFragment
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.registration.UserLifeStyleInRegistrationFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialog

class MultiActionClickListener2(
    case: Int,
    arg1: Any,
    arg2: Any
) : View.OnClickListener {
    private val case = case
    private val arg1 = arg1
    private val arg2 = arg2
    override fun onClick(v: View) {
        when (case) {
            0 -> {
                val arg0: MainActivity = arg1 as MainActivity
                val opts: NavOptions = arg2 as NavOptions
                arg0.mainNavController.navigate(R.id.videoCallFragment, null, opts)
            }
            1 -> {
                val arg0: BottomSheetDialog = arg1 as BottomSheetDialog
                // The local arg2 shadows the field; the cast on the right still reads the field.
                val arg2: BundleFragment = arg2 as BundleFragment
                arg0.dismiss()
                val mtPopupHelper = MtPopupHelper(
                    arg2.uid,
                    arg2.requireContext(),
                    arg2,
                    arg2.requireActivity()
                )
                // bundleType must be set before this click, because either !! throws
                // NullPointerException when it is null.
                mtPopupHelper.showPaymentSheet(
                    arg2.uid,
                    arg2.bundleType!!,
                    "1",
                    arg2.bundlePrice,
                    arg2.bundleType!!,
                    arg2.requireContext(),
                    arg2,
                    "",
                    null,
                    arg2.phonePeViewModel
                )
            }

            2 -> {
                val arg0: MainProfileFragment = arg1 as MainProfileFragment
                val arg2_2: Dialog = arg2 as Dialog
                val analytics = Analytics()
                analytics.logEvent("user_setting_unfreeze_profile")
                // Both view models are called with false for the same uid, and the dialog is
                // dismissed only after both calls are made.
                arg0.settingsViewModel.freezeAccount(arg0.uid, false)
                arg0.userViewModel.updateFreezeAccount(arg0.uid, false)
                arg2_2.dismiss()
            }
            else -> {
                val arg0: UserLifeStyleInRegistrationFragment = arg1 as UserLifeStyleInRegistrationFragment
                val v:TextView = arg2 as TextView
                // As with smoking, the previous sleepingView goes to highlightSelection before v
                // replaces it.
                arg0.highlightSelection(v,arg0.sleepingView)
                arg0.sleepingView = v
                arg0.updateContinueButton()
            }
        }
    }
}
