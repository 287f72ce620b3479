/*
 * Handles picking a preset deletion reason from a bottom sheet. It logs an event for the chosen
 * slot, copies that reason's text into the reason field and the fragment's stored reason, hides
 * the other-reason inputs, enables the delete button and closes the sheet.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import android.widget.TextView
import com.tortenor.dating.R
import com.tortenor.dating.utils.setGone
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.core.EventLogger

class DeleteReasonClickListener(
    private val position: Int,
    private val fragment: DeleteAccountFragment,
    private val reasonList: List<TextView?>,
     private val bottomSheet: BottomSheetDialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Positions 0 to 3 each log their own event. Any other position logs nothing but still
        // indexes reasonList below, so it must lie within the list and point at a non-null view,
        // or the access or the !! throws.
        when(position){
            0->{
                EventLogger.logEvent("delete_reason_1")
            }
            1->{
                EventLogger.logEvent("delete_reason_2")
            }
            2->{
                EventLogger.logEvent("delete_reason_3")
            }
            3->{
                EventLogger.logEvent("delete_reason_4")
            }
        }
        val binding = fragment.binding
        binding.reasonText.setText(reasonList[position]!!.text)
        fragment.reason = reasonList[position]!!.text.toString()
        binding.otherReasonInput.setGone()
        binding.otherReasonTitle.setGone()
        fragment.setButtonEnabled(true)
        binding.deleteButton.setBackgroundResource(R.drawable.img_button_blue_bg)
        bottomSheet.dismiss()
    }
}
