/*
 * Handles a click in one of two dialogs, with the branch fixed by the public constructor that
 * built the listener. Case 0 reads the stored uid, puts it on the activity, sends it with the
 * typed mobile number and moves on to the bundle purchase popup. Case 1 logs an analytics event,
 * closes the dialog and opens a fixed web page, passing along the given string.
 */
package com.tortenor.dating.ui.activity

import android.app.Dialog
import android.view.View
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.RedirectUtil
import com.google.android.material.textfield.TextInputEditText

/**
 * The constructor is private, so case can only be 0 or 1, and each case gets the argument types
 * its branch casts to.
 */
class DialogActionClickListener private constructor(
    case: Int,
    dialog: Dialog,
    arg1: Any,
    arg2: Any
) : View.OnClickListener {
    private val case = case
    private val dialog = dialog
    private val arg1 = arg1
    private val arg2 = arg2
    constructor(arg1: MainActivity, arg2: TextInputEditText, dialog: Dialog) : this(0, dialog, arg1, arg2)
    constructor(dialog: Dialog, arg1: PopUpHelper, arg2: String) : this(1, dialog, arg1, arg2)

    override fun onClick(view: View?)
    {
        when (case) {
            0 -> {
                val arg0: MainActivity = arg1 as MainActivity
                val text: TextInputEditText = arg2 as TextInputEditText
                arg0.sharedViewModel.setVisible(true)
                val uid =
                    TortenorApplication.prefs.prefs.getString("uid", "")
                // The uid is stored on the activity before the request and the popup run;
                // MailOrFilterClickListener later appends arg0.uid to its support mail body.
                arg0.uid = uid.toString()
                arg0.userViewModel.sendUidAndMobileForWowMono(uid.toString(), text.text.toString())
                arg0.showBundlePurchasePopup()
                dialog.dismiss()
            }
            else -> {
                val arg0: PopUpHelper = arg1 as PopUpHelper
                val arg_2: String = arg2 as String
                var analytics = Analytics()
                analytics.logEvent("soulways_consult_click")
                dialog.dismiss()
                var redirectUtil = RedirectUtil(arg0.context)
                redirectUtil.openUrlInChrome("https://wellness.example/?campaign=datingapp", arg_2)
            }
        }

    }
}
