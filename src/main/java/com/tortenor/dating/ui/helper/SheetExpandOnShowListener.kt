package com.tortenor.dating.ui.helper

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Expands the bottom sheet of [behavior] once the dialog is shown.
 */
class SheetExpandOnShowListener(
    val behavior: BottomSheetBehavior<*>
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        // Runs on every show, so a reopened dialog expands again.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
