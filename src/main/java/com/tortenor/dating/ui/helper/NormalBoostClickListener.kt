/*
 * Handles a click on the normal boost offer: it closes the dialog, then opens the payment sheet at
 * the fixed price "39" for benefit normal_boost, passing the bottom sheet as the sheet's dialog
 * argument.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import com.tortenor.dating.viewmodel.PhonePeViewModel

internal class NormalBoostClickListener(
    private val dialog: Dialog,
    private val popupHelper: MtPopupHelper,
    private val bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val phonePeViewModel: PhonePeViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        popupHelper.showPaymentSheet(
            popupHelper.uid,
            "",
            "",
            "39",
            "normal_boost",
            popupHelper.context,
            popupHelper.fragment,
            "",
            bottomSheetDialog,
            phonePeViewModel
        )
    }
}
