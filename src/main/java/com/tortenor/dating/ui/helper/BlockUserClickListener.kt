/*
 * Blocks the other user on tap: it asks the user view model to block receiverUid for myUid, then
 * closes the bottom sheet.
 */
package com.tortenor.dating.ui.helper

import android.view.View
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

class BlockUserClickListener(
    private val userViewModel: UserViewModel,
    private val myUid: String,
    private val receiverUid: String,
    private val bottomSheet: BottomSheetDialog,
): View.OnClickListener {
    override fun onClick(v: View) {
        userViewModel.customerBlockUser(myUid, receiverUid)
        bottomSheet.dismiss()

    }
}
