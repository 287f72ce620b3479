/*
 * Confirms the plan chosen in a picker. It closes the picker dialog and maps the selected slot to
 * a price and benefit id. It stores both in the shared Ref holders and opens the payment sheet on
 * the bottom-sheet dialog.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class MtBundleSelectListener(
    private val dialog: Dialog,
    private val selectedView: Ref.IntRef,
    private val price: Ref.ObjectRef<String>,
    private val benefitId: Ref.ObjectRef<String>,
    private val mtPopupHelper: MtPopupHelper,
    private val bottomSheetDialog: BottomSheetDialog,
    private val phonePeViewModel: PhonePeViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        // Slot 1 gives "149" and bundle_1, slot 2 gives "199" and bundle_2, and slot 3 gives "299"
        // and bundle_3. Any other value leaves both refs as they were, so their earlier contents
        // go to the payment sheet.
        when (selectedView.element) {
            1 -> {price.element = "149"  ;  benefitId.element="bundle_1"}
            2 -> {price.element = "199"  ;  benefitId.element="bundle_2"}
            3 -> {price.element = "299"  ;  benefitId.element="bundle_3"}
        }
        mtPopupHelper.showPaymentSheet(
            mtPopupHelper.uid,
            "",
            "",
            price.element,
            benefitId.element,
            mtPopupHelper.context,
            mtPopupHelper.fragment,
            "",
            bottomSheetDialog,
            phonePeViewModel
        )
    }
}
