/*
 * A Glide target that rounds a loaded bitmap to 16dp corners and sets it on the given ImageView.
 * onLoadCleared does nothing, so the last drawable stays on the view after the request is cleared.
 */
package com.tortenor.dating.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class RoundedImageTarget(
    private val context: Context,
    private val primaryImage: ImageView
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val rounded = RoundedBitmapDrawableFactory.create(
            context.resources, resource
        )
        rounded.cornerRadius = 16 *
                context.resources.displayMetrics.density // 16dp

        primaryImage.
        setImageDrawable(rounded)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
