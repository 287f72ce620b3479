/*
 * Closes the activity's popup dialog if it is showing, then passes the four stored strings to
 * handleNotificationNavigation.
 */
package com.tortenor.dating.ui.activity

import android.view.View

class SendRequestClickListener(
    arg0: MainActivity,
    arg1:String,
    arg2:String,
    arg3:String,
    arg4:String
) : View.OnClickListener {
    private val arg0 = arg0
    private val arg1 = arg1
    private val arg2 = arg2
    private val arg3 = arg3
    private val arg4 = arg4
    override fun onClick(v: View?) {
        // popupDialog must be non-null when this is clicked, because the !! here throws otherwise.
        if (arg0.popupDialog!!.isShowing()) {
            if (arg0.popupDialog != null) {
                arg0.popupDialog!!.dismiss()
            }

        }
        arg0.handleNotificationNavigation(arg1, arg2, arg3, arg4)
    }
}
