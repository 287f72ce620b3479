/*
 * Copies the current text of the given TextView to the system clipboard as plain text and shows a
 * short confirming toast, using the coupon fragment only as the source of a Context.
 */
package com.tortenor.dating.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast

class CopyTextClickListener(
    private val fragment: CouponFragment,
    private val textView: TextView?
): View.OnClickListener {
    override fun onClick(v: View?) {
        val textToCopy = textView?.text.toString()
        val clipboardManager =
            fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label passed to newPlainText only describes the clip; the copied content is
        // textToCopy.
        val clipData = ClipData.newPlainText("Copied Text", textToCopy)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(fragment.requireContext(), "Text copied to clipboard", Toast.LENGTH_SHORT).show()
    }
}
