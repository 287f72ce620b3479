/*
 * Puts the chosen message into the fragment's edit preview in edit mode, then dismisses the bottom
 * sheet that offered the option.
 */
package com.tortenor.dating.ui.fragment.chat

import android.view.View
import com.tortenor.dating.data.model.chat.Message
import com.google.android.material.bottomsheet.BottomSheetDialog

class MessageDialogClickListener(
    val fragment: MessageListFragment,
    val message: Message,
    val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showEditPreview(message, edit = true)
        dialog.dismiss()
    }
}
