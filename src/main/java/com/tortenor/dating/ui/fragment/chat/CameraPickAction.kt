/*
 * Starts the camera image picker for the message list fragment, with cropping, compression and a
 * size cap.
 */
package com.tortenor.dating.ui.fragment.chat

import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider

internal class CameraPickAction(
    private val fragment: MessageListFragment
) : () -> Unit {
    override fun invoke() {
        val builder = ImagePicker.with(fragment)
        builder.provider(ImageProvider.CAMERA)
        builder.crop()
        builder.compress(600)
        builder.maxResultSize(1080, 1080)
        // The result comes back to the fragment under requestCodeCamera rather than the gallery
        // code.
        builder.start(fragment.requestCodeCamera)
    }
}
