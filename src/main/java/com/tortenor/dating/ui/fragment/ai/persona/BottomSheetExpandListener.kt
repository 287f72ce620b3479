/*
 * Acts as a dialog show callback that moves the given bottom sheet behavior to the expanded state
 * as soon as the dialog appears, so the sheet opens at full height rather than collapsed.
 */
package com.tortenor.dating.ui.fragment.ai.persona

import android.content.DialogInterface

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetExpandListener(val bottomSheetBehavior: BottomSheetBehavior<*>, val type: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                // Expand the bottom sheet fully
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                // Expand the bottom sheet fully
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
