package com.tortenor.dating.ui.helper

import android.view.View
import com.tortenor.dating.data.model.mt.MtDataModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the premium dialog, then closes this sheet.
 */
class MtPopupConfirmListener(
    private val mtTypeData: MtDataModel,
    private val mtPopupHelper: MtPopupHelper,
    private val phonePeViewModel: PhonePeViewModel,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The new dialog is shown before the sheet is dismissed.
        mtPopupHelper.showFiiPremiumDialog(mtTypeData,phonePeViewModel,"")
        bottomSheetDialog.dismiss()
    }
}

/**
 * The unlock button of the likes screen's unlock sheet goes through the same confirm step.
 */
typealias UnlockButtonClickListener = MtPopupConfirmListener
