/*
 * Moves the given bottom-sheet behavior into its expanded state each time the dialog it is
 * attached to reports that it has been shown.
 */
package com.tortenor.dating.ui.fragment.profile

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetShowListener(private val behavior: BottomSheetBehavior<*>) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
