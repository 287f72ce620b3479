package com.tortenor.dating.ui.fragment.profile

import android.content.Context
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.binding.EditProfileBinding
import com.tortenor.dating.R

class AsyncInflateLayoutAction(
    private val context: Context,
    private val fragment: EditProfileFragment
) : Function1<EditProfileBinding, Unit> {
    override fun invoke(binding: EditProfileBinding) {
        // Queue an inflate request for the layout; once inflated it is added to the binding's container
        val inflateFinishedListener = AsyncLayoutInflater.OnInflateFinishedListener { view, _, parent -> parent?.addView(view) }
        AsyncLayoutInflater(context).inflate(R.layout.layout_create_post, binding.contentContainer, inflateFinishedListener)
    }
}
