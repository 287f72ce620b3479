package com.tortenor.dating.ui.helper

import android.content.DialogInterface
import com.tortenor.dating.utils.BundleTimerManager

/**
 * Stops the discount countdown of a premium dialog once the dialog is dismissed.
 */
class BundleTimerDismissListener(
    private val manager: BundleTimerManager
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        manager.stopTimer()
    }
}
