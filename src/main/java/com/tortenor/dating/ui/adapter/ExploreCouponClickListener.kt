/*
 * Hands the offer captured at bind time to the adapter listener's coupon dialog when the view is
 * clicked.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.Offer

class ExploreCouponClickListener(private val adapter: ExploreAllCouponAdapter,
                                 private val offer: Offer) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.showCouponDialog(offer)
    }

}
