/*
 * Passes the adapter's whole songList, the position fixed at construction and an empty string to
 * itemClickListener.onSongClick.
 */
package com.tortenor.dating.ui.adapter

import android.view.View

class SimilarSongClickListener(val adapter: SimilarSongListAdapter, val position: Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        val songList = adapter.songList
        val clickListener = adapter.itemClickListener
        // Handle item click event
        clickListener.onSongClick(songList, position, "")
    }

}
