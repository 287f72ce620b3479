/*
 * Forwards a click on the item at the captured position to the adapter listener with action code
 * 1, where the plain item click uses 0.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.swipe.Detailed

class DetailedActionClickListener(private val adapter: TortenorSelectAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val clicked = adapter.items[position] as Detailed
        adapter.listener.onItemClick(clicked, 1, position)
    }

}
