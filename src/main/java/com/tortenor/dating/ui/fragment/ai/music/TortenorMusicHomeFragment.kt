/*
 * Shows a music home screen made of the user's own songs, creations, recommended, popular and
 * playlist sections, each filled from a view model shared with the activity. The view models and
 * repositories are built in onCreate. Every onResume clears the adapters and paging state,
 * registers the observers again and asks the view model to load the data. Song and playlist clicks
 * copy the caller's arguments (name, senduidmusic, fragmentType, positionToRemove) into a new
 * bundle for the next screen or popup. The back-press callback picks its destination from
 * fragmentType.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MusicHomeBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.response.DataXX
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.adapter.ItemClickListenerPlayList
import com.tortenor.dating.ui.adapter.ItemClickListenerSong
import com.tortenor.dating.ui.adapter.MusicPlayListAdapter
import com.tortenor.dating.ui.adapter.RecommendedAndPopularSongListAdapter
import com.tortenor.dating.ui.adapter.UserOwnSongListAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.DeleteOrFreezeClickListener
import com.tortenor.dating.ui.fragment.FragmentOptionClickListener
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.TortenorMusicHomeViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import timber.log.Timber
import com.tortenor.dating.ui.fragment.FragmentClickListener2
import unnamed.SongPlayPopupDialog
import java.util.Locale

/**
 * Implements both adapter click interfaces, so every song and playlist adapter created below calls
 * back into this fragment with the tapped list and position.
 */
class TortenorMusicHomeFragment : BaseFragment<MusicHomeBinding>(), ItemClickListenerSong, ItemClickListenerPlayList {

    /**
     * Read from shared preferences in onCreate, falling back to the given default when the key is
     * absent; it is passed to every own-song and all-song load and to the song popup.
     */
    lateinit var uid: String
    /**
     * Sum of free and paid AI music from mtState, starting at 0. The check at the end of onResume
     * sees a new value only if mtState already held one when it was observed.
     */
    private var musicCount: Int = 0
    private lateinit var userViewModel: UserViewModel
    private lateinit var userRepository: UserRepository
    private lateinit var userFactory: ViewModelFactory<UserViewModel>
    private lateinit var aiMusicRepository: AiMusicRepository
    private lateinit var tortenorMusicHomeViewModel: TortenorMusicHomeViewModel
    private lateinit var factory: ViewModelFactory<TortenorMusicHomeViewModel>

    /**
     * All five adapters are set to null on each onResume, and each observer builds a fresh one on
     * its first usable delivery and attaches it to its RecyclerView.
     */
    private var userSongAdapter: UserOwnSongListAdapter? = null
    private var tortenorCreationAdapter: UserOwnSongListAdapter? = null
    private var popularSongAdapter: RecommendedAndPopularSongListAdapter? = null
    private var recommendedSongAdapter: RecommendedAndPopularSongListAdapter? = null
    private var musicPlayListAdapter: MusicPlayListAdapter? = null
    /**
     * Copied from the arguments in onResume and read inside the own-song observer to decide which
     * views to hide.
     */
    private  var fragmentType = ""
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MusicHomeBinding = MusicHomeBinding.inflate(inflater, container, false)


    /**
     * requireArguments throws if the fragment has no arguments, so a popup can only open from a
     * fragment created with a bundle. The list is handed over as a new ArrayList, together with
     * the tapped position, the user-song flag and uid.
     */
    fun showSongPopup(position: Int, songList: ArrayList<GetOwnSongData>, isUserSong: Boolean) {
        val bundle = Bundle().apply {
            putString("name", requireArguments().getString("name"))
            putString("senduidmusic", requireArguments().getString("senduidmusic"))
            putString("fragmentType", requireArguments().getString("fragmentType"))
            putInt("positionToRemove", requireArguments().getInt("positionToRemove"))
        }
        val dialog =
            SongPlayPopupDialog.newInstance(
                songList,
                position,
                isUserSong,
                2,
                "",
                uid,
                "",
                "",
                bundle,
                false
            )
        dialog.show(childFragmentManager, "SongPopupDialog")


    }

    /**
     * The item at position must be a DataXX, or the cast throws. Example mood: a playlist named
     * "Chill Vibes, Night" is lowercased to "chill vibes, night", split on spaces and commas into
     * "chill", "vibes", "", "night", and "chill" is stored.
     */
    override fun onPlayListClick(position: Int, playListData: List<Any?>) {
        val bundle = Bundle().apply {
            putString("name", requireArguments().getString("name"))
            putString("senduidmusic", requireArguments().getString("senduidmusic"))
            putString("fragmentType", requireArguments().getString("fragmentType"))
            putInt("positionToRemove", requireArguments().getInt("positionToRemove"))
            putString("tag", "playlist")
            // The first word of the playlist name is used as the mood
            putString(
                "mood",
                (playListData[position] as DataXX).name.lowercase(Locale.ROOT).split(' ', ',').firstOrNull() ?: ""
            )
        }
        navigateTo(R.id.songListPopupFragment, bundle)
    }


    /**
     * Routing example: for fragmentName "my", position 0 opens the song-create screen and position
     * 3 opens the popup as a user song. For any other list, a maingridProfile caller gets the
     * currently-playing screen with the whole list and the position, and other callers get the
     * popup as a non-user song. fromDialog and fragmentHome only reach the navigateTo targets,
     * because showSongPopup builds its own bundle.
     */
    override fun onSongClick(songList: List<GetOwnSongData>, position: Int, fragmentName: String) {
        val bundle = Bundle().apply {
            putString("name", requireArguments().getString("name"))
            putString("senduidmusic", requireArguments().getString("senduidmusic"))
            putString("fragmentType", requireArguments().getString("fragmentType"))
            putInt("positionToRemove", requireArguments().getInt("positionToRemove"))
            putBoolean("fromDialog", requireArguments().getBoolean("fromDialog", false))
        }
        Timber.tag("fragmentNameY").d(fragmentName)
        bundle.putBoolean("fragmentHome", true)
        if (fragmentName == "my") {
            if (position == 0) {
                Analytics().logEvent("click_create_own_song")
                navigateTo(R.id.fragmentSongCreate, bundle)
            }
            else {
                showSongPopup(position, ArrayList(songList), true)
            }
        } else {
            if (requireArguments().getString("fragmentType") == "maingridProfile") {
                bundle.apply {
                    putParcelableArrayList("data", ArrayList(songList))
                    putInt("position", position)
                    putString("fragmentName", fragmentName)
                }
                navigateTo(R.id.musicCurrentlyPlayingFragment, bundle)
            } else {
                showSongPopup(position, ArrayList(songList), false)

            }
        }

    }

    /**
     * The callback is registered with this fragment as its lifecycle owner, so it handles back
     * presses only while the fragment is at least started. Both profile types pop back to
     * singleSwipeProfileFragment and keep it on the stack, and any other caller is sent to
     * mainFragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded) {
                  if (requireArguments().getString("fragmentType") == "swipeProfile"){
                      findNavController().popBackStack(R.id.singleSwipeProfileFragment, false)
                  }
                else if (requireArguments().getString("fragmentType") == "selectiveProfile"){
                      findNavController().popBackStack(R.id.singleSwipeProfileFragment, false)
                  }
                    else {
                      navigateTo(R.id.mainFragment, null)
                  }

                }
            }
        }
        if (isAdded) {
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    /**
     * The view models are scoped to the activity, so each factory lambda runs only when the
     * activity holds no instance yet. An existing view model keeps the repository it was first
     * built with, not the one created here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid"
            ,"").toString()
        userRepository = UserRepository(AppDatabase(requireContext()))
        userFactory = ViewModelFactory { UserViewModel(userRepository) }
        userViewModel = ViewModelProvider(requireActivity(), userFactory)[UserViewModel::class.java]
        aiMusicRepository = AiMusicRepository()
        val activityViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        factory =
            ViewModelFactory { TortenorMusicHomeViewModel(aiMusicRepository) }
        tortenorMusicHomeViewModel = ViewModelProvider(
            requireActivity(),
            factory
        )[TortenorMusicHomeViewModel::class.java]
        phonePeViewModel = ViewModelProvider(requireActivity())[PhonePeViewModel::class.java]
    }

    lateinit var phonePeViewModel: PhonePeViewModel

    /**
     * Runs on every return to the screen. It resets the page number to 1, clears the stored
     * own-song data and posts an empty list before loading again, so the sections are rebuilt from
     * fresh results rather than appended to old ones.
     */
    override fun onResume() {
        super.onResume()
        if(arguments != null){
            fragmentType = requireArguments().getString("fragmentType","")
        }
        recommendedSongAdapter = null
        musicPlayListAdapter = null
        tortenorCreationAdapter = null
        userSongAdapter = null
        popularSongAdapter = null
        tortenorMusicHomeViewModel.songListPageNumber = 1
        tortenorMusicHomeViewModel.ownSongResponseData.value = null
        tortenorMusicHomeViewModel.ownSongListsData.postValue(arrayListOf())
        tortenorMusicHomeViewModel.getOwnSongLists(uid)
        binding.tortenorCreationRecycler.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.recommendedRecycler.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.popularRecycler.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)

        binding.userSongRecycler.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        binding.musicPlayListRecycler.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        // This replaces the vertical managers set just above, so the recommended and popular lists
        // end up with managers that do not scroll.
        binding.recommendedRecycler.layoutManager =
            NoScrollLayoutManager(requireContext(), LinearLayoutManager.VERTICAL)

        binding.popularRecycler.layoutManager =
            NoScrollLayoutManager(requireContext(), LinearLayoutManager.VERTICAL)


        // The view lifecycle owner outlives a single resume, so removing earlier observers first
        // keeps repeated resumes from stacking duplicate observers on the same data.
        userViewModel.mtState.removeObservers(viewLifecycleOwner)
        userViewModel.mtState.observe(viewLifecycleOwner) { data ->
            data?.let {
                // Each non-null assertion throws if that field is null, before the count is read.
                it.B1!!
                it.B2!!
                it.B3!!
                Timber.tag("mt___data").d(data.freeAiMusic.toString(), data.paidAiMusic.toString())
                // For example, 2 free and 3 paid gives a musicCount of 5, which is shown as "5".
                musicCount = data.freeAiMusic + data.paidAiMusic
                binding.musicCountText.text = musicCount.toString()
            }
        }


        // The own-song list observer is attached only after a response with status 1 arrives, and
        // it is removed and attached again on each such response.
        tortenorMusicHomeViewModel.ownSongResponse.removeObservers(viewLifecycleOwner)
        tortenorMusicHomeViewModel.ownSongResponse.observe(viewLifecycleOwner) {
            Timber.tag("dataObse").d("0000")
            if (it != null) {
                if (it.status == 1) {
                    tortenorMusicHomeViewModel.ownSongLists.removeObservers(viewLifecycleOwner)
                    tortenorMusicHomeViewModel.ownSongLists.observe(viewLifecycleOwner) {
                        if (!it.isNullOrEmpty()) {
                            // A single-entry list hides the own-song section. For swipeProfile
                            // callers or non-premium users it also hides the swipe options, the
                            // song row and the bottom section. The adapter is still given the list
                            // afterwards.
                            if (it.size==1){
                                setGone(binding.ownSongSection)
                                if(fragmentType == "swipeProfile"){
                                    setGone(binding.swipeOptionsLayout)
                                    setGone(binding.userSongRecycler)
                                    setGone(binding.ownSongSection)
                                    setGone(binding.bottomSection)
                                }

                                if (!AppData.isPremiumUser) {
                                    setGone(binding.swipeOptionsLayout)
                                    setGone(binding.userSongRecycler)
                                    setGone(binding.ownSongSection)
                                    setGone(binding.bottomSection)
                                }

                            }
                            else {
                                setVisible(binding.ownSongSection)
                            }
                            if (userSongAdapter == null) {
                                userSongAdapter = UserOwnSongListAdapter("my",fragmentType, this)
                                binding.userSongRecycler.adapter = userSongAdapter
                            }
                            userSongAdapter!!.apply {
                                songs = it
                                notifyDataSetChanged()
                            }
                            userSongAdapter?.updateSongs(it)
                        } else {
                            setGone(binding.ownSongSection)
                        }
                    }
                }
            }
        }

        // Each of the three sections is updated only when its list is non-empty. A null or empty
        // list leaves whatever adapter that RecyclerView already has.
        tortenorMusicHomeViewModel.allSongList.removeObservers(viewLifecycleOwner)
        tortenorMusicHomeViewModel.allSongList.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status == 1) {
                    if (!it.tortenorCreation.isNullOrEmpty()) {
                        if (tortenorCreationAdapter == null) {
                            tortenorCreationAdapter = UserOwnSongListAdapter("tortenorCreation","",this)
                            binding.tortenorCreationRecycler.adapter = tortenorCreationAdapter
                        }
                        tortenorCreationAdapter!!.apply {
                            songs = it.tortenorCreation
                            notifyDataSetChanged()
                        }
                        tortenorCreationAdapter?.updateSongs(it.tortenorCreation)
                    }
                    if (!it.recomendationSong.isNullOrEmpty()) {
                        if (recommendedSongAdapter == null) {
                            recommendedSongAdapter =
                                RecommendedAndPopularSongListAdapter("recommended", this)
                            binding.recommendedRecycler.adapter = recommendedSongAdapter
                        }
                        recommendedSongAdapter!!.apply {
                            songs = it.recomendationSong
                            notifyDataSetChanged()
                        }
                        recommendedSongAdapter?.updateList(it.recomendationSong)
                    }

                    if (!it.popularSong.isNullOrEmpty()) {

                        if (popularSongAdapter == null) {
                            popularSongAdapter =
                                RecommendedAndPopularSongListAdapter("popular", this)
                            binding.popularRecycler.adapter = popularSongAdapter
                        }
                        popularSongAdapter!!.apply {
                            songs = it.popularSong
                            notifyDataSetChanged()
                        }
                        popularSongAdapter?.updateList(it.popularSong)

                    }


                }
            }
        }


        // Unlike the other sections there is no emptiness check, so any status-1 response replaces
        // the playlist adapter's items.
        tortenorMusicHomeViewModel.musicPlayList.removeObservers(viewLifecycleOwner)
        tortenorMusicHomeViewModel.musicPlayList.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status == 1) {
                    if (musicPlayListAdapter == null) {
                        musicPlayListAdapter = MusicPlayListAdapter(this)
                        binding.musicPlayListRecycler.adapter = musicPlayListAdapter
                    }
                    musicPlayListAdapter!!.apply {
                        songs = it.playlist
                        notifyDataSetChanged()
                    }
                }
            }
        }

        // These loads are requested after every observer is registered, so their results reach the
        // observers above.
        tortenorMusicHomeViewModel.getOwnSongLists(uid)
        tortenorMusicHomeViewModel.getAllSongList(uid)
        tortenorMusicHomeViewModel.getMusicPlayList()


        // One bundle of the forwarded arguments is shared by the create, own-song, haptic and
        // music-tag listeners below.
        val bundle = Bundle().apply {
            putString("name", requireArguments().getString("name"))
            putString("senduidmusic", requireArguments().getString("senduidmusic"))
            putString("fragmentType", requireArguments().getString("fragmentType"))
            putInt("positionToRemove", requireArguments().getInt("positionToRemove"))
        }
        binding.createSongButton.setOnClickListener(MusicDialogClickListener(0, bundle, this))

        binding.ownSongSection.setOnClickListener(DeleteOrFreezeClickListener(bundle,this,1))
        binding.hapticButton.setOnClickListener(HapticClickListener(bundle,this))
        binding.musicTagButton.setOnClickListener(MusicTagClickListener(0, bundle,this))



        binding.backButton.setOnClickListener(FragmentClickListener2(this,3))

        // For maingridProfile callers the profile-songs section appears only for premium users,
        // with a view-all action. For every other caller the action button shows the music label
        // and is disabled.
        if (requireArguments().getString("fragmentType") == "maingridProfile") {
            if (!AppData.isPremiumUser) {
                setGone(binding.profileSongsSection)
            } else {
                setVisible(binding.profileSongsSection)
                binding.actionButton.text = resources.getString(R.string.view_all)
                binding.actionButton.setOnClickListener(MusicFragmentClickListener(this,1))
            }
        } else {
            binding.actionButton.text = resources.getString(R.string.music_for_tortenor)
            binding.actionButton.isClickable = false
            binding.actionButton.isEnabled = false
        }
        // The options listener is attached only when the count is still 0 at this point. A count
        // delivered later does not remove a listener already attached here.
        if(musicCount == 0){
            binding.optionsButton.setOnClickListener(FragmentOptionClickListener(this,2))
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // Linear layout manager that never scrolls in either direction
    class NoScrollLayoutManager(context: Context, orientation: Int) :
        LinearLayoutManager(context, orientation, false) {
        /**
         * Returning false in both directions stops the RecyclerView from scrolling its own items.
         */
        override fun canScrollHorizontally(): Boolean = false

        override fun canScrollVertically(): Boolean = false
    }
}
