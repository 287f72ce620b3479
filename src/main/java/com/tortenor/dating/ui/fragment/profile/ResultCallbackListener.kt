/*
 * Adapts a Play services task success into a Kotlin callback; both mode branches pass the result,
 * possibly null, straight to callback.
 */
package com.tortenor.dating.ui.fragment.profile

import com.google.android.gms.tasks.OnSuccessListener

class ResultCallbackListener(
    private val mode: Int,
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any> {

    override fun onSuccess(result: Any?) {
        when (mode) {
            0 -> {
                callback(result)
            }
            else -> {
                callback(result)
            }
        }
    }
}
