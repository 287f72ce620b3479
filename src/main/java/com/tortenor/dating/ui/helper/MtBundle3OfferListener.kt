/*
 * Click handler for the bundle-3 purchase. It closes the bottom sheet and picks a price and
 * benefit id based on the app's fresh-install eligibility flag. It writes both into Ref holders
 * shared with the caller, then opens the payment sheet through the popup helper.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import app.core.EventLogger
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class MtBundle3OfferListener(
    private val bottomSheetDialog: BottomSheetDialog,
    private val price: Ref.ObjectRef<String>,
    private val benefitId: Ref.ObjectRef<String>,
    private val mtPopupHelper: MtPopupHelper,
    private val dialog: Dialog,
    private val phonePeViewModel: PhonePeViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        bottomSheetDialog.dismiss()
        // Eligible installs get "225" with bundle_3_offer and a logged attempt event. All others
        // get "299" with bundle_3, and no event is logged.
        if (AppData.isEligibleForFreshInstal) {
            price.element = "225"
            benefitId.element = "bundle_3_offer"
            EventLogger.logEvent("bundle_3_225_offer_attempt")
        } else {
            price.element = "299"
            benefitId.element = "bundle_3"
        }
        // The values are read back from the refs just written, so the caller sharing those refs
        // sees the same choice afterward.
        mtPopupHelper.showPaymentSheet(
            mtPopupHelper.uid,
            "",
            "",
            price.element,
            benefitId.element,
            mtPopupHelper.context,
            mtPopupHelper.fragment,
            "",
            dialog,
            phonePeViewModel
        )
    }
}
