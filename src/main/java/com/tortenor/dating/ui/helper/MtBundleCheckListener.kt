/*
 * Does the same ownership check as the dialog variant, but is bound to a bottom-sheet dialog. With
 * no bundle owned, that sheet goes to showBundlePlansSheet and is not dismissed here.
 */
package com.tortenor.dating.ui.helper

import android.view.View
import androidx.navigation.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.data.model.mt.MtDataModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

class MtBundleCheckListener(
    private val mtTypeData: MtDataModel,
    private val mtPopupHelper: MtPopupHelper,
    private val phonePeViewModel: PhonePeViewModel,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // All three flags must be false to show the plans. Owning any single bundle sends the user
        // to the bundle fragment instead.
        if(!mtTypeData.hasBundle1 && !mtTypeData.hasBundle2 && !mtTypeData.hasBundle3){
            mtPopupHelper.showBundlePlansSheet(mtTypeData,phonePeViewModel,bottomSheetDialog)
        }else{
            bottomSheetDialog.dismiss()
            // The bottom sheet is dismissed before navigating, so it does not stay over the bundle
            // screen.
            mtPopupHelper.activity.findNavController(2131363509).navigate(R.id.bundleFragment, null, null)
        }
    }
}
