/*
 * Shows a titled toast with the clicked item's like count as text and its display name as title,
 * passing 1 where the super-like count listener passes 2.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.utils.Util

class LikeCountClickListener(private val adapter: TortenorSelectAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The count is converted to text, so a like count of 12 shows as "12".
        val msg = ((adapter.items[position]) as Detailed).likeCount.toString()
        val layoutInflater = LayoutInflater.from(adapter.context)
        val context = adapter.context
        Util.showTitledToast(msg, layoutInflater, context, 1, ((adapter.items[position]) as Detailed).displayName)
    }

}
