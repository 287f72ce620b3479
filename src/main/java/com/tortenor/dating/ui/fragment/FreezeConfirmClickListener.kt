package com.tortenor.dating.ui.fragment

import app.core.EventLogger
import android.app.Dialog
import android.view.View

class FreezeConfirmClickListener(val freeze : Boolean, val fragment : SettingsFragment,val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
       // The event name follows the freeze flag, and the generic event is logged on every confirm.
       EventLogger.logEvent(if(freeze) "user_setting_freeze_profile" else "user_setting_unfreeze_profile")
       EventLogger.logEvent("freeze_my_account_settings")
       // Settings and user view models get the same flag, and actionPending mirrors it before the dialog
       // closes.
       fragment.settingsViewModel.freezeAccount(fragment.uid,freeze)
       fragment.userViewModel.updateFreezeAccount(fragment.uid,freeze)
       fragment.actionPending = freeze
       dialog.dismiss()
    }
}
