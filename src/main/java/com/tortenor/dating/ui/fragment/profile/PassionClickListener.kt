package com.tortenor.dating.ui.fragment.profile

import android.view.View
import android.widget.TextView
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Either dismisses a bottom sheet ([ACTION_DISMISS]) or, for any other type,
 * toggles the clicked passion in [PassionFragment].
 */
class PassionClickListener(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            ACTION_DISMISS -> {
                val sheet = target as BottomSheetDialog
                sheet.dismiss()
            }
            else -> {
                val frag = target as PassionFragment
                // The clicked view is the passion itself, so v must be a TextView or the cast
                // throws.
                frag.togglePassion(v as TextView, 2132018530)
            }
        }
    }

    companion object {
        const val ACTION_DISMISS = 0
    }
}
