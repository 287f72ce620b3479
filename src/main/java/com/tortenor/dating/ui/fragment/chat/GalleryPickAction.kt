/*
 * Starts the gallery image picker for the message list fragment, limited to PNG and JPEG files,
 * with cropping, a higher compression limit than the camera picker and a 1080 by 1080 size cap.
 */
package com.tortenor.dating.ui.fragment.chat

import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider

internal class GalleryPickAction(
    private val fragment: MessageListFragment
) : () -> Unit {
    override fun invoke() {
        val builder = ImagePicker.with(fragment)
        builder.provider(ImageProvider.GALLERY)
        builder.crop()
        builder.compress(1024)
        builder.galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
        builder.maxResultSize(1080, 1080)
        builder.start(fragment.requestCodeGallery)
    }
}
