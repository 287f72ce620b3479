package com.tortenor.dating.ui.fragment.ai.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextListBinding
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.data.model.response.DataXX
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.ui.adapter.ItemClickListenerSong
import com.tortenor.dating.ui.adapter.UserOwnSongListAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.viewmodel.ViewAllSongViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import unnamed.SongPlayPopupDialog

/**
 * All songs of one music-home section. The "tag" argument names the section (filterValue); the
 * filter button opens the mood sheet (MusicFragmentClickListener, mode 0), whose close button
 * reloads the list (MusicDialogClickListener) and whose choice button resets the filter
 * (ChoiceClickListener). A tapped song opens the song pop-up, as on the music home screen.
 */
class ViewAllSongFragment : BaseFragment<ImageTextListBinding>(), ItemClickListenerSong {

    lateinit var viewAllSongViewModel: ViewAllSongViewModel
    lateinit var uid: String

    var filterValue: String = ""
    var filterType: String = ""
    var isFiltered: Boolean = false
    var selectedFilter: String = "all"
    var moodList: List<DataXX> = emptyList()
    var loadedSongs: List<GetOwnSongData>? = null

    private lateinit var songAdapter: UserOwnSongListAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImageTextListBinding {
        val view = inflater.inflate(R.layout.fragment_view_all_song, container, false)
        return ImageTextListBinding(
            view as FrameLayout,
            view.findViewById<ImageView>(R.id.thumbnailImage),
            view.findViewById<TextView>(R.id.labelText),
            view.findViewById<RecyclerView>(R.id.recyclerList)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        filterValue = arguments?.getString("tag").toString()

        val factory = ViewModelFactory { ViewAllSongViewModel(AiMusicRepository()) }
        viewAllSongViewModel = ViewModelProvider(this, factory)[ViewAllSongViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.labelText.text = filterValue
        songAdapter = UserOwnSongListAdapter("viewAllSong", "viewAllSong", this)
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerList.adapter = songAdapter
        binding.thumbnailImage.setOnClickListener(MusicFragmentClickListener(this, 0))

        viewAllSongViewModel.filterOptions.observe(viewLifecycleOwner) { options ->
            if (options != null) moodList = options.mood
        }
        viewAllSongViewModel.allSongItems.observe(viewLifecycleOwner) { songs ->
            if (songs != null) {
                loadedSongs = songs
                refreshList()
            }
        }
        viewAllSongViewModel.ownSongItems.observe(viewLifecycleOwner) { songs ->
            if (songs != null) {
                loadedSongs = songs
                refreshList()
            }
        }

        viewAllSongViewModel.loadSongsFilterOptions()
        viewAllSongViewModel.refreshSongs(filterValue, filterType, uid, isFiltered)
    }

    /** Shows loadedSongs; null shows an empty list. */
    fun refreshList() {
        songAdapter.updateSongs(loadedSongs ?: emptyList())
    }

    override fun onSongClick(list: List<GetOwnSongData>, position: Int, songTitle: String) {
        val dialog = SongPlayPopupDialog.newInstance(
            ArrayList(list), position, false, 2, "", uid, "", "", Bundle(requireArguments()), false
        )
        dialog.show(childFragmentManager, "SongPopupDialog")
    }
}
