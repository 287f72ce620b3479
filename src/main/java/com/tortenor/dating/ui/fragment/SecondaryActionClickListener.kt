/*
 * Routes secondary clicks by action code to a fragment or dialog held as
 * View.OnCreateContextMenuListener, casting it to the type each code expects. Branches navigate
 * from the coupon and offer screens, clear the second passion, save lifestyle choices, leave the
 * chat, remove a passion or cancel a dialog.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.view.View
import app.binding.PreferenceBinding
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone

class SecondaryActionClickListener(
    val target: View.OnCreateContextMenuListener,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as CouponFragment
                fragment.navigateTo(R.id.action_couponFragment_to_uploadCouponFragment,null)
            }
            1 -> {
                val fragment = target as OfferFragment
                fragment.navigateTo(R.id.action_offerFragment_to_qrFragment,null)
            }
            2 -> {
                val fragment = target as PreferenceFragment
                // Only slot two is cleared; slot one and its chip stay as they are.
                fragment.passionLocal2 = ""
                fragment.passionEn2 = ""
                (fragment.binding as PreferenceBinding).secondPassion.setGone()
            }
            3 -> {
                val fragment = target as UserLifestyleDetailsEditFragment
                // The shared view model is set visible before the update is requested, and the
                // English forms of each choice are what get saved.
                fragment.sharedViewModel.setVisible(true)
                fragment.userViewModel.updateLifeStyleDetails(
                    uid = fragment.uid,
                    exerciseText = fragment.exerciseTextEnglish,
                    petText = fragment.petTextEnglish,
                    sleepingText = fragment.sleepingTextEnglish,
                    smokingText = fragment.smokingTextEnglish,
                    drinkingText = fragment.drinkingTextEnglish
                )
            }
            4 -> {
                val fragment = target as MessageListFragment
                // Either AppData flag sends the user to the partner profile; with both false, the
                // screen simply goes back.
                if(AppData.showProfileFromChat || AppData.showProfileAfterChat)
                fragment.navigateTo(R.id.action_messageListFragment_to_partnerProfileFragment,null)
                else
                    fragment.navigateBack()

            }
            5 -> {
                val fragment = target as PassionFragment
                fragment.removePassion((fragment.binding as ResultsBinding).captionText3)

            }
            else -> {
                // Any code not matched above, 6 or higher or negative, is treated as a dialog
                // cancel and logged before dismissal.
                val dialog = target as Dialog
                Analytics().logEvent("love_tarot_profile_cancel")
                dialog.dismiss()
            }
        }
    }
}
