/*
 * Handles choosing the free-text "other" deletion reason. It logs an analytics event, shows that
 * option's text as the reason and reveals the other-reason input and title. It also stores the
 * text as the fragment's reason and closes the sheet.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import android.widget.TextView
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialog

class OtherReasonClickListener(
    private val fragment: DeleteAccountFragment,
    private val otherReason: TextView?,
    private val bottomSheet: BottomSheetDialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics().logEvent("delete_reason_5")
        val binding = fragment.binding
        binding.reasonText.setText(otherReason!!.text)
        binding.otherReasonInput.setVisible()
        binding.otherReasonTitle.setVisible()
        fragment.reason = otherReason.text.toString()
        // Each click adds another watcher from the fragment to the input, and earlier watchers
        // stay attached.
        binding.otherReasonInput.addTextChangedListener(fragment.textWatcherForOtherReason(binding.otherReasonInput))
        bottomSheet.dismiss()
    }
}
