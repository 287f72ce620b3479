/*
 * Runs the song-creation screen. It collects a mood and a description, shows the credit count, and
 * sends a create request through activity-scoped view models whose LiveData results this fragment
 * observes. In manual entry, chips from the filter options and typed text fill the two fields, and
 * updateSubmitButton gates the create button. When the arguments carry fromDialog, a recreate flow
 * fills the fields, shows a timed progress screen and calls createSong at once, and startDownload
 * or startDownloadDelay animates progress until the song observer opens the result popup or a
 * failure observer leaves. The back handler and both failure observers rebuild the same four-key
 * bundle from this fragment's arguments, then go to music_home when fragmentHome is set and
 * navigate up otherwise.
 */
package com.tortenor.dating.ui.fragment.ai.music

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.AppEventsLogger
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.OnDialogDismissListener
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.response.CreateSongResponse
import com.tortenor.dating.data.model.response.DataXX
import com.tortenor.dating.data.model.response.Options
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.adapter.SongDescriptionAdapter
import com.tortenor.dating.ui.adapter.SongMoodAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.WelroVio
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.CreateSongViewModel
import com.tortenor.dating.viewmodel.TortenorMusicHomeViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.ViewAllSongViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import app.binding.CreateSongBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.ActionClickListener
import unnamed.CaseClickListener
import unnamed.DialogActionClickListener
import unnamed.NavigationClickListener
import unnamed.SongActionClickListener
import unnamed.SongPlayPopupDialog

class CreateSongFragment : BaseFragment<CreateSongBinding>(), OnDialogDismissListener {
    /**
     * The lateinit repositories and view models below are assigned in onCreate; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userViewModel: UserViewModel
    lateinit var userRepository: UserRepository
    lateinit var userViewModelFactory: ViewModelFactory<UserViewModel>
    /**
     * Read from shared preferences in onCreate and sent with createSong, the own-song list refresh
     * and the result popup.
     */
    lateinit var uid: String
    /**
     * Assigned only when observeSongFilterOptions receives a status-1 response, and left
     * uninitialized until then.
     */
    lateinit var moodList: List<DataXX>
    lateinit var descriptionList: List<Options>
    /**
     * Sum of free and paid credits from the latest user state, and 0 until that state arrives.
     */
    var songCredits: Int = 0

    /**
     * Chips chosen in the mood and description adapters, in tap order. On every tap their joined
     * text replaces the whole field, so text typed by hand is overwritten.
     */
    val selectedMoods = ArrayList<String>()
    val selectedDescriptions = ArrayList<String>()

    lateinit var aiMusicRepository: AiMusicRepository
    lateinit var createSongViewModel: CreateSongViewModel
    lateinit var createSongViewModelFactory: ViewModelFactory<CreateSongViewModel>
    lateinit var tortenorMusicHomeViewModel: TortenorMusicHomeViewModel

    lateinit var viewAllSongViewModel: ViewAllSongViewModel
    lateinit var viewAllSongViewModelFactory: ViewModelFactory<ViewAllSongViewModel>
    lateinit var phonePeViewModel: PhonePeViewModel

    /**
     * updateSubmitButton enables the create button only if at least one of these flags is true.
     * They also pick the description options in observeSongFilterOptions, where Hinglish wins if
     * both are set.
     */
    var isEnglish = false
    var isHinglish = false
    /**
     * Passed to the result popup; the recreate flow overwrites it from the arguments.
     */
    var language = "english"

    /**
     * Attached to both input fields, so every edit, including setText calls made by code,
     * re-evaluates the create button.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = updateSubmitButton()
    }

    /**
     * The back handler is registered with this fragment as lifecycle owner, so the dispatcher
     * drops it when the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)


        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments, so this handler depends on them being supplied.
                if (isAdded) {
                    val arg = Bundle().apply {
                        putString("name", requireArguments().getString("name"))
                        putString("senduidmusic", requireArguments().getString("senduidmusic"))
                        putString("fragmentType", requireArguments().getString("fragmentType"))
                        putInt("positionToRemove", requireArguments().getInt("positionToRemove"))
                    }
                    // When fragmentHome is true, it returns to music_home with the caller's name,
                    // uid, type and position. Otherwise it pops the back stack.
                    if (requireArguments().getBoolean("fragmentHome", false)) {
                        navigateTo(R.id.music_home, arg)
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
        }

        if (isAdded) {
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CreateSongBinding {
        return CreateSongBinding.inflate(inflater, container, false)
    }

    /**
     * Every view model here is requested with the activity as owner. Fragments of the same
     * activity therefore share one instance, and each factory lambda runs only when no instance
     * exists yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()

        val db = AppDatabase(requireContext())
        userRepository = UserRepository(db)
        userViewModelFactory =
            ViewModelFactory {
                UserViewModel(
                    userRepository
                )
            }
        userViewModel = ViewModelProvider(
            requireActivity(),
            userViewModelFactory
        )[UserViewModel::class.java]

        aiMusicRepository = AiMusicRepository()

        val sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        createSongViewModelFactory = ViewModelFactory { CreateSongViewModel(aiMusicRepository) }
        createSongViewModel = ViewModelProvider(
            requireActivity(),
            createSongViewModelFactory
        )[CreateSongViewModel::class.java]

        tortenorMusicHomeViewModel = ViewModelProvider(
            requireActivity(), ViewModelFactory { TortenorMusicHomeViewModel(aiMusicRepository) }
        )[TortenorMusicHomeViewModel::class.java]

        viewAllSongViewModelFactory = ViewModelFactory { ViewAllSongViewModel(aiMusicRepository) }
        viewAllSongViewModel = ViewModelProvider(
            requireActivity(),
            viewAllSongViewModelFactory
        )[ViewAllSongViewModel::class.java]

        phonePeViewModel = ViewModelProvider(requireActivity())[PhonePeViewModel::class.java]

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The song view model is activity-scoped and outlives this view, so its state is reset
        // before the observers below attach. A LiveData observer otherwise receives the last
        // stored value as soon as it starts.
        createSongViewModel.resetState()

        // Both chip lists scroll horizontally.
        binding.moodRecyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.descriptionRecyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

        // Shows the starting counts before any count watcher is attached.
        updateCharacterCount(binding.moodOfTheSongTxt, "Mood")
        updateCharacterCount(binding.descriptionOfTheSongTxt, "Description")

        binding.creditsActionTxt.setOnClickListener(DialogActionClickListener(this, 4))


        userViewModel.mtState.observe(viewLifecycleOwner) {
            it?.let {
                // The entitlement values are required to be present
                it.B1!!
                it.B2!!
                it.B3!!
                // The shown credits are free plus paid, e.g. 2 free and 3 paid shows 5.
                songCredits = it.freeAiMusic + it.paidAiMusic
                binding.songCreditsTxt.text = songCredits.toString()
            }
        }


        createSongViewModel.song.observe(viewLifecycleOwner) {
            it?.let {

                // Status 1 means the song is ready. The home view model's own-song list is cleared
                // and reloaded from page 1, progress jumps to 100%, and startDownload opens the
                // result popup.
                if (it.status == 1) {


                    createSongViewModel.resetState()

                    tortenorMusicHomeViewModel.songListPageNumber = 1
                    tortenorMusicHomeViewModel.ownSongResponseData.value = null
                    tortenorMusicHomeViewModel.ownSongListsData.postValue(ArrayList())
                    tortenorMusicHomeViewModel.getOwnSongLists(uid)
                    binding.progressBar.progress = 100
                    binding.progressPercentTxt.text = "100%"
                    startDownload(true, it)
                } else {
                    // For any status other than 1, it shows a toast, resets the state and leaves
                    // the screen the way the back handler does. The fragmentHome lookup here has
                    // no explicit default, and Bundle still returns false for a missing key.
                    Toast.makeText(
                        requireContext(),
                        "Check back in a few minutes to create your song - too many artists in the house right now!",
                        Toast.LENGTH_LONG
                    ).show()
                    createSongViewModel.resetState()
                    if (isAdded) {
                        val arg = Bundle().apply {
                            putString("name", requireArguments().getString("name"))
                            putString(
                                "senduidmusic", requireArguments().getString("senduidmusic")
                            )
                            putString(
                                "fragmentType", requireArguments().getString("fragmentType")
                            )
                            putInt(
                                "positionToRemove", requireArguments().getInt("positionToRemove")
                            )
                        }


                        if (requireArguments().getBoolean("fragmentHome")) {
                            navigateTo(R.id.music_home, arg)
                        } else {
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }

        createSongViewModel.description.observe(viewLifecycleOwner) {
            it?.let {
                // Status 1 puts the generated text in the description field, which also fires the
                // watchers, and nulls the LiveData so the same text is not applied again. Status 0
                // shows the retry option, and any other status changes nothing.
                if (it.status == 1) {
                    binding.descriptionOfTheSongTxt.setText(it.message)
                    binding.descriptionRetryTxt.setGone()
                    createSongViewModel.descriptionLiveData.value = null
                } else if (it.status == 0) binding.descriptionRetryTxt.setVisible()
            }


        }

        createSongViewModel.statusMessage.observe(viewLifecycleOwner) {
            // Acts on any non-empty message other than success, compared without regard to case.
            // For example, "SUCCESS" and an empty message are ignored, while "timeout" is handled.
            if (!it.lowercase()
                    .equals("success") && it.isNotEmpty()
            ) {
                createSongViewModel.resetState()
                // Progress restarts at 1, and because record is null, startDownload(true, null)
                // takes its progress-animation branch.
                binding.progressBar.progress = 1


                startDownload(true, null)




                createSongViewModel.resetState()

                // Inflates the custom toast layout and leaves only the invoiceNumber view visible;
                // this block does not set its text.
                val inflater = LayoutInflater.from(context)
                val layout = inflater.inflate(R.layout.toast_bg, null)

                val titleTextView = layout.findViewById<TextView>(R.id.title)
                val messageTextView = layout.findViewById<TextView>(R.id.description)
                val statusTextView = layout.findViewById<TextView>(R.id.invoiceNumber)

                titleTextView.setGone()
                messageTextView.setGone()
                statusTextView.setVisible()

                val toast = Toast(requireContext())
                toast.duration = Toast.LENGTH_LONG
                toast.view = layout
                toast.show()
                // Leaves with the same bundle and destination rule as the back handler.
                if (isAdded) {
                    val arg = Bundle().apply {
                        putString("name", requireArguments().getString("name"))
                        putString(
                            "senduidmusic", requireArguments().getString("senduidmusic")
                        )
                        putString(
                            "fragmentType", requireArguments().getString("fragmentType")
                        )
                        putInt(
                            "positionToRemove", requireArguments().getInt("positionToRemove")
                        )
                    }


                    if (requireArguments().getBoolean("fragmentHome")) {
                        navigateTo(R.id.music_home, arg)
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
        }

        // The loaded options reach the chip adapters only through the observer that
        // observeSongFilterOptions registers.
        viewAllSongViewModel.loadSongsFilterOptions()

        // Sets the initial button state, which is disabled while both fields are shorter than 2
        // characters.
        updateSubmitButton()

        binding.createSongBtn.setOnClickListener(MusicActionClickListener(this, 0))
        binding.actionLayout.setOnClickListener(CaseClickListener(this, 5))
        binding.optionTxt.setOnClickListener(SongFragmentClickListener(this, 1))

        binding.actionTxt.setOnClickListener(ActionClickListener(this, 4))
        binding.moodOfTheSongTxt.addTextChangedListener(textWatcher)
        binding.descriptionOfTheSongTxt.addTextChangedListener(textWatcher)

        if (arguments != null) {

            val receiveUidMusicArg = requireArguments()
            Timber.tag("recreateSong")
            Timber.d(receiveUidMusicArg.getBoolean("fromDialog", false).toString())
            // Recreate flow: the fields are filled from the arguments, with the defaults used when
            // a key is absent, the input is hidden, and the request is sent without waiting for a
            // tap.
            if (receiveUidMusicArg.getBoolean("fromDialog", false)) {

                Timber.tag("checkRecreate-->")
                Timber.d(receiveUidMusicArg.getString("mood").toString())

                val mood =
                    receiveUidMusicArg.getString("mood", "happy")
                val description =
                    receiveUidMusicArg.getString("description", "you are my sunshine")
                // Stored so that the result popup receives the same language that is sent to
                // createSong.
                language = requireArguments().getString("language", "english")



                // Set the content for the TextViews
                binding.moodOfTheSongTxt.setText(mood)
                binding.descriptionOfTheSongTxt.setText(description)
                binding.progressLayout.setVisible()
                binding.contentLayout.setGone()
                binding.inputLayout.setGone()
                // Disabled after the setText calls, because they fire textWatcher, whose
                // updateSubmitButton call could otherwise leave the button enabled.
                binding.createSongBtn.setEnabled(false)

                binding.lottieAnimation.playAnimation()
                // Unless skipProfileRedirect is set, a ten-second countdown to the profile grid
                // runs next to a 3-second-step progress bar. Otherwise only the 5-second-step
                // progress animation runs.
                if (!AppData.skipProfileRedirect) {
                    startDownloadDelay()
                } else {
                    startDownload(false, null)
                }

                WelroVio(requireActivity())
                val facebook =
                    AppEventsLogger.newLogger(requireActivity())
                facebook.logEvent("fb_song_created")

                Analytics().logEvent("own_song_created")

                // The result comes back through the song and statusMessage observers registered
                // above.
                createSongViewModel.createSong(
                    uid,
                    description,
                    requireArguments().getString("language", "english"),
                    mood
                )

            }

        }

        // These watchers keep the counters in step with each edit. They are attached after the
        // recreate block, so they do not see its setText calls.
        binding.moodOfTheSongTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not needed
            }

            override fun afterTextChanged(s: Editable?) {
                updateCharacterCount(binding.moodOfTheSongTxt, "Mood")
            }
        })

        binding.descriptionOfTheSongTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not needed
            }

            override fun afterTextChanged(s: Editable?) {
                updateCharacterCount(binding.descriptionOfTheSongTxt, "Description")
            }
        })

        // Uses songCredits as it stands when the view is built; later updates from the credits
        // observer neither add nor remove this listener.
        if (songCredits == 0) {
            binding.songCreditsLayout.setOnClickListener(NavigationClickListener(this, 4))
        }

        binding.descriptionRetryTxt.setOnClickListener(SongActionClickListener(this, 4))


    }





    /**
     * The button needs at least 2 characters in each field and isEnglish or isHinglish set; e.g.
     * mood "ok", description "hi" and isEnglish true enables it. The first three branches differ
     * only in which condition failed and give the same disabled look. The last branch is reached
     * only when all three conditions hold.
     */
    fun updateSubmitButton() {
        val isFieldFilled = binding.moodOfTheSongTxt.text.length >= 2
        val isMessageFieldFilled = binding.descriptionOfTheSongTxt.text.length >= 2
        val isLanguageEnglish = isEnglish || isHinglish

        binding.run {
            createSongBtn.isClickable = isFieldFilled && isMessageFieldFilled && isLanguageEnglish

            if (isFieldFilled.not()) {
                createSongBtn.isEnabled = false
                createSongBtn.setBackgroundResource(R.drawable.upload_rectangle_one)
                createSongBtn.isClickable = false


            } else if (isMessageFieldFilled.not()) {
                createSongBtn.isEnabled = false
                createSongBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.upload_rectangle_one)
                createSongBtn.isClickable = false


            } else if (isLanguageEnglish.not()) {
                createSongBtn.isEnabled = false
                createSongBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.upload_rectangle_one)
                createSongBtn.isClickable = false

            } else if (isFieldFilled && isMessageFieldFilled && isLanguageEnglish) {
                createSongBtn.isEnabled = true
                createSongBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_rectangle_two)
                createSongBtn.isClickable = true


            }
        }
    }

    /**
     * Any type other than "Mood" updates the description counter.
     */
    fun updateCharacterCount(editText: EditText, type: String) {
        val length = editText.text.length
        if (type == "Mood") {
            binding.moodCountTxt.text = resources.getString(R.string.character_count_mobile, length.toString())


        } else {
            binding.descriptionCountTxt.text =
                resources.getString(R.string.character_count_description, length.toString())


        }
    }

    /**
     * Registers on the view lifecycle, so it can only be called once the view exists. Each
     * status-1 response rebuilds both adapters, while selectedMoods and selectedDescriptions keep
     * their contents across rebuilds.
     */
    fun observeSongFilterOptions() {
        viewAllSongViewModel.filterOptions.observe(viewLifecycleOwner) { songFilterOptionsResponse ->
            songFilterOptionsResponse?.let { filterOptions ->
                // Process the data and update the UI as needed
                if (filterOptions.status == 1) {
                    moodList = filterOptions.mood
                    Timber.tag("moodList-->")
                    // Logging the first element throws IndexOutOfBoundsException when the mood
                    // list is empty.
                    Timber.d(moodList[0].toString())

                    // With both flags false, the English options come first and the Hinglish
                    // options follow.
                    descriptionList = if (isHinglish) {
                        // Hinglish options only, using an empty list if null
                        (filterOptions.hinglish.orEmpty()).toMutableList()
                    } else if (isEnglish) {
                        // English options only, using an empty list if null
                        (filterOptions.english.orEmpty()).toMutableList()
                    } else {
                        (filterOptions.english.orEmpty() + filterOptions.hinglish.orEmpty()).toMutableList()

                    }

                    // Use the response to populate your adapters
                    val songMoodAdapter =
                        SongMoodAdapter(moodList, requireContext()) { mood, position, isSelected ->

                            val tempMoodList = selectedMoods ?: arrayListOf()
                            // tempMoodList is selectedMoods itself, so changes here alter the kept
                            // selection. A new mood is added only if the current field length plus
                            // its length is at most 25. For example, "happy, sad" (10) plus
                            // "romantic" (8) gives 18, producing "happy, sad, romantic". Tapping a
                            // mood that is already selected removes it.
                            if (!selectedMoods.contains(mood)) {
                                // Adding mood
                                if (binding.moodOfTheSongTxt.text.toString().length + mood.length <= 25) {
                                    tempMoodList.add(mood)
                                }
                            } else {
                                // Removing mood
                                tempMoodList.remove(mood)
                            }

                            // Update binding.moodOfTheSongTxt.text with the new list
                            val finalMoodText = tempMoodList.joinToString(", ")
                            // setText also fires textWatcher and the mood count watcher.
                            binding.moodOfTheSongTxt.setText(finalMoodText)
                            updateCharacterCount(binding.moodOfTheSongTxt, "Mood")


                        }

                    val songDescriptionAdapter = SongDescriptionAdapter(
                        descriptionList,
                        requireContext()
                    ) { description, position, isSelected ->

                        val tempDescriptionList = selectedDescriptions ?: arrayListOf()
                        // Works like the mood chips with a 100-character limit. The list is joined
                        // with ". " and ends with a period, so "Rain" and "Love" give "Rain.
                        // Love.", and an empty list clears the field.
                        if (!selectedDescriptions.contains(description)) {
                            // Adding description
                            if (binding.descriptionOfTheSongTxt.text.toString().length + description.length <= 100) {
                                tempDescriptionList.add(description)
                            }
                        } else {
                            // Removing description
                            tempDescriptionList.remove(description)
                        }


                        // Update binding.descriptionOfTheSongTxt.text with the new list (joined by ". " and ending with ".")
                        val finalDescriptionText =
                            tempDescriptionList.joinToString(". ") + if (tempDescriptionList.isNotEmpty()) "." else ""
                        binding.descriptionOfTheSongTxt.setText(finalDescriptionText)
                        updateCharacterCount(binding.descriptionOfTheSongTxt, "Description")

                    }

                    // Replaces any adapters set by an earlier response.
                    binding.moodRecyclerView.adapter = songMoodAdapter
                    binding.descriptionRecyclerView.adapter = songDescriptionAdapter
                }
            }

        }
    }

    /**
     * Both branches run in the view lifecycle scope, so they stop when the view is destroyed. The
     * popup branch needs isDownloadFailed true and a non-null record; every other call animates
     * progress.
     */
    fun startDownload(isDownloadFailed: Boolean, record: CreateSongResponse?) {

        viewLifecycleOwner.lifecycleScope.launch {
            // After 200 ms the progress views are hidden. SongPlayPopupDialog then opens on this
            // fragment's child fragment manager with the record as a one-item list, the current
            // field texts, uid, language and a navigation bundle that also carries fragmentHome.
            if (isDownloadFailed && record != null) {
                delay(200)
                binding.lottieAnimation.setGone()
                binding.redirectTimerTxt.setGone()
                binding.progressBar.setGone()
                binding.progressPercentTxt.setGone()
                binding.progressMessageTxt.setGone()
                val dataResponse = record.data
                val mementoId = Bundle().apply {
                    putString("name", requireArguments().getString("name"))
                    putString(
                        "senduidmusic", requireArguments().getString("senduidmusic")
                    )
                    putString(
                        "fragmentType", requireArguments().getString("fragmentType")
                    )
                    putInt(
                        "positionToRemove", requireArguments().getInt("positionToRemove")
                    )
                    Timber.tag("language--->")
                    Timber.d(language)
                    putBoolean("fragmentHome", requireArguments().getBoolean("fragmentHome", false))

                }
                val recordList = arrayListOf(dataResponse)
                val songPopup = SongPlayPopupDialog.newInstance(
                    recordList, 0, true, 1, binding.moodOfTheSongTxt.text.toString(), uid, binding.descriptionOfTheSongTxt.text.toString(), language, mementoId, true
                )
                songPopup.show(childFragmentManager, "SongPopupDialog")
            } else {
                // A step of 7 gives 15 values: 1, 8, …, 99. With 5 s before the first value and
                // between each pair, 99% shows after 75 s, and 100% is only set by the song
                // observer.
                val delayPerPercentage = (1..100 step 7)
                if (delayPerPercentage.isEmpty()) return@launch
                delay(5000)
                for (i in delayPerPercentage) {
                    // Update the progress text
                    if (isAdded) {
                        // The isAdded check skips UI writes while the fragment is detached, but
                        // the loop keeps running.
                        binding.progressBar.progress = i
                        binding.progressPercentTxt.text = "$i" + "%"
                    }

                    if (i != delayPerPercentage.last) {
                        delay(5000)
                    }
                }
            }
        }
    }

    /**
     * A child coroutine runs the countdown while the parent runs the progress loop, both in the
     * view lifecycle scope.
     */
    fun startDownloadDelay() {
        val totalDelayDuration = 10
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Each pass waits 1 s first, so secondsElapsed 1 to 10 shows 9 down to 0.
                // Navigation to nav_profile follows after about 10 s.
                var secondsElapsed = 1
                while (secondsElapsed < totalDelayDuration + 1) {
                    delay(1000) // Delay for 1 second

                    // Calculate the remaining time
                    val remainingSeconds = totalDelayDuration - secondsElapsed

                    if (isAdded) {

                        binding.redirectTimerTxt.setVisible()
                        binding.progressMessageTxt.text =
                            "We’re crafting a special tune just for you! We’ll let you know as soon as the song is ready. In the meantime, feel free to explore our Profile Grid."
                        binding.redirectTimerTxt.text = "Redirecting to profile grid in... $remainingSeconds"
                    }
                    secondsElapsed++
                }
                if (isAdded) {
                    findNavController().navigate(R.id.nav_profile)
                }
            }

            // Uses the same 15 steps as startDownload at 3 s each, so 99% shows after 45 s. If the
            // view is destroyed first, the scope is cancelled and the loop stops.
            val delayPerPercentage = (1..100 step 7)
            if (delayPerPercentage.isEmpty()) return@launch
            delay(3000)
            for (i in delayPerPercentage) {
                // Update the progress text
                if (isAdded) {
                    binding.progressBar.progress = i
                    binding.progressPercentTxt.text = "$i" + "%"
                }
                if (i != delayPerPercentage.last) {
                    delay(3000)
                }
            }
        }
    }


}
