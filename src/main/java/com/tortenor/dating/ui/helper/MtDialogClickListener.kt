package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.view.View
import com.tortenor.dating.data.model.mt.MtDataModel
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Click listener for [MtPopupHelper] dialogs; the constructor used selects the behavior:
 *
 * - with another user's uid: starts the `reopen_like` payment for that user, then dismisses
 *   the sheet.
 * - with an [MtDataModel]: opens the status sheet for `right_swipe` or `boost` items when
 *   [AppData.statusSheetEnabled] is set, else the upsell sheet.
 */
class MtDialogClickListener
/**
 * Private, so kind and data always come as a matched pair from the two public constructors.
 */
private constructor(
    val kind: Int,
    val data: Any,
    val popUpHelper: MtPopupHelper,
    val phonePeViewModel: PhonePeViewModel,
    val dialog: Dialog
) : View.OnClickListener {

    constructor(
        dialog: Dialog,
        mtData: MtDataModel,
        popUpHelper: MtPopupHelper,
        phonePeViewModel: PhonePeViewModel
    ) : this(KIND_BUNDLE, mtData, popUpHelper, phonePeViewModel, dialog)

    constructor(
        popUpHelper: MtPopupHelper,
        otherUid: String,
        dialog: BottomSheetDialog,
        phonePeViewModel: PhonePeViewModel
    ) : this(KIND_REOPEN_LIKE, otherUid, popUpHelper, phonePeViewModel, dialog)

    override fun onClick(v: View?) {
        when (kind) {
            KIND_REOPEN_LIKE -> {
                val otherUid = data as String
                // The reopen constructor accepts only a BottomSheetDialog, so this cast holds.
                val sheet = dialog as BottomSheetDialog
                val context = popUpHelper.context
                // All literal arguments are fixed; only the other user's uid varies between
                // clicks.
                popUpHelper.showPaymentSheet(
                    popUpHelper.uid, "reopen_like", "1", "59", "reopen_like",
                    context, popUpHelper.fragment, otherUid, sheet, phonePeViewModel
                )
                // Dismissed once showPaymentSheet returns, whatever that flow does next.
                sheet.dismiss()
            }

            else -> {
                val mtData = data as MtDataModel
                // Each status-sheet branch returns early; without the return, the upsell sheet
                // would also open.
                if (mtData.mtType == "right_swipe") {
                    if (AppData.statusSheetEnabled) {
                        popUpHelper.showBundleStatusSheetAlt(mtData, phonePeViewModel, dialog)
                        return
                    }
                }
                if (mtData.mtType == "boost") {
                    if (AppData.statusSheetEnabled) {
                        popUpHelper.showBundleStatusSheet(mtData, phonePeViewModel, dialog)
                        return
                    }
                }
                popUpHelper.showBundleUpsellSheet(mtData, phonePeViewModel, dialog)
            }
        }
    }

    companion object {
        private val KIND_REOPEN_LIKE = 0
        /**
         * The constructors pass only these two values.
         */
        private val KIND_BUNDLE = 1
    }
}
