/*
 * Glide view target that sets the loaded, blurred song cover as the background of the player's
 * content layout, and leaves the layout unchanged when loading fails.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.graphics.drawable.Drawable
import android.widget.RelativeLayout
import app.binding.PlayerLayoutBinding
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition

class SongCoverTarget(
    private val binding: PlayerLayoutBinding,
    view: RelativeLayout
) : ViewTarget<RelativeLayout, Drawable>(view) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.contentLayout.setBackground(resource)
    }

}
