/*
 * On a non-null response with status 1, clears the view model's stored response, then navigates to
 * a fixed destination; anything else is ignored.
 */
package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.data.model.response.GenericResponse

internal class MainProfileFragmentDataObserver1(
  private val fragment: MainProfileFragment
) : Function1<GenericResponse?, Unit> {
  override fun invoke(response: GenericResponse?) {
    if (response != null && response.status == 1) {
      fragment.exploreAllCouponViewModel.genericResponseData.value = null
      fragment.navigateTo(2131362014, null)
    }
  }
}
