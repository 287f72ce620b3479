/*
 * Passes a click to the adapter's listener with the position captured at creation and the
 * adapter's current song list.
 */
package com.tortenor.dating.ui.adapter

import android.view.View

class PlaylistClickListener(
    val adapter: MusicPlayListAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.clickListener.onPlayListClick(position,adapter.songs)
    }
}
