/*
 * Fills the fragment's root frame with a background loaded through Glide. createBinding inflates a
 * layout whose root must be a FrameLayout and passes that one view as both binding arguments.
 * onViewCreated then picks the image source from the arguments and, once Glide delivers the
 * drawable, sets it as that frame's background.
 */
package com.tortenor.dating.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.binding.DoubleFrameBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tortenor.dating.R

class BackgroundFragment : BaseFragment<DoubleFrameBinding>() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Get the resource ID from the arguments
        val resId = arguments?.getString("background_res_id") ?: R.drawable.background2
        // Load the background using Glide
        val frame = (binding as DoubleFrameBinding).contentFrame
        // with(this) ties the request to this fragment's lifecycle.
        Glide.with(this)
            .load(resId)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Set the background on the view
                    frame.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DoubleFrameBinding {
        val view = inflater.inflate(R.layout.fragment_single_frame, container, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val frame = view as FrameLayout
        return DoubleFrameBinding(frame, frame)
    }
}
