/*
 * Handles a click on the fii option: clears AppData.fiiFlag, opens the fii premium dialog for the
 * same mt data with benefit "fii", then closes the current bottom sheet.
 */
package com.tortenor.dating.ui.helper

import android.view.View
import com.tortenor.dating.data.model.mt.MtDataModel
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.viewmodel.PhonePeViewModel

internal class FiiPaymentClickListener(
    private val mtTypeData: MtDataModel,
    private val popupHelper: MtPopupHelper,
    private val phonePeViewModel: PhonePeViewModel,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppData.fiiFlag = false
        popupHelper.showFiiPremiumDialog(mtTypeData, phonePeViewModel, "fii")
        dialog.dismiss()
    }
}
