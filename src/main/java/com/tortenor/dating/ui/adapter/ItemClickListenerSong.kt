/*
 * Callback reporting a tapped song through its list, position and title.
 */
package com.tortenor.dating.ui.adapter

import com.tortenor.dating.data.model.response.GetOwnSongData

interface ItemClickListenerSong {
    fun onSongClick(list: List<GetOwnSongData>, position: Int, songTitle: String)

}
