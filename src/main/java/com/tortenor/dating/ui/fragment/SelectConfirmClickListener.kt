/*
 * Unfreezes the account on confirmation: the settings and user view models both get the uid with
 * false, the shared view model is set visible, and the confirmation dialog is dismissed.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.view.View

class SelectConfirmClickListener(
    private val fragment: TortenorSelectFragment,
    private val confirmDialod: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.settingsViewModel.freezeAccount(fragment.uid, false)
        fragment.userViewModel.updateFreezeAccount(
            fragment.uid,
            false
        )
        fragment.sharedViewModel.setVisible(true)
        confirmDialod.dismiss()
    }
}
