/*
 * Pairs an ImageView with its delete FrameLayout; deleteTag defaults to null.
 */
package com.tortenor.dating.data.model

import android.widget.FrameLayout
import android.widget.ImageView

data class ImageInfo(
    val imageView: ImageView,
    val deleteButton: FrameLayout,
    val deleteTag: String? = null
)
