package com.tortenor.dating.ui.helper

import android.view.View
import com.tortenor.dating.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * On receiving focus, expands [bottomSheetDialog] (found by its `design_bottom_sheet` view)
 * so the sheet isn't hidden by the keyboard.
 */
class SheetFocusChangeListener(
    val bottomSheetDialog: BottomSheetDialog
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val dialog = bottomSheetDialog
        // Losing focus leaves the sheet's state unchanged.
        if (hasFocus) {
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            // No-op when the dialog has no design_bottom_sheet view, for example before its
            // content is set.
            if (sheet != null) {
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
