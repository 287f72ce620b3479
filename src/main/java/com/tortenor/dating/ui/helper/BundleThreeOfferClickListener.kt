/*
 * Handles a click on the three-bundle offer by closing the bottom sheet, choosing a price and
 * benefit id, and opening the payment sheet with them. The choice is written into Ref holders
 * passed in by the creator rather than into locals, so whoever holds the same holders can read the
 * last price and id picked.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.viewmodel.PhonePeViewModel
import kotlin.jvm.internal.Ref
import app.core.EventLogger

internal class BundleThreeOfferClickListener(
    private val bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val priceHolder: Ref.ObjectRef<String>,
    private val benefit: String,
    private val benefitIdHolder: Ref.ObjectRef<String>,
    private val popupHelper: MtPopupHelper,
    private val dialog: Dialog,
    private val phonePeViewModel: PhonePeViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        bottomSheetDialog.dismiss()
        // With the offer enabled, the price is "225" and the ids contain _offer; otherwise the
        // price is "299". For example, offer on with benefit "fii" gives "225" and
        // bundle_3_offer_fii.
        if (AppData.bundleOfferEnabled) {
            priceHolder.element = "225"
            if (benefit == "fii") {
                benefitIdHolder.element = "bundle_3_offer_fii"
            } else {
                benefitIdHolder.element = "bundle_3_offer"
            }
            EventLogger.logEvent("bundle_3_225_offer_attempt")
        } else {
            priceHolder.element = "299"
            if (benefit == "fii") {
                benefitIdHolder.element = "bundle_3_fii"
            } else {
                benefitIdHolder.element = "bundle_3"
            }
        }
        // Both holders are assigned on every branch above.
        popupHelper.showPaymentSheet(
            popupHelper.uid,
            "",
            "",
            priceHolder.element!!,
            benefitIdHolder.element!!,
            popupHelper.context,
            popupHelper.fragment,
            "",
            dialog,
            phonePeViewModel
        )
    }
}
