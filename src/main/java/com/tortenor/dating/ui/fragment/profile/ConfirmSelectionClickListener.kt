package com.tortenor.dating.ui.fragment.profile

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Saves the selected items for the user and closes the bottom sheet. */
class ConfirmSelectionClickListener(
    private val fragment: EditProfileFragment,
    private val selectedItems: ArrayList<String>,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.sharedViewModel.setVisible(true)
        // The sheet closes right after the update is requested, without waiting for its result.
        fragment.userViewModel.updateKnownLanguage(selectedItems, fragment.uid)
        dialog.dismiss()
    }
}
