package com.tortenor.dating.ui.fragment.profile

import android.content.Context
import android.os.Handler
import app.binding.EditProfileBinding
import com.tortenor.dating.R
import p.`a_2$a`
import p.a_2

class AsyncInflateLayoutAction(
    private val context: Context,
    private val fragment: EditProfileFragment
) : Function1<EditProfileBinding, Unit> {
    /**
     * The inflater's fields are set before the request is queued, because the request holds a
     * reference to it.
     */
    override fun invoke(binding: EditProfileBinding) {
        val asyncInflater = a_2()
        val callback = `a_2$a`(asyncInflater)
        asyncInflater.a = a_2.b_2(context)
        asyncInflater.b = Handler(callback)
        val inflateThread = a_2.d_2.c
        asyncInflater.c = inflateThread

        // Queue an inflate request for the layout into the binding's container
        val inflateFinishedListener = BooleanToFutureFunction(fragment)
        // Takes a request from inflateThread.b when one is returned, otherwise builds a new one.
        val request = inflateThread.b.a() ?: a_2.c_2()
        request.a = asyncInflater
        request.c = R.layout.layout_create_post
        request.b = binding.contentContainer
        request.e = inflateFinishedListener

        // An interrupted put is rethrown unchecked, so the caller sees the failure.
        try {
            inflateThread.a.put(request)
        } catch (ex: InterruptedException) {
            throw RuntimeException("Failed to enqueue async inflate request", ex)
        }
    }
}
