/*
 * Dispatches a click by behaviour code. Code 0 dismisses objectA as a Dialog, code 1 toggles the
 * clicked TextView in a passion-edit fragment, and any other code logs an analytics event and
 * shows a popup built from a profile fragment and its tarot token.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.utils.Analytics

class DialogOrPopupClickListener(
    private val objectA: View.OnCreateContextMenuListener,
    private val behaviour: Int,
): View.OnClickListener {
    override fun onClick(v: View?) {
        // objectA is typed as View.OnCreateContextMenuListener, an interface that both Dialog and
        // Fragment implement, so one field can hold either; each branch casts it back.
        when(behaviour){
            0 -> {
                val dialog = objectA as Dialog
                dialog.dismiss()
            }
            1 -> {
                val frag = objectA as PassionEditFragment
                val tv = v as TextView
                frag.togglePassionView(tv, 2132018802)
            }
            else -> {
                val frag = objectA as ProfileFragment
                Analytics().logEvent("soulways_website")
                PopUpHelper(frag.requireContext(), frag).showSoulswayPopup(
                    type = 2, token = frag.tarotToken
                )
            }
        }
    }
}
