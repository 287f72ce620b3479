/*
 * Opens the attachment dialog on click, wiring gallery and camera pick actions to the owning
 * MessageListFragment and filling the remaining two action slots with empty actions.
 */
package com.tortenor.dating.ui.fragment.chat

import android.view.View
import com.tortenor.dating.utils.AttachmentDialog

class AttachmentClickListener(
    val fragment: MessageListFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AttachmentDialog(
            fragment.requireContext(),
            fragment.requireView(),
            GalleryPickAction(fragment),
            CameraPickAction(fragment),
            EmptyDialogAction,
            EmptyPickerAction
        ).show()
    }
}
