/*
 * Sends a report with free text: it shows a "Sending Report" toast, passes the stored reason, the
 * typed text and the report type to the user view model, then closes the sheet.
 */
package com.tortenor.dating.ui.helper

import android.view.View
import android.widget.EditText
import com.tortenor.dating.utils.Util
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import android.view.LayoutInflater

class ReportSendListener(
    private val popUpHelper: PopUpHelper,
    private val userViewModel: UserViewModel,
    private val myUid: String,
    private val receiverUid: String,
    private val reasonRef: Ref.ObjectRef<String>,
    private val reasonInput: EditText?,
    private val reportType: String,
    private val bottomSheet: BottomSheetDialog,
): View.OnClickListener {
    override fun onClick(v: View) {
        Util.showToastMessage("Sending Report", LayoutInflater.from(popUpHelper.context), popUpHelper.context)
        // reasonRef is read at tap time, so it holds whatever a reason listener stored last. A
        // null input sends the string "null".
        userViewModel.reportProfile(myUid, receiverUid, reasonRef.element, reasonInput?.text.toString(), reportType)
        bottomSheet.dismiss()
    }
}
