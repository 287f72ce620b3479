/*
 * Dismisses the given bottom sheet on click; every kind value, 0 or any other, leads to the same
 * dismiss.
 */
package com.tortenor.dating.ui.helper

import android.view.View

internal class DismissClickListener(
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
