/*
 * Reports a click with the adapter's songs and title read at click time, and the position fixed at
 * construction.
 */
package com.tortenor.dating.ui.adapter

import android.view.View

class SongClickListener(
    private val adapter: RecommendedAndPopularSongListAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.itemClickListener.onSongClick(adapter.songs, position, adapter.title)
    }
}
