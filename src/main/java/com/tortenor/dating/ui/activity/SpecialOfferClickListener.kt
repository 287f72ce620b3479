package com.tortenor.dating.ui.activity

import android.view.View
import com.tortenor.dating.R

/**
 * The toolbar's special-offer button: opens the offer screen, as the bundle-offer notification
 * does.
 */
class SpecialOfferClickListener(
    private val activity: MainActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.mainNavController.navigate(R.id.offerFragment, null, null)
    }
}
