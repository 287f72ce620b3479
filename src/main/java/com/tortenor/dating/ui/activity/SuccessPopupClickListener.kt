/*
 * Closes the dialog first, then moves the main navigation controller to the likesContainerFrag
 * destination.
 */
package com.tortenor.dating.ui.activity

import android.app.Dialog
import android.view.View
import com.tortenor.dating.R

private class SuccessPopupClickListener(
    private val dialog: Dialog,
    private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        activity.mainNavController.navigate(R.id.likesContainerFrag)
    }
}
