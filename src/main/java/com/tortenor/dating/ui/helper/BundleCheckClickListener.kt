package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import androidx.navigation.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.data.model.mt.MtDataModel
import com.tortenor.dating.viewmodel.PhonePeViewModel

internal class BundleCheckClickListener(
    private val dialog: Dialog,
    private val mtTypeData: MtDataModel,
    private val popupHelper: MtPopupHelper,
    private val phonePeViewModel: PhonePeViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Owning any bundle closes the dialog and navigates to R.id.bundleFragment. Otherwise the
        // bundle popup opens and receives the still-open dialog.
        if (mtTypeData.hasBundle1 || mtTypeData.hasBundle2 || mtTypeData.hasBundle3) {
            dialog.dismiss()
            popupHelper.activity.findNavController(2131363509).navigate(R.id.bundleFragment, null, null)
        } else {
            popupHelper.showBundlePlansSheet(mtTypeData, phonePeViewModel, dialog)
        }
    }
}
