/*
 * Submits a report straight from a preset reason row, without free text. One listener serves every
 * row: the tapped view's id picks which label becomes the reason, and each row except others also
 * logs an analytics event. It then hides the free-text input, reports the profile, removes it from
 * the main profile list and closes the sheet.
 */
package com.tortenor.dating.ui.helper

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.tortenor.dating.R
import com.tortenor.dating.utils.Util
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.viewmodel.MainProfileViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import tracking.EventTracker

class ReportSubmitListener(
    private val reasonRef: Ref.ObjectRef<String>,
    private val othersReasonText: TextView?,
    private val photosReasonText: TextView?,
    private val bioReasonText: TextView?,
    private val underageReasonText: TextView?,
    private val messagesReasonText: TextView?,
    private val reasonInput: EditText?,
    private val reasonCard: CardView?,
    private val popUpHelper: PopUpHelper,
    private val userViewModel: UserViewModel,
    private val myUid: String,
    private val receiverUid: String,
    private val reportType: String,
    private val mainProfileViewModel: MainProfileViewModel,
    private val bottomSheet: BottomSheetDialog,
): View.OnClickListener {
    override fun onClick(v: View) {
        // For example, tapping bio_reason logs "block_reason_inappropriate_bio" and stores the bio
        // label's text. The others row logs nothing here, and an unlisted id stores an empty
        // reason.
        reasonRef.element = when(v.id) {
            R.id.others_reason -> othersReasonText?.text.toString()
            R.id.photos_reason -> {
                EventTracker.logEvent("block_reason_inappropriate_photos")
                photosReasonText?.text.toString()
            }
            R.id.bio_reason -> {
                EventTracker.logEvent("block_reason_inappropriate_bio")
                bioReasonText?.text.toString()
            }
            R.id.underage_reason -> {
                EventTracker.logEvent("block_reason_underage_user")
                underageReasonText?.text.toString()
            }
            R.id.messages_reason -> {
                EventTracker.logEvent("block_reason_inappropriate_messages")
                messagesReasonText?.text.toString()
            }
            else -> ""
        }

        // Hides the free-text box and its card, which the others-reason listener may have shown
        // earlier.
        if (reasonInput != null) setGone(reasonInput)
        if (reasonCard != null) setGone(reasonCard)
        Util.showToastMessage("Sending Report", LayoutInflater.from(popUpHelper.context), popUpHelper.context)
        // Free text is always sent as an empty string, whereas the send listener forwards the
        // typed input.
        userViewModel.reportProfile(myUid, receiverUid, reasonRef.element, "", reportType)
        // Removes the reported profile from the main profile view model's list by its id.
        mainProfileViewModel.removeProfileById(receiverUid)
        bottomSheet.dismiss()

    }


}
