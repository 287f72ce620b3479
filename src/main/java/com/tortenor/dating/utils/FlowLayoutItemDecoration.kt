/*
 * Sets the same pixel gap to the right of and below every RecyclerView item. Left and top get no
 * gap, so items line up with the list's start edge.
 */
package com.tortenor.dating.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FlowLayoutItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Apply spacing to each item
        outRect.right = spacing
        outRect.bottom = spacing
    }
}
