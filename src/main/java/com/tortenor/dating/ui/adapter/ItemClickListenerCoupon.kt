/*
 * Callback that asks the implementer to show the dialog for one Offer.
 */
package com.tortenor.dating.ui.adapter

import com.tortenor.dating.data.model.response.Offer

interface ItemClickListenerCoupon {
    fun showCouponDialog(offer: Offer)
}
