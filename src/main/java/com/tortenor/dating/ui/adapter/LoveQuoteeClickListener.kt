/*
 * Sends the quote at the captured position, along with that position as a string, to the adapter
 * listener.
 */
package com.tortenor.dating.ui.adapter

import android.view.View

class LoveQuoteeClickListener(private val adapter: LoveQuoteeSelectionAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val quote = adapter.quotes[position]
        // The position is passed as text, so row 3 arrives as "3".
        val pos = position.toString()
        adapter.listener.onQuoteClicked(quote, pos)
    }

}
