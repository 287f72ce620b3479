/*
 * Forwards a click to clickListener with the QuoteMatch and position fixed at construction,
 * ignoring the clicked view.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.QuoteMatch

class QuoteMatchClickListener(
    private val clickListener: (QuoteMatch, Int) -> Unit,
    private val quoteMatch: QuoteMatch,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        clickListener(quoteMatch, position)
    }
}
