/*
 * Runs the screen for sending a chosen song to another user over a swipeable background, with an
 * optional GIF and a count of remaining AI music sends. onCreate builds the repositories and
 * activity-scoped view models, and onViewCreated uses them, so that order is required.
 * onViewCreated observes three LiveData streams (user counters, the background and GIF list, the
 * send result), then starts the background fetch and reads the song from the arguments. The click
 * listeners and GifSelectionHandler get this fragment itself and read or write its public fields,
 * such as selectedGif, selectedBackground, mediaPlayer and bottomSheet.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.binding.PagerLayoutBinding
import core.CardPageTransformer
import transform.StackPageTransformer
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.adapter.BackgroundPagerAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.BottomSheetGIFLayoutFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.viewmodel.TortenorSelectViewModel
import com.tortenor.dating.viewmodel.MainProfileViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.SendSongViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import timber.log.Timber
import unnamed.DialogActionClickListener
import unnamed.SongActionClickListener

class SendMusicToUserFragment :
    BaseFragment<PagerLayoutBinding>() {

    private lateinit var appDatabase: AppDatabase

    /**
     * Activity-scoped, so other screens in the same activity share it; a successful send calls
     * setVisible(false) on it.
     */
    lateinit var sharedViewModel: SharedViewModel

    private lateinit var userViewModel: UserViewModel

    private lateinit var userRepository: UserRepository

    private lateinit var userFactory: ViewModelFactory<UserViewModel>

    private lateinit var tortenorSelectViewModel: TortenorSelectViewModel
    /**
     * The factory only matters the first time the view model is requested in this activity; later
     * requests get the existing instance.
     */
    private lateinit var tortenorSelectFactory: ViewModelFactory<TortenorSelectViewModel>
    private lateinit var mainProfileViewModel: MainProfileViewModel;

    private lateinit var aiMusicRepository: AiMusicRepository
    lateinit var sendSongViewModel: SendSongViewModel
    private lateinit var factory: ViewModelFactory<SendSongViewModel>
    lateinit var phonePeViewModel: PhonePeViewModel
    /**
     * GifSelectionHandler dismisses this sheet after every pick, so it must be assigned before a
     * GIF can be chosen, or that call throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheet: BottomSheetGIFLayoutFragment

    /**
     * Stays null until a background response with status 1 arrives.
     */
    var gifList: ArrayList<String>? = null

    private lateinit var backgroundList: ArrayList<String>

    /**
     * Assigned only from onPageSelected, so reading it before any page is selected throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedBackground: String

    /**
     * Starts empty and is overwritten by GifSelectionHandler with each picked entry, including the
     * one at position 0.
     */
    var selectedGif: String = ""

    /**
     * Read by the send-result observer, so it must be set before a successful send result arrives.
     */
    lateinit var fragmentType: String

    /**
     * Sum of the paid and free counts from mtState, shown in counterText.
     */
    var aiMusicCount = 0
    /**
     * True from onCreate to onDestroy; onPause only changes the button icon while it is true.
     */
    private var isActive: Boolean = false; // Track if fragment is active

    /**
     * The callback is registered with this fragment as its lifecycle owner, so the dispatcher
     * drops it once the fragment is destroyed; back then navigates up.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Add the back press callback when fragment is attached
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        if (isAdded) {
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    /**
     * A MediaPlayer instance used for audio playback in the fragment.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Filled in onCreate from the "uid" preference, with an empty default.
     */
    lateinit var userId: String
    lateinit var songId: String
    lateinit var songUrl: String
    lateinit var songTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId =
            TortenorApplication.prefs.sharedPreferences.getString(
                "uid",
                "",
            ).toString()
        appDatabase = AppDatabase(requireContext())
        userRepository = UserRepository(appDatabase)
        userFactory = ViewModelFactory { UserViewModel(userRepository) }
        // Activity-scoped providers here share state with other fragments in the same activity.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        userViewModel =
            ViewModelProvider(requireActivity(), userFactory).get(UserViewModel::class.java)
        mainProfileViewModel =
            ViewModelProvider(requireActivity()).get(MainProfileViewModel::class.java);
        userRepository = UserRepository(appDatabase)
        tortenorSelectFactory = ViewModelFactory { TortenorSelectViewModel(userRepository) }
        tortenorSelectViewModel =
            ViewModelProvider(requireActivity(), tortenorSelectFactory).get(
                TortenorSelectViewModel::class.java,
            )
        aiMusicRepository = AiMusicRepository()
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        factory = ViewModelFactory { SendSongViewModel(aiMusicRepository) }
        sendSongViewModel =
            ViewModelProvider(
                requireActivity(),
                factory,
            ).get(SendSongViewModel::class.java)
        phonePeViewModel =
            ViewModelProvider(requireActivity()).get(PhonePeViewModel::class.java)

        isActive = true // Mark fragment as active
    }

    /**
     * Releasing frees the player's native resources; nulling lets the later safe calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        isActive = false // Mark fragment as inactive
        // Stop and release MediaPlayer
        mediaPlayer?.release() // Release the MediaPlayer
        mediaPlayer = null // Set to null to avoid memory leaks
    }

    /**
     * onPause comes before the view is destroyed, so binding is still valid when the icon is reset
     * here.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause() // Pause the MediaPlayer when leaving the fragment
        if (isActive) {
            binding.nextButton.setImageResource(R.drawable.baseline_music_video_24)
        }
    }

    @SuppressLint("SuspiciousIndentation", "SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        userViewModel.mtState.observe(viewLifecycleOwner) { mt ->
            if (mt != null) {
                mt.B1!!
                mt.B2!!
                mt.B3!!
                // Update UI elements with the user data
                aiMusicCount = mt.paidAiMusic + mt.freeAiMusic
                binding.counterText.text = aiMusicCount.toString()
            }
        }

        // The adapter is created only when the pager has none, so repeated emissions while the
        // same view is alive reuse the first adapter and its page callback.
        sendSongViewModel.quoteeListView.observe(viewLifecycleOwner) { response ->
            if (response?.status == 1) {
                gifList = response.gif
                backgroundList = response.background
                if (binding.pager.adapter == null) {
                    val backgroundPagerAdapter =
                        BackgroundPagerAdapter(
                            this,
                            backgroundList,
                        )

                    // Attach the adapter to the ViewPager2
                    binding.pager.adapter = backgroundPagerAdapter
                    val backgroundPagerAdapter2 =
                        BackgroundPagerAdapter(this, backgroundList)
                    binding.pager.registerOnPageChangeCallback(
                        object : ViewPager2.OnPageChangeCallback() {
                            // Both adapters are built from the same backgroundList, so indices
                            // line up: swiping to page 2 sets selectedBackground to
                            // backgroundList[2].
                            override fun onPageSelected(position: Int) {
                                selectedBackground =
                                    backgroundPagerAdapter2.backgrounds[position]
                            }
                        },
                    )
                }
            }
        }

        // On status 1 this hides the shared view, lowers the stored count and reposts it, logs
        // "love_quote_send", then leaves the screen.
        sendSongViewModel.sendSongResultView.observe(viewLifecycleOwner) { it ->
            if (it?.status == 1) {
                sharedViewModel.setVisible(false)
                val a = userViewModel.mtState.value
                a?.decrementLoveQuoteCount()
                userViewModel.mtState.postValue(a!!)
                val analytics = Analytics()
                analytics.logEvent("love_quote_send")
                // Clearing the stored result keeps LiveData from delivering the same success again
                // when a new view observes it, which would repeat the decrement and the
                // navigation.
                sendSongViewModel.sendSongResult.value = null;
                // "swipeProfile" removes the swiped profile and returns to the main profile
                // screen; any other type resets the select view model and returns to its screen.
                if (fragmentType == "swipeProfile") {
                    // Bundle.getInt gives 0 when the key is missing, so this is null only when
                    // there are no arguments at all; in that case nothing is removed.
                    val positionToRemove = arguments?.getInt("positionToRemove");
                    if (positionToRemove != null) {
                        Timber.tag("positiontoremove");
                        Timber.d(positionToRemove.toString())
                        mainProfileViewModel.removeProfileAt(positionToRemove);
                    }
                    navigateTo(R.id.mainProfileFragment, null);
                } else {
                    tortenorSelectViewModel?.reset();
                    navigateTo(R.id.tortenorSelectFragment, null);
                }
            }
        }
        // Called after the observers are registered, so its result reaches the background observer
        // above.
        sendSongViewModel.getMusicBackgroundAndGif()
        if (arguments != null) {
            requireArguments().getInt("position")
            // The "name" argument fills the placeholder in the ai_convert string.
            binding.subtitleText.text =
                resources.getString(
                    R.string.ai_convert,
                    requireArguments().getString("name"),
                )
            songTitle =
                requireArguments().getString("title", "")
            songId = requireArguments().getString("id", "")
            songUrl = requireArguments().getString("url", "")
            Timber.tag("name==2=>")
            Timber.d(requireArguments().getString("name"))
        }
        binding.pageText.text = songTitle

        // Each listener gets this fragment and an int code, so it acts on the fragment's public
        // state and binding.
        val songFragmentClickListener = SongFragmentClickListener(this, 0)
        binding.cardLayout.setOnClickListener(songFragmentClickListener)
        binding.pager.setPageTransformer(CardPageTransformer())
        binding.pager.setPageTransformer(StackPageTransformer())
        // Keeps one page on each side of the current page laid out, so the stacked neighbours are
        // ready to show during a swipe.
        binding.pager.offscreenPageLimit = 1

        val songActionClickListener = SongActionClickListener(this, 5)
        binding.actionButton.setOnClickListener(songActionClickListener)

        val dialogActionClickListener = DialogActionClickListener(this, 5)
        binding.previousButton.setOnClickListener(dialogActionClickListener)

        val musicActionClickListener = MusicActionClickListener(this, 1)
        binding.nextButton.setOnClickListener(musicActionClickListener)
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PagerLayoutBinding = PagerLayoutBinding.inflate(inflater, container, false)
}
