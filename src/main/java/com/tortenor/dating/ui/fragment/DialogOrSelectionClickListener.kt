/*
 * Serves two unrelated click cases selected by the behaviour code. Code 0 reads a mobile number
 * from an edit text, passes it with the coupon fragment's uid to the fragment's user view model,
 * and dismisses the dialog. Any other code runs a display-update callback on the clicked row, then
 * matches objectB against the four rows of the looking-for edit screen. It stores the matching
 * string resource as the fragment's choice and enables saving.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import com.tortenor.dating.R
import com.google.android.material.textfield.TextInputEditText

class DialogOrSelectionClickListener(
    private val objectA: Any,
    private val objectB: View,
    private val objectC: View.OnCreateContextMenuListener,
    private val behaviour: Int,
    ): View.OnClickListener {
    override fun onClick(v: View?) {
        when(behaviour){
            0->{
                val couponFrag = objectA as CouponFragment
                val mobileET = objectB as TextInputEditText
                val dialog = objectC as Dialog
                couponFrag.userViewModel.sendUidAndMobileForWowMono(
                    uid = couponFrag.uid,
                    mobileNo = mobileET.text.toString()
                )
                dialog.dismiss()
            }
            else-> {
                // This branch casts v to LinearLayout, so it must be attached to a LinearLayout.
                val updateForTextDisplay = objectA as (LinearLayout) -> Unit
                val childView = objectB as LinearLayout
                val fragment = objectC as UserLookingForEditFragment
                updateForTextDisplay(v as LinearLayout)
                val foundView = fragment.binding
                // Rows are compared by equality with the binding's row views. For example, row2
                // stores the long_term string and row1 the casual string, while a childView
                // matching none of the four leaves lookingFor and the save button unchanged.
                when (childView) {
                    foundView.row2 -> {
                        val str = foundView.headerLabel.text.toString()
                        fragment.lookingFor = fragment.requireContext().applicationContext.getString(R.string.long_term)
                        fragment.enableSaveButton()
                    }
                    foundView.row3 -> {
                        val str = foundView.footerText.text.toString()
                        fragment.lookingFor =
                            fragment.requireContext().applicationContext.getString(R.string.not_sure)
                        fragment.enableSaveButton()
                    }
                    foundView.row4 -> {
                        val str = foundView.detailText.text.toString()
                        fragment.lookingFor =
                            fragment.requireContext().applicationContext.getString(R.string.short_term)
                        fragment.enableSaveButton()
                    }
                    foundView.row1 -> {
                        val str = foundView.captionText.text.toString()
                        fragment.lookingFor =
                            fragment.requireContext().applicationContext.getString(R.string.casual)
                        fragment.enableSaveButton()
                    }
                }
            }
        }
    }
}
