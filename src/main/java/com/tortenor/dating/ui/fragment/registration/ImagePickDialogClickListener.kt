/*
 * Click handler for the image-pick dialog. It closes the dialog first, then asks AddImageFragment
 * to launch the picker for the held ImageInfo, with the flag set to true.
 */
package com.tortenor.dating.ui.fragment.registration

import android.app.Dialog
import android.view.View
import com.tortenor.dating.data.model.ImageInfo

class ImagePickDialogClickListener(private val dialog: Dialog, private val fragment: AddImageFragment, private val imageInfo: ImageInfo) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        fragment.launchImagePicker(imageInfo, true)
    }
}
