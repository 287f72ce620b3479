/*
 * Resets userViewModel.swipe to null after any non-null response; a null value does nothing.
 */
package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.data.model.response.GenericResponse

class SingleSwipeProfileFragmentDatObserver1(private val fragment: SingleSwipeProfileFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as GenericResponse?)?.let {
            fragment.userViewModel.swipe.value = null
        }
    }
}
