/*
 * Handles a click that first closes the given dialog and then asks the edit-profile fragment to
 * open its image picker for the chosen image, passing true.
 */
package com.tortenor.dating.ui.fragment.profile

import android.app.Dialog
import android.view.View
import com.tortenor.dating.data.model.ImageInfo

class ImagePickClickListener(
    private val dialog: Dialog,
    private val fragment: EditProfileFragment,
    private val imageToPick: ImageInfo
    ) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        fragment.openImagePicker(imageToPick, true)
    }
}
