package com.tortenor.dating.ui.helper

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Expands the bottom sheet of [behavior] once the dialog is shown, so it opens fully rather
 * than collapsed.
 */
class BehaviorExpandOnShowListener(
    val behavior: BottomSheetBehavior<*>
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        // Called on every show, so the sheet expands each time the dialog opens.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
