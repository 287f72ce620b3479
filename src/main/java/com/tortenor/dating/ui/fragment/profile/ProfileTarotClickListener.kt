package com.tortenor.dating.ui.fragment.profile

import android.app.Dialog
import android.view.View
import com.tortenor.dating.ui.helper.PopUpHelper

/**
 * The profile's love-tarot card: opens the Soulsway popup of [type] with the fragment's tarot
 * token. Type 4 is the tap on the background of the unlock sheet: [target] is that sheet, and
 * the tap dismisses it.
 */
class ProfileTarotClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            4 -> (target as Dialog).dismiss()
            else -> {
                val fragment = target as ProfileFragment
                PopUpHelper(fragment.requireContext(), fragment).showSoulswayPopup(type, fragment.tarotToken)
            }
        }
    }
}
