/*
 * On a non-null WhatsApp number check response with status 1, stores its mobile value in the
 * fragment's currentDate; otherwise nothing changes.
 */
package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.data.model.response.WhatsAppNumberExistCheckResponse

internal class MainProfileFragmentDataObserver2(
  private val fragment: MainProfileFragment
) : Function1<WhatsAppNumberExistCheckResponse?, Unit> {
  override fun invoke(response: WhatsAppNumberExistCheckResponse?) {
    if (response != null && response.status == 1) {
      fragment.currentDate = response.mobile
    }
  }
}
