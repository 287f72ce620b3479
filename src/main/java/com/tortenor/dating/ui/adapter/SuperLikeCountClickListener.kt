/*
 * Shows a titled toast with the clicked item's super-like count as text and its display name as
 * title, passing 2 where the like count listener passes 1.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.utils.Util

class SuperLikeCountClickListener(private val adapter: TortenorSelectAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast requires the item at the position to be a Detailed, and a count of 4 displays
        // as "4".
        val msg = ((adapter.items[position]) as Detailed).superlikeCount.toString()
        val layoutInflater = LayoutInflater.from(adapter.context)
        val context = adapter.context
        Util.showTitledToast(msg, layoutInflater, context, 2, ((adapter.items[position]) as Detailed).displayName)
    }

}
