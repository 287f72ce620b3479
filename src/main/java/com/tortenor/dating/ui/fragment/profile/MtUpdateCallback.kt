/*
 * Passes a response's mt to the user view model only when the response is non-null with status 1.
 */
package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.data.model.response.GetMt

internal class MtUpdateCallback(
    private val fragment: ProfileFragment,
) : Function1<GetMt?, Unit> {
    override fun invoke(response: GetMt?) {
        if (response != null && response.status == 1) {
            fragment.userViewModel.setMt(response.mt)
        }
    }
}
