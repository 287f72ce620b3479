package com.tortenor.dating.ui.fragment.profile

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Saves the selected items for the user and closes the bottom sheet. */
class ConfirmSelectionAltClickListener(
    private val fragment: EditProfileFragment,
    private val selectedItems: ArrayList<String>,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.sharedViewModel.setVisible(true)
        // Loading is switched on before the update request, and the sheet closes without waiting
        // for it.
        fragment.userViewModel.updateKnownLanguage(selectedItems, fragment.uid)
        dialog.dismiss()
    }
}
