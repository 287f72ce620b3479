package com.tortenor.dating.ui.fragment.profile

import android.app.Dialog
import android.view.View
import com.tortenor.dating.data.model.ImageInfo

/**
 * Confirms an image choice by closing the dialog, then opening the picker for imageInfo.
 */
class ImagePickConfirmListener(
    private val dialog: Dialog,
    private val fragment: EditProfileFragment,
    private val imageInfo: ImageInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
            dialog.dismiss()
            fragment.openImagePicker(imageInfo, false)
        }
    }
