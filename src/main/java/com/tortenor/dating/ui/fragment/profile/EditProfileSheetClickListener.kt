/*
 * On click, navigates from the edit-profile screen to audio-profile editing with no arguments,
 * then dismisses the bottom sheet that offered the option.
 */
package com.tortenor.dating.ui.fragment.profile

import android.view.View
import com.tortenor.dating.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class EditProfileSheetClickListener(
    private val fragment: EditProfileFragment,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.navigateTo(
            R.id.action_editProfileFragment_to_editAudioProfileFragment,
            null
        )
        bottomSheet.dismiss()
    }
}
