/*
 * Forwards a click on the item at the captured position to the adapter listener with action code
 * 0, and the cast fails if that item is not a Detailed.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.swipe.Detailed

class DetailedClickListener(private val adapter: TortenorSelectAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val clicked = adapter.items[position] as Detailed
        adapter.listener.onItemClick(clicked, 0, position)
    }

}
