/*
 * Loads a non-null string with Glide into the share icon of a ToolbarScreenBinding; null does
 * nothing, and any other binding type makes the cast throw.
 */
package com.tortenor.dating.ui.fragment.profile

import app.binding.ToolbarScreenBinding
import com.bumptech.glide.Glide

class SingleSwipeProfileFragmentUpdateUi5(private val fragment: SingleSwipeProfileFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as String?)?.let {
            val imgIc = (fragment.binding as ToolbarScreenBinding).shareIcon
            Glide.with(imgIc).load(it).into(imgIc)
        }
    }
}
