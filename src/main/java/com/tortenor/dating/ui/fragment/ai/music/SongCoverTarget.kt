package com.tortenor.dating.ui.fragment.ai.music

import android.graphics.drawable.Drawable
import android.widget.RelativeLayout
import app.binding.PlayerLayoutBinding

class SongCoverTarget(
    private val binding: PlayerLayoutBinding,
    view: RelativeLayout
) : Q1.d_2<RelativeLayout, Drawable>(view) {

    /**
     * On failure the current background stays unchanged.
     */
    override fun c(errorDrawable: Drawable?) {
    }

    /**
     * The loaded cover replaces contentLayout's background.
     */
    override fun a(resource: Drawable, transition: R1.c_2<in Drawable>?) {
        binding.contentLayout.setBackground(resource)
    }

}
