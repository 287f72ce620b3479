/*
 * Shows a song-preview bottom sheet that plays one entry from a list of songs passed in through
 * fragment arguments, lets the user step between entries, and offers send, re-create and create
 * actions. The companion factory packs the list, index and flags into a Bundle; onCreate reads
 * them back, and onViewCreated binds views, starts async audio preparation and wires the
 * listeners. Stepping to another song changes position and getOwnSongData, then calls
 * updateControls, which releases the old MediaPlayer and prepares a new one. A main-thread Handler
 * reposts updateSeekBarRunnable while playing; onPause and onDestroyView stop it. The wasSent and
 * wasCancelled flags, set by the buttons, decide whether onDismiss redirects to the send-song
 * screen.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber

/**
 * Bottom sheet for previewing, navigating and managing songs.
 * It controls [MediaPlayer] playback and exposes actions for
 * sending, recreating, creating new songs and going back.
 */
class SongPlayPopupDialog : BottomSheetDialogFragment() {


    private lateinit var songImg: ImageView
    lateinit var playNext: ImageButton
    lateinit var playPrevious: ImageButton
    lateinit var playButton: ImageButton
    private lateinit var sendSongToUser: AppCompatButton
    private lateinit var createYourOwnSong: AppCompatButton
    private lateinit var reCreateSong: AppCompatButton

    private lateinit var createNewSong: AppCompatButton
    private lateinit var reCreateSongForOwnList: AppCompatButton

    private lateinit var createNewSongForOwnList: AppCompatButton
    lateinit var songLoaderLottie: LottieAnimationView


    /**
     * Read from the "fromCreateView" argument; it shows the back button and lets onDismiss
     * redirect.
     */
    private var fromCreateView: Boolean = false
    /**
     * Set by the send button so onDismiss skips its redirect after a deliberate send.
     */
    var wasSent: Boolean = false
    var wasCancelled: Boolean = false


    /**
     * Index into songDataList of the song on screen; the next and previous handlers change it by
     * one.
     */
    var position: Int = 0
    /**
     * Picks which action buttons are shown: 1 and 2 are handled in onViewCreated, and any other
     * value leaves the layout defaults.
     */
    private var path: Int = 0
    var mediaPlayer: MediaPlayer? = null
    /**
     * When true, index 0 of the list is not reachable through the previous button, and index 1
     * shows the newSong label.
     */
    private var ownCreation: Boolean = false
    var mood: String = ""
    var uid: String = ""
    lateinit var handler: Handler
    lateinit var seekBar: SeekBar
    private lateinit var startTime: TextView
    lateinit var endTime: TextView
    private lateinit var songName: TextView
    private lateinit var songMood: TextView
    private lateinit var newSong: TextView
    /**
     * Song currently shown and played; it must be assigned before onViewCreated reads it.
     */
    lateinit var getOwnSongData: GetOwnSongData

    lateinit var songDataList: List<GetOwnSongData>
    private lateinit var backBtn: ImageButton


    companion object {
        /**
         * Factory method used by callers to configure the preview sheet with song data,
         * navigation context, and action availability flags.
         */
        fun newInstance(
            data: ArrayList<GetOwnSongData>,
            position: Int,
            ownCreation: Boolean,
            path: Int,
            mood: String,
            uid: String,
            description: String,
            language: String,
            navArgs: Bundle,
            fromCreateView: Boolean
        ): SongPlayPopupDialog {
            val dialog = SongPlayPopupDialog()
            val args = Bundle().apply {
                // The list is copied into a new ArrayList, so later changes to the caller's list
                // do not reach the stored argument.
                putParcelableArrayList("data", ArrayList(data))
                putInt("position", position)
                putBoolean("ownCreation", ownCreation)
                putInt("path", path)
                putString("mood", mood)
                putString("uid", uid)
                // An empty receiver id is always stored here, although navArgs can still replace
                // it.
                putString("receiverUid", "")
                putString("description", description)
                putString("language", language)
                putBoolean("fromCreateView", fromCreateView)
            }

            // Navigation arguments are merged last, so any key in navArgs overwrites the same key
            // written above. The same bundle also carries the name, fragmentType and
            // positionToRemove keys that onViewCreated and onDismiss read.
            args.putAll(navArgs)
            dialog.arguments = args
            return dialog
        }

        /**
         * Converts milliseconds into a human-readable MM:SS string for UI labels.
         */
        fun formatTime(milliSeconds: Int): String {
            // Integer division drops partial units; for example, 125000 ms gives 125 s, then 2
            // minutes and 5 seconds, formatted as "02:05".
            val totalSeconds = milliSeconds / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            return String.format("%02d:%02d", minutes, seconds)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so the dialog built afterwards uses the
        // transparent rounded bottom-sheet theme.
        setStyle(STYLE_NORMAL, R.style.TransparentRoundedCornersBottomSheetDialog)
        super.onCreate(savedInstanceState)

        arguments?.let {
            position = it.getInt("position")
            ownCreation = it.getBoolean("ownCreation", ownCreation)
            mood = it.getString("mood", "")
            var description = it.getString("description", "")
            uid = it.getString("uid", "")
            val language = it.getString("language", "english")
            val receiverUid = it.getString("receiverUid", "")
            path = it.getInt("path", 0)
            fromCreateView = it.getBoolean("fromCreateView")

            // Precondition: callers must pass a non-empty list with position in range, because
            // getOwnSongData is only assigned here and is later read without a check.
            val data: List<GetOwnSongData> =
                it.getParcelableArrayList<GetOwnSongData>("data") ?: emptyList()
            if (data.isNotEmpty()) {
                getOwnSongData = data[position]
            }
            Timber.tag("ownCreationTag").d(ownCreation.toString())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet cannot be dismissed by back press or an outside tap, so it is left only
        // through its buttons or a navigation call.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_dialog_new_song, container, false)
    }

    /**
     * The player is released and cleared before the callbacks are removed; any runnable that still
     * fires sees a null player and stops reposting.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.release()
        mediaPlayer = null
        handler.removeCallbacks(updateSeekBarRunnable)


    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The redirect happens only when the sheet came from the create view and was closed
        // without a send or cancel action. It then opens the send-song destination, passing on the
        // caller's identifiers and positionToRemove.
        if (fromCreateView && !wasSent && !wasCancelled) {
            val userExitBundle = Bundle().apply {
                putString("name", requireArguments().getString("name"))
                putString("senduidmusic", requireArguments().getString("senduidmusic"))
                putString("fragmentType", requireArguments().getString("fragmentType"))
                requireArguments().putBoolean(
                    "fragmentHome",
                    requireArguments().getBoolean("fragmentHome", false)
                )
                putInt(
                    "positionToRemove",
                    requireArguments().getInt("positionToRemove")
                )
                putBoolean(
                    "fragmentHome",
                    requireArguments().getBoolean("fragmentHome", false)
                )
            }
            findNavController().navigate(
                R.id.fragmentSendSong,
                userExitBundle,
                null
            )
        }
    }

    /**
     * Pausing also stops the seek-bar polling and resets the icon to "play", so the next tap on
     * the button resumes playback.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
        handler.removeCallbacks(updateSeekBarRunnable)
        if (isAdded) {
            playButton.setImageResource(R.drawable.ic_play_filled)
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            WindowHelper.applyBackgroundColor(0, window)
        }

        val bottomSheet =
            dialog?.findViewById<View>(R.id.design_bottom_sheet)
        // WRAP_CONTENT together with STATE_EXPANDED makes the sheet open at its full content
        // height instead of a partial peek height.
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val behavior = BottomSheetBehavior.from(bottomSheet as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun prepareAudio(audioUrl: String) {

        // mediaPlayer is assigned even when the try block throws, so a failed player is still
        // released on the next song change or on view destruction.
        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(audioUrl)
                // Preparation runs asynchronously; playback controls are driven by the
                // SongPreparedListener, which receives this fragment and the new player.
                prepareAsync()
                setOnPreparedListener(SongPreparedListener(this@SongPlayPopupDialog, this@apply))
            } catch (e: Exception) {
                Timber.tag("SongPlayPopupDialog")
                    .d("Failed to set data source: ${e.message}")
                // On failure, the loader is stopped and the play button is shown again, so the
                // sheet is not left waiting on a loader that will never finish.
                songLoaderLottie.cancelAnimation()
                songLoaderLottie.setGone()
                playButton.setVisible()
            }
        }
    }

    /**
     * Copies the playback position in milliseconds to the seek bar and start label, and reposts
     * itself every 500 ms while a player exists. The play button starts it, and pausing or
     * destroying the view removes it.
     */
    val updateSeekBarRunnable = object : Runnable {
        override fun run() {
            mediaPlayer?.let { player ->
                seekBar.progress = player.currentPosition
                startTime.text = formatTime(player.currentPosition)
                handler.postDelayed(this, 500)
            }
        }
    }

    /**
     * Refreshes labels, navigation button state and artwork for the song at
     * [position], then releases the current player and prepares the song's audio.
     */
    fun updateControls() {
        // The play button is hidden and the loader shown until the new audio is prepared.
        playButton.setGone()
        newSong.setGone()
        songLoaderLottie.setVisible()
        songLoaderLottie.playAnimation()
        // For own creations, previous is enabled only from index 2 upward; for other lists, it is
        // enabled from index 1 upward.
        if (ownCreation) {
            // Disable if at first track, else enable
            playPrevious.isEnabled = position > 1
        } else {
            // Disable if at first track, else enable
            playPrevious.isEnabled = position > 0
        }
        // Disable if at last track, else enable
        playNext.isEnabled = position < songDataList.size - 1

        // With a single song, both arrows are hidden, so the position cases below never see a list
        // where index 0 is also the last index.
        if (songDataList.size == 1) {
            playPrevious.visibility = View.GONE
            playNext.visibility = View.GONE
        } else {
            Timber.tag("position-->,ownCreation")
                .d("$position , ${ownCreation}")
            // Example: an own-creation list of 4 at position 1 shows the newSong label, disables
            // previous and enables next because 1 < 3.
            if (ownCreation && position == 1) {
                newSong.setVisible()
                playPrevious.isEnabled = false
                playNext.isEnabled = position < songDataList.size - 1

            } else if (!ownCreation) {
                // For other lists, the enabled states depend on the position within the list.
                // Example: with 3 songs at position 2, previous is enabled and next is disabled.
                when (position) {
                    0 -> {
                        playPrevious.isEnabled = false
                        playNext.isEnabled = true
                    }

                    songDataList.size - 1 -> {
                        playPrevious.isEnabled = true
                        playNext.isEnabled = false
                    }

                    else -> {
                        playPrevious.isEnabled = true
                        playNext.isEnabled = true
                    }
                }
            }
        }
        // Each arrow is tinted to match its enabled state: green when enabled and grey when
        // disabled.
        if (playNext.isEnabled) {
            playNext.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.new_green
                )
            )
        } else {
            playNext.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_negative
                )
            )
        }
        if (playPrevious.isEnabled) {
            playPrevious.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.new_green
                )
            )
        } else {
            playPrevious.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_negative
                )
            )
        }

        songName.text = getOwnSongData.title
        songMood.text = getOwnSongData.mood
        Glide.with(songImg).load(getOwnSongData.image_url).placeholder(R.color.duddu_song)
            .into(songImg)

        // The old player is released before prepareAudio replaces the reference, so only one
        // player holds audio resources at a time.
        mediaPlayer?.release()
        prepareAudio(getOwnSongData.audio_url)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handler uses the main looper because the runnable changes views.
        handler = Handler(Looper.getMainLooper())
        playButton = view.findViewById(R.id.play_button)
        seekBar = view.findViewById(R.id.seekBar)
        startTime = view.findViewById(R.id.start_time)
        endTime = view.findViewById(R.id.end_time)
        songName = view.findViewById(R.id.songName)
        songMood = view.findViewById(R.id.songMood)
        songImg = view.findViewById(R.id.songImg)
        newSong = view.findViewById(R.id.newSong)
        playNext = view.findViewById(R.id.playNext)
        playPrevious = view.findViewById(R.id.playPrevious)


        sendSongToUser = view.findViewById(R.id.ownSongButton)
        createYourOwnSong = view.findViewById(R.id.createYourOwnSong)
        reCreateSong = view.findViewById(R.id.reCreateSong)
        createNewSong = view.findViewById(R.id.createNewSong)
        reCreateSongForOwnList = view.findViewById(R.id.reCreateSongForOwnList)
        createNewSongForOwnList = view.findViewById(R.id.createNewSongForOwnList)
        songLoaderLottie = view.findViewById(R.id.songLoaderLottie)
        backBtn = view.findViewById(R.id.backBtn)
        if (fromCreateView) {
            backBtn.setVisible()
        } else {
            backBtn.setGone()
        }

        // Outside the "maingridProfile" screen, the send button label is filled with the "name"
        // argument, or with an empty string when that argument is absent.
        if (requireArguments().getString("fragmentType") != "maingridProfile") {
            sendSongToUser.text =
                resources.getString(
                    R.string.sendSongToUser,
                    requireArguments().getString("name", "")
                )
        }

        songName.text = getOwnSongData.title
        songMood.text = getOwnSongData.mood
        Glide.with(songImg).load(getOwnSongData.image_url).placeholder(R.drawable.duddu_song_png)
            .into(songImg)
        // songDataList is filled only here and is needed by the arrow handlers and updateControls;
        // the first song's labels and audio come from getOwnSongData, which onCreate assigned.
        songDataList = arguments?.getParcelableArrayList("data") ?: emptyList()
        playButton.setGone()
        songLoaderLottie.playAnimation()
        songLoaderLottie.setVisible()
        prepareAudio(getOwnSongData.audio_url)

        // Same enable and tint rules as updateControls, applied to the first song shown.
        if (ownCreation) {
            // Disable if at first track, else enable
            playPrevious.isEnabled = position > 1
        } else {
            // Disable if at first track, else enable
            playPrevious.isEnabled = position > 0
        }
        // Disable if at last track, else enable
        playNext.isEnabled = position < songDataList.size - 1
        if (songDataList.size == 1) {
            playPrevious.visibility = View.GONE
            playNext.visibility = View.GONE
        } else {
            Timber.tag("position-->,ownCreation")
                .d("$position , ${ownCreation}")
            if (ownCreation && position == 1) {
                newSong.setVisible()
                playPrevious.isEnabled = false
                playNext.isEnabled = position < songDataList.size - 1

            } else if (!ownCreation) {
                when (position) {
                    0 -> {
                        playPrevious.isEnabled = false
                        playNext.isEnabled = true
                    }

                    songDataList.size - 1 -> {
                        playPrevious.isEnabled = true
                        playNext.isEnabled = false
                    }

                    else -> {
                        playPrevious.isEnabled = true
                        playNext.isEnabled = true
                    }
                }
            }
        }
        // The back button sets the shared Keys.CLEAR_STATE flag before navigating up; the create
        // and re-create buttons below do the same.
        backBtn.setOnClickListener {
            Keys.CLEAR_STATE = true
            findNavController().navigateUp()
        }
        if (playNext.isEnabled) {
            playNext.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.new_green
                )
            )
        } else {
            playNext.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_negative
                )
            )
        }
        if (playPrevious.isEnabled) {
            playPrevious.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.new_green
                )
            )
        } else {
            playPrevious.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_negative
                )
            )
        }


        playNext.setOnClickListener {


            // Next moves forward only within bounds; back is disabled while switching songs.
            if (position < songDataList.size - 1) {
                position++

                backBtn.isEnabled = false
                getOwnSongData = songDataList[position]
                updateControls()
            }
        }

        // This bound check allows index 0, so for own creations the disabled button, not this
        // check, stops the move to index 0.
        playPrevious.setOnClickListener {
            if (position > 0) {
                backBtn.isEnabled = false
                position--
                getOwnSongData = songDataList[position]
                updateControls()
            }
        }

        // Play/pause button
        playButton.setOnClickListener {
            mediaPlayer?.let {
                // Toggles playback, starting or stopping the seek-bar polling and swapping the
                // icon to match.
                if (it.isPlaying) {
                    it.pause()
                    handler.removeCallbacks(updateSeekBarRunnable)
                    playButton.setImageResource(R.drawable.ic_play_filled)
                } else {
                    it.start()
                    handler.post(updateSeekBarRunnable)
                    playButton.setImageResource(R.drawable.ic_pause_filled)
                }
            }
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek the player; progress set by the polling runnable reports
                // fromUser as false and so does not seek back.
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                    startTime.text = formatTime(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })


        // On the "maingridProfile" screen, only the own-list re-create and create buttons show.
        // Elsewhere, path 1 shows send, re-create and create, and path 2 shows send and
        // create-for-own-list.
        if (requireArguments().getString("fragmentType") != "maingridProfile") {
            Timber.tag("path--->").d(path.toString())
            when (path) {
                1 -> {
                    sendSongToUser.setVisible()
                    reCreateSong.setVisible()
                    createNewSong.setVisible()
                    createYourOwnSong.setGone()

                    reCreateSongForOwnList.setGone()
                    createNewSongForOwnList.setGone()
                }

                2 -> {
                    sendSongToUser.setVisible()
                    reCreateSong.setGone()
                    createNewSong.setGone()
                    createYourOwnSong.setGone()

                    reCreateSongForOwnList.setGone()
                    createNewSongForOwnList.setVisible()

                }
            }
        } else {
            sendSongToUser.setGone()
            reCreateSong.setGone()
            createNewSong.setGone()
            createYourOwnSong.setGone()

            reCreateSongForOwnList.setVisible()
            createNewSongForOwnList.setVisible()
        }

            // This check runs after the path block, so when AppData.createSong is false, every
            // create and re-create button stays hidden whatever path chose.
            if (!AppData.createSong) {
                createNewSong.setGone()
                createYourOwnSong.setGone()
                createNewSongForOwnList.setGone()
                reCreateSong.setGone()
                reCreateSongForOwnList.setGone()

            }


        createYourOwnSong.setOnClickListener {
            wasCancelled = true
            dismiss()
        }

        // Marks the sheet as cancelled so onDismiss skips its redirect. If this dialog is the
        // current destination, it navigates to the previous back-stack destination, or pops the
        // stack when there is none.
        createYourOwnSong.setOnClickListener {
            wasCancelled = true
            if (findNavController().currentDestination?.id == R.id.songPlayPopupDialog)
                findNavController().previousBackStackEntry?.destination?.id?.let { previous ->
                    findNavController().navigate(
                        previous
                    )
                } ?: findNavController().popBackStack()

        }

        createNewSong.setOnClickListener {
            Keys.CLEAR_STATE = true
            findNavController().navigateUp()
        }
        Timber.tag("llllanng").d(requireArguments().getString("language"))
        createNewSongForOwnList.setOnClickListener {
            Keys.CLEAR_STATE = true
            findNavController().navigateUp()
        }
        reCreateSong.setOnClickListener {
            Keys.CLEAR_STATE = true
            findNavController().navigateUp()
        }
        reCreateSongForOwnList.setOnClickListener {
            Keys.CLEAR_STATE = true
            findNavController().navigateUp()
        }
        // Marks the sheet as sent and writes SEND_SONG_CLICK into the previous back-stack entry's
        // saved state, so the previous screen can read the result after navigateUp.
        sendSongToUser.setOnClickListener {
            wasSent = true
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                Keys.SEND_SONG_CLICK,
                true
            )
            findNavController().navigateUp()
        }
    }

}
