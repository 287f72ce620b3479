/*
 * Handles choosing the "other" block reason: it logs the choice, stores the label text as the
 * reason and reveals the free-text input and its card.
 */
package com.tortenor.dating.ui.helper

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import com.tortenor.dating.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import tracking.EventTracker

class OtherReasonClickListener(
    private val reasonRef: Ref.ObjectRef<String>,
    private val othersText: TextView?,
    private val reasonInput: EditText?,
    private val reasonCard: CardView?,
    private val popUpHelper: PopUpHelper,
    private val submitButton: AppCompatButton,
    private val bottomSheet: BottomSheetDialog
): View.OnClickListener {
    override fun onClick(v: View) {
        EventTracker.logEvent("block_reason_others")
        // Writes to the shared holder that the send listener later reads. A null othersText gives
        // the string "null", because toString is called on a nullable value.
        reasonRef.element = othersText?.text.toString()
        if (reasonInput != null) setVisible(reasonInput)
        if (reasonCard != null) setVisible(reasonCard)
        // reasonInput must be non-null here. Each tap adds another watcher, since
        // addTextChangedListener adds to the existing watchers instead of replacing them.
        reasonInput!!.addTextChangedListener(popUpHelper.textWatcherForOtherReason(reasonInput, submitButton))
        reasonInput.onFocusChangeListener = SheetFocusChangeListener(bottomSheet)
    }
}
