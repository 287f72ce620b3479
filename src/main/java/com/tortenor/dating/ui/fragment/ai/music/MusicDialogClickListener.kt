/*
 * Two click actions chosen by kind: 0 stores the music home tag chip's tag in a bundle and opens
 * the song list, any other value reloads the song list with the current filter and hides the
 * bottom sheet. The first and second arguments change meaning with kind, so a mismatched pairing
 * fails with ClassCastException.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.os.Bundle
import android.view.View
import app.binding.MusicHomeBinding
import com.tortenor.dating.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class MusicDialogClickListener(val kind: Int, val first: Any, val second: Any): View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val bundle = first as Bundle
                (second as TortenorMusicHomeFragment).run {
                    bundle.putString("tag", (binding as MusicHomeBinding).tagChip.tag.toString())
                    navigateTo(R.id.action_musicHomeFragment_to_viewAllSongFragment, bundle)
                }
            }
            else -> {
                (first as ViewAllSongFragment).run {
                    val dialog = second as BottomSheetDialog
                    viewAllSongViewModel.run {
                        refreshSongs(filterValue, filterType, uid, isFiltered)
                        // Cleared between the refresh call and refreshList, ahead of the new load
                        // below.
                        loadedSongs = null
                        refreshList()

                        // Unfiltered with a non-empty filterType loads all songs for filterValue;
                        // unfiltered with an empty filterType loads the user's own songs; filtered
                        // loads by value, type and uid.
                        if (!isFiltered) {
                            if (filterType != "") loadAllSongs(filterValue)
                            else loadOwnSongLists(uid)
                        }
                        else loadFilteredSongs(filterValue, filterType, uid)
                        // The sheet is hidden only after the loads have been requested.
                        dialog.hide()
                    }
                }
            }
        }
    }
}
