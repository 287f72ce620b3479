package com.tortenor.dating.ui.fragment.profile

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds no behaviour: no drag or swipe directions, and the two callbacks SimpleCallback leaves
 * abstract do nothing.
 */
class MainProfileFragmentSimpleItemTouchCallback1 : ItemTouchHelper.SimpleCallback(0, 0) {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
