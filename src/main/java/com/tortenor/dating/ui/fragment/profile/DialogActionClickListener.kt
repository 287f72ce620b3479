/*
 * Routes a click to one of three actions chosen by mode, casting fragment and payload to what that
 * mode needs. Mode 0 opens gender selection and dismisses a sheet. Mode 1 toggles a music interest
 * and refreshes the next button. Any other mode runs a no-argument lambda, then dismisses a sheet.
 */
package com.tortenor.dating.ui.fragment.profile

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.registration.UserInterestEditFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogActionClickListener(
    private val fragment: Any,
    private val payload: KeyEvent.Callback,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val editProfileFragment = fragment as EditProfileFragment
                val detailsDialog = payload as BottomSheetDialog

                editProfileFragment.navigateTo(R.id.action_edit_profile_to_select_your_gender, null)
                detailsDialog.dismiss()
            }
            1 -> {
                val userInterestEditFragment = fragment as UserInterestEditFragment
                val textView = payload as TextView  // Payload ko TextView cast karo
                userInterestEditFragment.toggleInterest(
                    textView,
                    userInterestEditFragment.selectedMusic
                )
                userInterestEditFragment.updateNextButton()
            }
            else -> {
                val action = fragment as () -> Unit
                val bottomSheetDialog = payload as BottomSheetDialog

                action() // Action execute karo
                bottomSheetDialog.dismiss() // Dialog ko dismiss karo
            }
        }
    }
}
