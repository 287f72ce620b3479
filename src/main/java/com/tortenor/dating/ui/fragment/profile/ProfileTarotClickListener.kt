package com.tortenor.dating.ui.fragment.profile

import android.view.View
import com.tortenor.dating.ui.helper.PopUpHelper

/** The profile's love-tarot card: opens the Soulsway popup of [type] with the fragment's tarot token. */
class ProfileTarotClickListener(
    private val fragment: ProfileFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PopUpHelper(fragment.requireContext(), fragment).showSoulswayPopup(type, fragment.tarotToken)
    }
}
