/*
 * Plays songs from a swipeable pager and shows each song's title, lyrics, mood and blurred cover,
 * plus a grid of similar songs fetched through a view model. onViewCreated reads the song list and
 * start position from the arguments, and onStart then indexes that list, so onStart relies on
 * onViewCreated having run first. Each page change goes through updateSongUi, which redraws the
 * texts, cover, title scroll and previous/next state for the chosen song. A MediaPlayer and a
 * main-thread Handler drive the seek bar: updateSeekBarRunnable re-posts itself every 500 ms while
 * playback runs, and it is removed on page change, pause and destroy. Button clicks go to separate
 * listener objects that receive this fragment and an integer code.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.ui.adapter.ItemClickListenerSong
import com.tortenor.dating.ui.adapter.SimilarSongListAdapter
import com.tortenor.dating.ui.fragment.ActionClickListener
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.ClickActionListener
import com.tortenor.dating.ui.fragment.FragmentActionListener
import com.tortenor.dating.ui.fragment.FragmentActionListener2
import com.tortenor.dating.ui.fragment.FragmentClickListener
import com.tortenor.dating.ui.fragment.FragmentClickListener2
import com.tortenor.dating.ui.fragment.FragmentClickListener3
import com.tortenor.dating.ui.fragment.ImagePagerAdapter
import com.tortenor.dating.ui.fragment.ViewClickDispatcher
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.Util
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.PlayMusicWithLyricsViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import app.binding.PlayerLayoutBinding
import app.ui.effects.PageScaleTransformer
import java.util.Locale
import kotlin.jvm.internal.Ref
import jp.wasabeef.glide.transformations.BlurTransformation
import timber.log.Timber

class PlayMusicWithLyricsFragment : BaseFragment<PlayerLayoutBinding>(), ItemClickListenerSong {

    /**
     * Filled from the "data" argument in onViewCreated; every index into it, including those in
     * onStart, assumes that has already happened.
     */
    lateinit var songList: ArrayList<GetOwnSongData>
    /**
     * Index of the song shown in the pager; it starts from the "position" argument, onPageSelected
     * updates it, and it decides which of previous and next are enabled.
     */
    var currentIndex: Int = 0
    /**
     * onDestroy releases the player and sets this back to null, so each use goes through a null
     * check.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Runs updateSeekBarRunnable on the main thread, where the views it touches have to be
     * updated.
     */
    val handler = Handler(Looper.getMainLooper())

    var isPrepared = false
    var isRepeating = false

    private lateinit var aiMusicRepository: AiMusicRepository
    private lateinit var playMusicWithLyricsViewModel: PlayMusicWithLyricsViewModel
    private lateinit var factory: ViewModelFactory<PlayMusicWithLyricsViewModel>
    private var similarSongAdapter: SimilarSongListAdapter? = null


    /**
     * Set true in onCreate and false in onDestroy; onPause checks it before touching the binding.
     */
    private var isViewReady = false
    var fragmentType = ""
    /**
     * Scroll animation for long titles, kept here so updateSongUi can cancel the previous one and
     * TitleAnimatorListener can clear it after two loops.
     */
    var titleAnimator: ObjectAnimator? = null

    /**
     * Copies the player position into the seek bar and the elapsed-time text, then re-posts itself
     * 500 ms later; the loop ends once the player is null or neither playing nor looping.
     */
    val updateSeekBarRunnable = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            try {
                if (player.isPlaying || player.isLooping) {
                    binding.seekBar.progress = player.currentPosition
                    binding.footerText.text = formatTime(player.currentPosition)
                    handler.postDelayed(this, 500)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Turns milliseconds into mm:ss using whole seconds and dropping the remainder: 125400 ms
         * gives 125 s, which formats as 02:05. Minutes are not capped at 59, so 3725000 ms gives
         * 62:05.
         */
        fun formatTime(position: Int): String {
            val totalSeconds = position / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            return String.format("%02d:%02d", minutes, seconds)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PlayerLayoutBinding {
        return PlayerLayoutBinding.inflate(inflater, container)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The back callback is always enabled; it runs onDestroy to release the player and stop
        // seek bar updates, then pops the navigation stack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded) {
                    onDestroy()
                    findNavController().navigateUp()
                }
            }
        }
        if (isAdded) {
            // Registering with this fragment as the lifecycle owner removes the callback
            // automatically when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "")
        val appDatabase = AppDatabase(requireContext())
        aiMusicRepository = AiMusicRepository()
        val sharedViewModel =
            ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        // The provider is scoped to the activity, so this fragment and any later instance of it on
        // the same activity share one view model instance.
        factory = ViewModelFactory {
            PlayMusicWithLyricsViewModel(aiMusicRepository,)
        }
        playMusicWithLyricsViewModel =
            ViewModelProvider(
                requireActivity(),
                factory
            )[PlayMusicWithLyricsViewModel::class.java]

        isViewReady = true
    }

    /**
     * Releasing the player and removing the pending seek bar callbacks keeps the runnable from
     * running against a released or null player.
     */
    override fun onDestroy() {
        super.onDestroy()
        isViewReady = false
        mediaPlayer?.release()
        mediaPlayer = null
        handler.removeCallbacks(updateSeekBarRunnable)
        handler.removeCallbacks(updateSeekBarRunnable)
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
        handler.removeCallbacks(updateSeekBarRunnable)
        // After pausing, the play button is reset to a fixed drawable resource, and only while the
        // view flag is still set.
        if (isViewReady) binding.playButton.setImageResource(2131232747)
    }

    override fun onStart() {
        super.onStart()
        // Both requests key the similar-song lookup on the first word of the current song's mood,
        // lower-cased with Locale.ROOT so the key does not change with the device language.
        playMusicWithLyricsViewModel.restartSimilarSongList(
            Util.firstWord(songList[currentIndex].mood).lowercase(Locale.ROOT)
        )
        // Removing the old observers first keeps repeated onStart calls from stacking duplicate
        // observers on the same view lifecycle.
        playMusicWithLyricsViewModel.allSongListView.removeObservers(viewLifecycleOwner)
        playMusicWithLyricsViewModel.allSongListView.observe(viewLifecycleOwner) { res ->
            if (res == null) return@observe
            // Only status 1 goes on to observe ownSongsView; any other status hides timeText, and
            // so does an empty or null song list.
            when (res.status) {
                1 -> {
                    playMusicWithLyricsViewModel.ownSongsView.removeObservers(viewLifecycleOwner)
                    playMusicWithLyricsViewModel.ownSongsView.observe(viewLifecycleOwner) { songs ->
                        if (songs.isNullOrEmpty()) {
                            setGone(binding.timeText)
                        } else {
                            // The adapter is created once and reused, so later emissions only
                            // replace its data.
                            if (similarSongAdapter == null) {
                                similarSongAdapter = SimilarSongListAdapter(requireActivity(),"musicPlay",this)
                                binding.recyclerView.adapter = similarSongAdapter
                            }
                            // The new songs are assigned to the adapter's songList field and also
                            // passed to submitList, so both hold the latest list.
                            similarSongAdapter!!.songList = (songs as MutableList<GetOwnSongData>?)!!
                            similarSongAdapter!!.notifyDataSetChanged()
                            similarSongAdapter!!.submitList(songs)
                        }
                    }
                }
                else -> setGone(binding.timeText)
            }
        }

        playMusicWithLyricsViewModel.getSimilarSongList(
            Util.firstWord(songList[currentIndex].mood).lowercase(Locale.ROOT)
        )
        // The subtitle uses one format string with a label chosen by fragmentName; any other name
        // falls back to the "mood" argument, or to an empty string when that is missing.
        if (arguments != null) {
            when (requireArguments().getString("fragmentName")) {
                "popular" -> binding.subtitleText.text = resources.getString(2132018479, resources.getString(2132018487))
                "recommended" -> binding.subtitleText.text = resources.getString(2132018479, resources.getString(2132018546))
                "my" -> binding.subtitleText.text = resources.getString(2132018479, resources.getString(2132018351))
                "tortenorCreation" -> binding.subtitleText.text = resources.getString(2132018479, resources.getString(2132017926))
                "Similar Song" -> binding.subtitleText.text = resources.getString(2132018479, resources.getString(2132018682))
                else -> binding.subtitleText.text = resources.getString(
                    2132018479,
                    requireArguments().getString("mood", "")
                )
            }
            // fragmentType is stored on the fragment and also decides whether the close button is
            // shown below.
            fragmentType = requireArguments().getString("fragmentType", "")
            // The close button label is formatted with the "name" argument, and an empty string is
            // used when that is missing.
            binding.closeButton.text = resources.getString(
                2132018660,
                requireArguments().getString("name", "")
            )
            // The close button is shown only for the four profile fragment types and hidden for
            // every other value, including an empty one.
            when (fragmentType) {
                "likeProfile" -> setVisible(binding.closeButton)
                "flutrrtunesProfile" -> setVisible(binding.closeButton)
                "swipeProfile" -> setVisible(binding.closeButton)
                "selectiveProfile" -> setVisible(binding.closeButton)
                else -> setGone(binding.closeButton)
            }
        }
        binding.closeButton.setOnClickListener(FragmentActionListener2(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Similar songs are laid out three per row.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.layoutManager = layoutManager

        // The action button's visibility follows a global flag that is read each time the view is
        // created.
        if (AppData.isActionButtonVisible)
            setVisible(binding.actionButton)
        else
            setGone(binding.actionButton)

        arguments?.let {
            // The "data" list must be present, because !! throws when it is missing.
            songList = it.getParcelableArrayList("data")!!
            currentIndex = it.getInt("position")
        }

        val adapter = ImagePagerAdapter(songList)
        binding.viewPager.adapter = adapter
        // Passing false skips the scroll animation, so the pager opens directly on the chosen
        // song.
        binding.viewPager.setCurrentItem(currentIndex, false)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swiping to another page pauses the current track and stops seek bar updates before
            // redrawing for the new song; the player itself is kept.
            override fun onPageSelected(position: Int) {
                currentIndex = position
                if (mediaPlayer != null) {
                    try {
                        if (mediaPlayer!!.isPlaying) mediaPlayer!!.pause()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                handler.removeCallbacks(updateSeekBarRunnable)
                updateSongUi(songList[position])
            }
        })

        binding.viewPager.setPageTransformer(PageScaleTransformer())
        // One page on each side of the current one stays attached.
        binding.viewPager.offscreenPageLimit = 1
        // The page callback was registered after setCurrentItem, so the first song's UI has to be
        // drawn here explicitly.
        updateSongUi(songList[currentIndex])

        // Each control passes its click to a listener object built with this fragment and an
        // integer code.
        binding.cardView.setOnClickListener(FragmentClickListener3(this, 3))

        binding.shuffleButton.setOnClickListener(FragmentActionListener(this, 3))

        binding.muteButton.setOnClickListener(ActionClickListener(this, 2))

        binding.nextButton.setOnClickListener(ClickActionListener(this, 2))

        binding.previousButton.setOnClickListener(ViewClickDispatcher(this, 3))

        binding.playButton.setOnClickListener(FragmentClickListener2(this, 2))

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags reach the player, because progress set by updateSeekBarRunnable
                // arrives with fromUser false and is ignored here, so the two never feed each
                // other.
                if (fromUser) {
                    try {
                        // The seek happens only while the player is playing, but the elapsed-time
                        // text follows the thumb in every case.
                        mediaPlayer?.let { mp ->
                            if (mp.isPlaying) mp.seekTo(progress)
                        }
                    } catch (e: IllegalStateException) {
                        Timber.tag("PlayMusicWithLyricsFragment")
                        Timber.d("Error seeking to progress: ${e.message}")
                    }
                    binding.footerText.text = formatTime(progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.actionButton.setOnClickListener(FragmentClickListener(this, 2))


    }

    /**
     * Opens this same destination with the tapped similar list. It carries name, senduidmusic,
     * fragmentType and positionToRemove over from the current arguments and sets fragmentName to
     * "Similar Song" so the subtitle uses that label.
     */
    override fun onSongClick(similarSongList: List<GetOwnSongData>, position: Int, fragmentName: String) {
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putParcelableArrayList("data", ArrayList(similarSongList))
        bundle.putString("name", requireArguments().getString("name"))
        bundle.putString("senduidmusic", requireArguments().getString("senduidmusic"))
        bundle.putString("fragmentType", requireArguments().getString("fragmentType"))
        bundle.putInt("positionToRemove", requireArguments().getInt("positionToRemove"))
        bundle.putString("fragmentName", "Similar Song")
        // onDestroy runs before navigating, so the player is released and seek bar updates stop
        // before the new instance starts.
        onDestroy()
        navigateTo(R.id.playMusicWithLyricsFragment, bundle)
    }

    /**
     * Redraws the texts, cover background, title scroll and navigation buttons for one song; it
     * returns early when the view is gone or the fragment is detached, so late calls do nothing.
     */
    fun updateSongUi(track: GetOwnSongData) {
        if (view == null || !isAdded) return
        // The play button is hidden and the loading animation is shown and started; this method
        // never reverses that.
        setGone(binding.playButton)
        setVisible(binding.animationView)
        val ui = binding
        val coverUrl = track.image_url
        ui.labelText.text = track.title
        ui.durationText.text = track.compliment
        ui.statusText.text = track.lyrics
        ui.infoText.text = track.mood
        ui.animationView.playAnimation()
        // The title and the elapsed-time footer both start from the same fixed string resource,
        // and the seek bar goes back to zero for the new song.
        binding.titleText.text = resources.getText(2132017264)
        binding.footerText.text = resources.getText(2132017264)
        binding.seekBar.progress = 0

        // Stop any running animation before reconfiguring
        titleAnimator?.cancel()
        titleAnimator = null

        // The label is returned to its resting state (no offset, full alpha, wrap-content,
        // centred), so a half-finished scroll from the previous song cannot leave it shifted.
        val label = binding.labelText
        label.translationX = 0f
        label.alpha = 1f
        label.clearAnimation()
        label.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        label.gravity = Gravity.CENTER
        label.text = track.title
        label.requestLayout()
        label.invalidate()


        // Scroll long titles
        if (track.title.length >= 25) {
            // Posting waits for layout so that label.width is measured. The animator then slides
            // the label left by its own width, so a 600 px label moves from 0 to -600, and it
            // repeats until TitleAnimatorListener cancels it.
            binding.labelText.post {
                // A fresh counter is shared with the listener for each song, so every long title
                // gets its own count of loops.
                val loops = Ref.IntRef()
                titleAnimator = ObjectAnimator.ofFloat(label, View.TRANSLATION_X, 0f, -label.width.toFloat()).apply {
                    repeatCount = ValueAnimator.INFINITE
                    addListener(TitleAnimatorListener(loops, this@PlayMusicWithLyricsFragment))
                    start()
                }
            }
        }

        // The cover is loaded with a blur and set as the background of contentLayout through
        // SongCoverTarget, with a colour resource as the placeholder.
        val target = SongCoverTarget(binding, binding.contentLayout)
        val request = Glide
            .with(this)
            .load(coverUrl)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(80, 1)))
            .placeholder(2131100643)

        request.into(target)
        Handler(Looper.getMainLooper()).postDelayed({
        }, 5000)

        // The first index disables previous and enables next only when there are at least two
        // songs; the last index disables next; any other index enables both. A one-song list
        // matches the first branch, so both buttons end up disabled.
        when (currentIndex) {
            0 -> {
                binding.previousButton.isEnabled = false
                binding.nextButton.isEnabled = songList.size > 1
            }
            songList.size - 1 -> {
                binding.previousButton.isEnabled = true
                binding.nextButton.isEnabled = false
            }
            else -> {
                binding.previousButton.isEnabled = true
                binding.nextButton.isEnabled = true
            }
        }

        // Enabled and disabled buttons are tinted with two fixed colour resources, so their state
        // is visible.
        if (binding.previousButton.isEnabled) {
            binding.previousButton.setColorFilter(ContextCompat.getColor(requireContext(), 2131100553))
        } else {
            binding.previousButton.setColorFilter(ContextCompat.getColor(requireContext(), 2131099881))
        }
        if (binding.nextButton.isEnabled) {
            binding.nextButton.setColorFilter(ContextCompat.getColor(requireContext(), 2131100553))
        } else {
            binding.nextButton.setColorFilter(ContextCompat.getColor(requireContext(), 2131099881))
        }
    }


    /**
     * Swaps the icon of shuffle (action 1) or mute (action 2) between its active and inactive
     * drawable; any other code changes nothing.
     */
    fun setControlIcon(action: Int, active: Boolean) {
        when (action) {
            1 -> binding.shuffleButton.setImageDrawable(
                if (active) ContextCompat.getDrawable(
                    requireContext(), 2131232683
                ) else ContextCompat.getDrawable(
                    requireContext(), 2131232682
                )
            )

            2 -> binding.muteButton.setImageDrawable(
                if (active) ContextCompat.getDrawable(
                    requireContext(), 2131232741
                ) else ContextCompat.getDrawable(
                    requireContext(), 2131232740
                )
            )

        }
    }

}
