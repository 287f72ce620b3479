/*
 * When the dialog is shown, passes the raw state value 3 to the wrapped bottom-sheet behavior and
 * does nothing else.
 */
package com.tortenor.dating.ui.helper

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetExpandListener(
    private val behavior: BottomSheetBehavior<*>
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        behavior.setState(3)
    }
}
