/*
 * Runs a repeating slideshow on one MasonryAdapter.ViewHolder. Each run loads the next photo URL
 * into whichever of the holder's two images is hidden, rounds its corners, flips the ViewSwitcher
 * to it, and then reposts itself on the holder's handler. The loop keeps going until that
 * handler's callbacks are removed, which MasonryAdapter does on rebind and on recycle.
 */
package com.tortenor.dating.ui.adapter

import android.content.res.Resources
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.random.Random
import com.tortenor.dating.data.remote.ServerUrls

class ImageTransitionRunnable(private val holder: MasonryAdapter.ViewHolder) : Runnable {
    override fun run() {
        val holder = holder

        val imageSwitcher = holder.imageSwitcher
        // Moves the index forward and wraps it, so with 3 URLs the order is 0→1→2→0.
        // MasonryAdapter only posts this runnable when a holder has more than one URL.
        holder.imageIndex = (holder.imageIndex + 1) % (holder.imageUrls as List<*>).size
        try {
            // Loads into the view that is not showing, so the new photo is ready before showNext
            // brings it to the front.
            val targetView =
                if (imageSwitcher.currentView == holder.primaryImage) holder.secondaryImage else holder.primaryImage
            Glide.with(targetView.context)
                .load(
                    "${ServerUrls.images}/photos/" + (holder.imageUrls as List<String>)[holder.imageIndex]
                )
                .transition(
                    DrawableTransitionOptions.withCrossFade()
                )
                .into(targetView as ImageView)

            // Turns 18dp into pixels with the system display density, for example 18 × 2.0 = 36px.
            val cornerRadius =
                18 * Resources.getSystem().displayMetrics.density // 18dp
            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(cornerRadius)
                .build()

            (targetView as
                    ShapeableImageView).setShapeAppearanceModel(shapeAppearanceModel)

            imageSwitcher.showNext()
        } catch (e: Exception) {
        }
        // Reposts itself even when the load above throws. The delay is 2000–5000 ms, because
        // nextInt excludes its upper bound of 5001.
        holder.handler.postDelayed(
            this,
            Random.nextInt(2000, 5001).toLong()
        )
    }



}
