/*
 * Runs a music player screen where a ViewPager2 pages through the songs passed in the "data"
 * argument, and bindSong redraws the title, texts, blurred background art and previous/next
 * buttons for each selected song. The media player, handler and updateSeekBarRunnable work
 * together: the runnable reposts itself every 500 ms to move the seek bar and time text while the
 * player plays, and onPause and onDestroy cancel it. onCreate must run first, because it sets
 * userId and the activity-scoped view model that onViewCreated and onStart use. onStart observes a
 * list of profiles, passes it through distinctByUid into a horizontal adapter, and picks the
 * subtitle from the "fragmentName" argument.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.PlayerLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.diffCallbackSelective
import com.tortenor.dating.ui.adapter.ActionClickListener2
import com.tortenor.dating.ui.adapter.ItemClickListener
import com.tortenor.dating.ui.adapter.ProfileWithTortenorTuneAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.FragmentActionClickListener2
import com.tortenor.dating.ui.fragment.FragmentClickHandler
import com.tortenor.dating.ui.fragment.ImagePagerAdapter
import com.tortenor.dating.ui.fragment.MixedFragmentClickListener
import com.tortenor.dating.ui.fragment.ProfileActionClickListener
import com.tortenor.dating.ui.fragment.ViewActionClickListener
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setVisible as visible
import com.tortenor.dating.viewmodel.PlayMusicWithProfileViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import app.integrations.CallbackDispatcher
import app.tasks4.SurfaceSetupRunnable
import timber.log.Timber
import jp.wasabeef.glide.transformations.BlurTransformation

class PlayMusicWithProfileFragment : BaseFragment<PlayerLayoutBinding>(), ItemClickListener {

    /**
     * Assigned only from the "data" argument in onViewCreated. It is indexed by currentPosition
     * and by pager positions, so those indexes must stay within its size.
     */
    lateinit var songList: ArrayList<GetOwnSongData>
    /**
     * Released and set to null in onDestroy. Every use in this class goes through a safe call or a
     * check for null or playing state first.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Index of the bound song in songList. It is seeded from the "position" argument, updated on
     * every page selection, and decides which of the previous and next buttons are enabled.
     */
    var currentPosition: Int = 0
    var isPlaying: Boolean = false
    var isPrepared = false

    lateinit var userId: String
    lateinit var aiMusicRepository: AiMusicRepository
    lateinit var playMusicViewModel: PlayMusicWithProfileViewModel
    lateinit var factory: ViewModelFactory<PlayMusicWithProfileViewModel>

    var profileAdapter: ProfileWithTortenorTuneAdapter? = null

    /**
     * True only between onCreate and onDestroy. onPause checks it before touching the play button
     * through binding.
     */
    var isReady = false
    /**
     * Cancelled and cleared by bindSong for every new song, and cleared by
     * AnimateSongTitleListener after its repeat limit, so a stale title animation never runs
     * against a new title.
     */
    var titleAnimator: ObjectAnimator? = null

    /**
     * Passing false inflates the layout without attaching it to container, because the fragment
     * machinery adds the returned root view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PlayerLayoutBinding {
        return PlayerLayoutBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing uid falls back to the empty default. toString turns the nullable result into a
        // non-null String.
        userId = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        AppDatabase(requireContext())
        aiMusicRepository = AiMusicRepository()
        val dashboardViewModel =
            ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        // The provider below is scoped to the activity, so this factory builds the view model only
        // when none exists yet. Later instances of this fragment reuse the same view model and its
        // LiveData.
        factory = ViewModelFactory {
            PlayMusicWithProfileViewModel(aiMusicRepository)
        }
        playMusicViewModel =
            ViewModelProvider(requireActivity(), factory)[PlayMusicWithProfileViewModel::class.java]

        isReady = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isReady = false
        // Releasing the player frees its native resources, and nulling it makes later safe calls
        // from the runnable or listeners do nothing.
        mediaPlayer?.release()
        mediaPlayer = null
        handler.removeCallbacks(updateSeekBarRunnable)
        handler.removeCallbacks(updateSeekBarRunnable)  // Remove pending seek bar updates
    }

    override fun onPause() {
        super.onPause()
        // Pausing also stops the seek bar loop here. The play icon is reset only while isReady,
        // because binding is read to do it.
        mediaPlayer?.pause()
        handler.removeCallbacks(updateSeekBarRunnable)
        if (isReady) {
            binding.playButton.setImageResource(R.drawable.ic_play)
        }
    }

    @SuppressLint("ResourceType")
    override fun onStart() {
        super.onStart()

        // Clearing earlier observers first keeps repeated onStart calls from stacking several
        // observers on the same view lifecycle owner.
        playMusicViewModel.profileWithTortenorTunesView.removeObservers(viewLifecycleOwner)
        playMusicViewModel.profileWithTortenorTunesView.observe(viewLifecycleOwner) { profileTuneResponse ->
            if (profileTuneResponse != null) {
                val detailed = profileTuneResponse.detailed
                if (!detailed.isNullOrEmpty()) {
                    // The adapter is built once, from the first non-empty response. Later
                    // responses only replace its items.
                    if (profileAdapter == null) {
                        val linkedHashSet =
                            detailed.toMutableList() as ArrayList<Detailed>
                        profileAdapter = ProfileWithTortenorTuneAdapter(
                            linkedHashSet, this, requireContext(),
                        )
                        binding.recyclerView.adapter = profileAdapter
                    }
                    val adapter = profileAdapter!!
                    adapter.items = ProfileWithTortenorTuneAdapter.distinctByUid(detailed)
                    adapter.notifyDataSetChanged()

                    // Apply the same list again through DiffUtil
                    val diffAdapter = profileAdapter!!
                    val newItems = ProfileWithTortenorTuneAdapter.distinctByUid(detailed)
                    // The diff compares the adapter's current items with the new list. Items are
                    // swapped before dispatchUpdatesTo, so the change notifications match the
                    // adapter's new contents.
                    val diffResult =
                        DiffUtil.calculateDiff(diffCallbackSelective(diffAdapter.items, newItems))
                    diffAdapter.items = newItems
                    diffResult.dispatchUpdatesTo(diffAdapter)
                    // Reset after a response is handled, matching the reset in onViewCreated.
                    playMusicViewModel.profileWithTortenorTunes.value = null
                }
            } else {
                // A null response hides the subtitle.
                binding.subtitleText.gone()
            }
        }

        binding.headerText.text = resources.getString(R.string.profiles_with_tortenor_tunes)
        // The profiles are requested again on every onStart, and the result arrives through the
        // observer above.
        playMusicViewModel.getProfileWithTortenorTunes(userId)

        if (arguments != null) {
            val fragmentName = requireArguments().getString("fragmentName")
            if (fragmentName != null) {
                // Each known name fills explore_more_music_with_profiles with its category string
                // and returns from onStart, so "popular" yields the template with popular_text. An
                // unknown or null name falls through and hides the subtitle. With no arguments the
                // subtitle is left as it is.
                when (fragmentName) {
                    "recommended" -> {
                        binding.subtitleText.text = resources.getString(
                            R.string.explore_more_music_with_profiles,
                            resources.getString(R.string.you_may_like)
                        )
                        return
                    }

                    "tortenorCreation" -> {
                        binding.subtitleText.text = resources.getString(
                            R.string.explore_more_music_with_profiles,
                            resources.getString(R.string.tortenor_s_creation)
                        )
                        return
                    }

                    "popular" -> {
                        binding.subtitleText.text = resources.getString(
                            R.string.explore_more_music_with_profiles,
                            resources.getString(R.string.popular_text)
                        )
                        return
                    }

                    "Similar Song" -> {
                        binding.subtitleText.text = resources.getString(
                            R.string.explore_more_music_with_profiles,
                            resources.getString(R.string.similar_songs)
                        )
                        return
                    }
                }
            }
            binding.subtitleText.gone()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Visibility of the action button follows AppData.isEnabled every time the view is
        // created.
        if (!AppData.isEnabled) {
            binding.actionButton.gone()
        } else {
            binding.actionButton.visible()
        }

        playMusicViewModel.profileWithTortenorTunes.value = null  // reset the value.
        // Horizontal layout for the profile list. The header and the list start hidden below.
        val layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.headerText.gone()
        binding.recyclerView.gone()
        val args = arguments
        if (args != null) {
            // This fragment needs arguments carrying a "data" list. The !! throws if the key is
            // absent, and without any arguments songList is never assigned before it is read
            // below.
            songList = args.getParcelableArrayList("data")!!
            // getInt defaults to 0 when "position" is absent, so the first song is shown.
            currentPosition = args.getInt("position")
        }

        val adapter = ImagePagerAdapter(songList)
        binding.viewPager.adapter = adapter
        // The jump happens without smooth scrolling and before the page callback is registered.
        // For that reason the first song is bound by the explicit bindSong call further down, not
        // by onPageSelected.
        binding.viewPager.setCurrentItem(currentPosition, false)

        // Register a page change callback to handle song changes
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Pauses any playing track before binding the new page. The player can throw
            // IllegalStateException in a wrong state, which is caught so that the seek loop is
            // still stopped and the new song still bound.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                try {
                    if (mediaPlayer?.isPlaying == true) {
                        mediaPlayer?.pause()
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                handler.removeCallbacks(updateSeekBarRunnable)
                bindSong(songList[position])
            }
        })

        // Set page transformer
        binding.viewPager.setPageTransformer(CallbackDispatcher(4))
        // Keeps one neighbouring page built on each side of the current one.
        binding.viewPager.offscreenPageLimit = 1

        // Bind the initial song
        bindSong(songList[currentPosition])

        // Set up click listeners
        binding.cardView.setOnClickListener(FragmentClickHandler(this, 4))

        binding.shuffleButton.setOnClickListener(ViewActionClickListener(this, 4))
        binding.muteButton.setOnClickListener(ActionClickListener2(this, 1))
        binding.nextButton.setOnClickListener(ProfileActionClickListener(this, 3))
        binding.previousButton.setOnClickListener(MixedFragmentClickListener(this, 2))
        binding.playButton.setOnClickListener(FragmentActionClickListener2(this, 4))

        // Set up a listener to update the time when the user drags the SeekBar
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek the player. Updates made by updateSeekBarRunnable
                // arrive with fromUser false, so they do not seek back into the player. While
                // paused a drag only changes the time text; for example, progress 65000 shows
                // "01:05".
                if (fromUser) {
                    try {
                        if (mediaPlayer?.isPlaying == true) {
                            mediaPlayer!!.seekTo(progress)
                        }
                    } catch (e: IllegalStateException) {
                        Timber.tag("PlayMusicWithLyricsFragment").d("Error seeking to progress: ${e.message}")
                    }
                    binding.timeText.text = formatTime(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

    }

    @SuppressLint("SetTextI18n")
    fun bindSong(data: GetOwnSongData) {
        // Returns early when the fragment has no view or is detached, so calls that arrive after
        // the view is gone do not touch binding.
        if (view == null || !isAdded) return

        val playerBinding = binding
        // The play button is hidden and the loading animation shown and started while the new song
        // is set up.
        playerBinding.playButton.gone()
        playerBinding.animationView.visible()
        val title = data.title
        playerBinding.labelText.text = title
        playerBinding.durationText.text = data.compliment
        playerBinding.statusText.text = data.lyrics
        playerBinding.infoText.text = data.mood

        playerBinding.animationView.playAnimation()

        playerBinding.titleText.text = resources.getText(R.string.empty_text)
        playerBinding.timeText.text = resources.getText(R.string.empty_text)

        // Reset the seek bar when the song changes
        playerBinding.seekBar.progress = 0
        // Any title animation left from the previous song is stopped before the label is reset.
        titleAnimator?.cancel()
        titleAnimator = null

        // Reset label text state
        binding.labelText.apply {
            // Translation, alpha, size and gravity are put back to their defaults, so a previous
            // animation cannot leave the new title shifted or faded.
            translationX = 0f
            alpha = 1f
            clearAnimation()
            val params = layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
            gravity = Gravity.CENTER
            text = data.title
            requestLayout()
            invalidate()
        }

        // Only titles of 25 or more characters get SurfaceSetupRunnable. Posting it to the label
        // makes it run after the label has laid out its new text. A 24-character title stays
        // centred and still.
        if (data.title.length >= 25) {
            binding.labelText.post(SurfaceSetupRunnable(1, this, data))
        }

        // Load the album art and set it as the background
        Glide.with(this)
            .load(data.image_url)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(80, 1)))
            .placeholder(R.color.bg_music_note)
            .into(object : ViewTarget<RelativeLayout, Drawable>(playerBinding.contentLayout) {
                // The blurred art becomes the background of contentLayout rather than an
                // ImageView's content, which is why a ViewTarget over that layout is used. The
                // placeholder colour shows until the image loads.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    playerBinding.contentLayout.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // No need to handle post removal
                }
            })

        // Posted on a new main-thread Handler rather than handler, so the removeCallbacks calls in
        // onPause and onDestroy do not cancel it. Every bindSong call schedules another one.
        Handler(Looper.getMainLooper()).postDelayed(
            MusicTaskRunnable(0, this, data), 5000
        ) // 5 seconds delay

        // Button enablement by position: with a single song both buttons are disabled at position
        // 0. With three songs, position 2 enables previous and disables next, and position 1
        // enables both.
        if (currentPosition == 0) {
            binding.previousButton.isEnabled = false
            binding.nextButton.isEnabled = songList.size > 1
        } else if (currentPosition == songList.size - 1) {
            binding.previousButton.isEnabled = true
            binding.nextButton.isEnabled = false
        } else {
            binding.previousButton.isEnabled = true
            binding.nextButton.isEnabled = true
        }

        // The tint follows the enabled state just set, appColor_light when enabled and off_white
        // when disabled, so each button looks the way it acts.
        if (playerBinding.previousButton.isEnabled) {
            playerBinding.previousButton.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.appColor_light
                )
            )
        } else {
            playerBinding.previousButton.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.off_white
                )
            )
        }

        if (playerBinding.nextButton.isEnabled) {
            binding.nextButton.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.appColor_light
                )
            )
        } else {
            playerBinding.nextButton.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.off_white
                )
            )
        }

    }

    // Handler to update the SeekBar and time text
    val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 500 ms only while the player is playing or looping. Once the player
     * stops, is released or throws IllegalStateException, the loop ends and stays ended until the
     * runnable is posted again.
     */
    val updateSeekBarRunnable = object : Runnable {
        override fun run() {
            mediaPlayer?.let {
                try {
                    if (it.isPlaying || it.isLooping) {
                        // Progress is set in milliseconds, the same unit that onProgressChanged
                        // passes to seekTo.
                        binding.seekBar.progress = it.currentPosition
                        binding.timeText.text = formatTime(it.currentPosition)
                        handler.postDelayed(this, 500) // Update every 500ms
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Function to update the control icon state
    fun updateControlIcon(controlType: Int, isEnabled: Boolean) {
        // Type 1 picks a shuffle icon and type 2 a volume or mute icon, each by isEnabled. Any
        // other type gives null.
        val drawable: Drawable? = when (controlType) {
            1 -> if (isEnabled) ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_shuffle_enabled
            ) else ContextCompat.getDrawable(requireContext(), R.drawable.ic_shuffle_disabled)
            2 -> if (isEnabled) ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_play_volume
            ) else ContextCompat.getDrawable(requireContext(), R.drawable.ic_mute_volume)

            else -> null
        }
        // Only types 1 and 2 change a button, so other values leave both icons as they were.
        when (controlType) {
            1 -> binding.shuffleButton.setImageDrawable(drawable)
            2 -> binding.muteButton.setImageDrawable(drawable)
        }
    }

    // Helper function to format time from milliseconds to "00:00"
    companion object {
        /**
         * Integer division drops partial seconds, and minutes are not capped at 59. For example,
         * 125999 ms becomes 125 s and "02:05", and 3600000 ms becomes "60:00".
         */
        fun formatTime(milliseconds: Int): String {
            val totalSeconds = milliseconds / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            return String.format("%02d:%02d", minutes, seconds) // Format the time
        }
    }

    /**
     * Implemented so this fragment can serve as the ProfileWithTortenorTuneAdapter's listener.
     * Taps and actions on profile items have no effect on this screen.
     */
    override fun onItemClick(detailed: Detailed, position: Int, tuneType: Int) {
        // nothing to do
    }

    override fun onItemAction(
        view: View,
        position: Int,
        userPosition: Int,
        userdata: Detailed,
        streamUrl: String,
        playPause: Boolean
    ) {
        // nothing to do
    }

}
