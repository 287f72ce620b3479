/*
 * Routes a tap on a bundle popup to one of three MtPopupHelper sheets, passing along the model,
 * the payment view model and the dialog.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import com.tortenor.dating.data.model.mt.MtDataModel
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.viewmodel.PhonePeViewModel

class MtPopupClickListener(
    private val dialog: Dialog,
    private val mtTypeData: MtDataModel,
    private val mtPopupHelper: MtPopupHelper,
    private val phonePeViewModel: PhonePeViewModel
): View.OnClickListener {
    override fun onClick(v: View) {
        // Status sheets apply only when AppData.isBundleStatusEnabled is set: "right_swipe" gets
        // the alternate one and "boost" the standard one. Any other type, or the flag being off,
        // gets the upsell sheet.
        if(mtTypeData.mtType=="right_swipe" && AppData.isBundleStatusEnabled) mtPopupHelper.showBundleStatusSheetAlt(mtTypeData, phonePeViewModel, dialog)
        else if(mtTypeData.mtType=="boost" && AppData.isBundleStatusEnabled) mtPopupHelper.showBundleStatusSheet(mtTypeData, phonePeViewModel, dialog)
        else mtPopupHelper.showBundleUpsellSheet(mtTypeData, phonePeViewModel, dialog)
    }
}
