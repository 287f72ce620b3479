/*
 * Handles the bio field's editor action: the Done key hides the keyboard and logs a bio completion
 * event.
 */
package com.tortenor.dating.ui.fragment.registration

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.hideKeyboard

class BioEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?, actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only Done returns true, which marks the action as consumed. Any other action returns
        // false, so the default editor handling still runs.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(v!!)
            val analytics = Analytics()
            analytics.logEvent("manual_bio_complete")
            true
        } else {
            false
        }
    }
}
