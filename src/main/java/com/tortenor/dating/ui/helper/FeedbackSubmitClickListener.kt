package com.tortenor.dating.ui.helper

import android.view.View
import android.widget.EditText
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.utils.CustomToast
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Submits the feedback text from [inputField]. If it is empty, shows a short toast;
 * otherwise sends [rating], [uid] and the text via `viewModel.sendFeedback`, marks the app
 * as rated and dismisses [dialog].
 */
class FeedbackSubmitClickListener(
    val inputField: EditText?,
    val popUpHelper: PopUpHelper,
    val viewModel: UserViewModel,
    val rating: Int,
    val uid: String,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val host = popUpHelper
        val user = viewModel
        val id = uid
        val dialog = this.dialog
        // Whitespace-only text counts as non-empty and is sent.
        if (inputField?.text.toString().isEmpty()) {
            val context = host.context
            CustomToast(context).showShortToast("Please write a text!")
        } else {
            val text = inputField?.text.toString()
            user.sendFeedback(rating, id, text)

            // The flag is set only on a submit; the empty-text path leaves both the dialog and the
            // flag unchanged.
            val prefs = TortenorApplication.prefs
            prefs.saveFlag("hasrated")
            dialog.dismiss()
        }
    }
}
