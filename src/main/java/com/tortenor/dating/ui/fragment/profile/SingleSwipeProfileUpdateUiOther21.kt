/*
 * Loads a non-null image URL with Glide into the share icon; a null value leaves the icon
 * unchanged.
 */
package com.tortenor.dating.ui.fragment.profile

import com.bumptech.glide.Glide

class SingleSwipeProfileUpdateUiOther21(
    private val fragment: SingleSwipeProfileFragment,
) : (String?) -> Unit {
    override fun invoke(image: String?) {
        image?.let { Glide.with(fragment.binding.shareIcon).load(it).into(fragment.binding.shareIcon) }

    }

}
