package com.tortenor.dating.ui.adapter

import android.view.View

class UserOwnSongClickListener(
    private val adapter: UserOwnSongListAdapter,
    private val position: Int
) : View.OnClickListener {
    /**
     * Reads adapter.songs when clicked, not when bound, so the callback gets the current list.
     */
    override fun onClick(v: View) {
        // Get the songs list from the adapter
        val songs = adapter.songs

        // Call the click callback
        adapter.itemClickListener.onSongClick(songs, position, adapter.fragmentName)

    }
}
