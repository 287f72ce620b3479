/*
 * Forwards a click on a ProfileWithTortenorTuneAdapter row to itemClickListener.onItemClick,
 * passing the item at the position fixed at construction and tag 1.
 */
package com.tortenor.dating.ui.adapter

import android.view.View

class ProfileDetailClickListener(
    private val adapter: ProfileWithTortenorTuneAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val list = adapter.items
        adapter.itemClickListener.onItemClick(list.get(position), 1, position)

    }
}
