/*
 * Passes the language hint and its row position to the adapter's onLanguageSelected callback,
 * which decides what selection state to keep.
 */
package com.tortenor.dating.ui.adapter

import android.view.View

class  LanguageBottomSheetClickListener(
    private val adapter: LanguageBottomSheetAdapter,
    private val hint: String,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Notify the adapter's onLanguageSelected lambda
        adapter.onLanguageSelected(hint, position)
    }
}
