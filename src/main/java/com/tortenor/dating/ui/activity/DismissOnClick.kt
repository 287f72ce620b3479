/*
 * Click handler that closes the given dialog, whichever view was clicked.
 */
package com.tortenor.dating.ui.activity

import android.app.Dialog
import android.view.View

private class DismissOnClick(private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
