/*
 * Routes a click by bundle ownership. If none of the three bundle flags is set, it shows the
 * bundle plans sheet and hands the dialog to the helper without dismissing it. Otherwise it closes
 * the dialog and navigates to the bundle fragment.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import androidx.navigation.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.data.model.mt.MtDataModel
import com.tortenor.dating.viewmodel.PhonePeViewModel

class MtBundleCheckDialogListener(
    private val dialog: Dialog,
    private val mtTypeData: MtDataModel,
    private val mtPopupHelper: MtPopupHelper,
    private val phonePeViewModel: PhonePeViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if(!mtTypeData.hasBundle1 && !mtTypeData.hasBundle2 && !mtTypeData.hasBundle3){
            mtPopupHelper.showBundlePlansSheet(mtTypeData,phonePeViewModel,dialog)
        }else{
            dialog.dismiss()
            // The nav controller is found by a literal numeric view id, not an R constant, so the
            // activity must hold a navigation host under that exact id.
            mtPopupHelper.activity.findNavController(2131363509).navigate(R.id.bundleFragment, null, null)

        }
    }
}
