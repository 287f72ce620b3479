package com.tortenor.dating.ui.fragment.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.registration.OtpVerificationFragment
import com.tortenor.dating.utils.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

/**
 * Click listener shared by several screens; [actionType] selects the action
 * and [target] is the object it works on. Any other type dismisses a bottom sheet.
 */
class ProfileActionClickListener(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each branch casts target to the type its action needs, so a mismatched target and
        // actionType throws ClassCastException.
        when (actionType) {
            ACTION_LANGUAGE -> {
                val frag = target as EditProfileFragment
                frag.showLanguageKnownBottomSheet()
            }
            ACTION_EDIT_PROFILE -> {
                val frag = target as ProfileFragment
                Analytics().logEvent("edit_profile_button")
                frag.navigateTo(R.id.action_meFragment_to_editProfileFragment, null)
            }
            ACTION_EDIT_PHONE -> {
                val frag = target as OtpVerificationFragment
                val args = Bundle().apply {
                    putString("response_type", "phone")
                    // requireArguments throws if the fragment has no arguments; a missing "phone"
                    // key passes null on.
                    putString("phone", frag.requireArguments().getString("phone"))
                }
                Analytics().logEvent("user_trying_to_edit_mobile-number")
                frag.navigateTo(R.id.action_otpVerificationFragment_to_editExistingNumberFragment, args)
            }
            ACTION_NAME_EDIT -> {
                val editText = target as TextInputEditText
                // showSoftInput only acts on a focused view, so focus is taken first when the
                // field lacks it.
                if (!editText.hasFocus()) {
                    editText.requestFocus()
                }
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            }
            else -> {
                val sheet = target as BottomSheetDialog
                sheet.dismiss()
            }
        }
    }

    companion object {
        const val ACTION_LANGUAGE = 0
        const val ACTION_EDIT_PROFILE = 1
        const val ACTION_EDIT_PHONE = 2
        const val ACTION_NAME_EDIT = 3
    }
}
