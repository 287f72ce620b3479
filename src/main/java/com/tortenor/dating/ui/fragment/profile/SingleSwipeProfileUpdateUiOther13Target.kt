package com.tortenor.dating.ui.fragment.profile

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that puts the loaded image on the love quote layout as its background.
 */
class SingleSwipeProfileUpdateUiOther13Target(
    private val fragment: SingleSwipeProfileFragment,
) : CustomTarget<Drawable>() {
    /**
     * Left empty, so the background keeps the last drawable when the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        fragment.binding.loveQuoteBackground.background = resource
    }
}
