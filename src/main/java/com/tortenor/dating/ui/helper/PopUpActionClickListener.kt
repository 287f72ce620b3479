package com.tortenor.dating.ui.helper

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Click listener whose behavior is selected by [kind]:
 *
 * - [KIND_ACTION]: [payload] is a callback and [target] a bottom sheet; runs the callback,
 *   then dismisses the sheet.
 * - any other kind does nothing (the payment SDK's own UPI-launch branch is left out).
 */
class PopUpActionClickListener(
    val kind: Int,
    val payload: Any,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            KIND_ACTION -> {
                // Unchecked cast: a payload that is not a no-argument callback throws here, before
                // anything runs.
                val onAction = payload as () -> Unit
                val sheet = target as BottomSheetDialog
                // The callback runs before dismissal, so it still sees the sheet open.
                onAction()
                sheet.dismiss()
            }
        }
    }

    companion object {
        /**
         * Only 0 selects the callback branch.
         */
        private val KIND_ACTION = 0
    }
}
