/*
 * Closes the given dialog and opens the payment sheet at a fixed "49" price with benefit id
 * right_swipe_unlimited, anchored to the bottom-sheet dialog.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

class MtRightSwipeUnlimitedListener(
    private val dialog: Dialog,
    private val mtPopupHelper: MtPopupHelper,
    private val bottomSheetDialog: BottomSheetDialog,
    private val phonePeViewModel: PhonePeViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        // Unlike the bundle listeners, this uses no Ref holders, so no state shared with the
        // caller is updated.
        mtPopupHelper.showPaymentSheet(
            mtPopupHelper.uid,
            "",
            "",
            "49",
            "right_swipe_unlimited",
            mtPopupHelper.context,
            mtPopupHelper.fragment,
            "",
            bottomSheetDialog,
            phonePeViewModel
        )
    }
}
