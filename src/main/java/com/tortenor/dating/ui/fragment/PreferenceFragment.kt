/*
 * Shows the user's match preferences and lets them edit them: age range, distance,
 * interested-to-see choice, compatibility side, up to two passions and selfie verification.
 * onCreate reads the uid and sets up activity-scoped view models. onViewCreated then wires the age
 * slider, registers observers, builds the searchable passion list and requests the stored
 * preference. The preference observer fills the fields from the fragment's arguments when they
 * exist, and otherwise from the loaded data. Click listeners are attached only after user detail
 * arrives; many of them navigate away with a Bundle of every current value, which comes back as
 * arguments and is restored by that same observer.
 */
package com.tortenor.dating.ui.fragment

import app.core.EventLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SearchView
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.PassionLanguage
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.MainProfileViewModel
import com.tortenor.dating.viewmodel.PreferenceViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.slider.RangeSlider
import app.binding.PreferenceBinding
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import timber.log.Timber

/**
 * The mutable fields hold the preference being edited, and every navigation Bundle below is built
 * from them. They must stay in step with the views: the selected backgrounds, binding.h and
 * binding.y, and binding.c's values.
 */
class PreferenceFragment : BaseFragment<PreferenceBinding>() {
    /**
     * These lateinit properties are assigned in initializeViewModels during onCreate; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var userViewModel: UserViewModel
    private lateinit var userRepository: UserRepository
    lateinit var preferenceViewModel: PreferenceViewModel
    private lateinit var settingsRepository: SettingsRepository
    private lateinit var appDatabase: AppDatabase
    private lateinit var settingsFactory: ViewModelFactory<PreferenceViewModel>
    private lateinit var userFactory: ViewModelFactory<UserViewModel>
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Comes from navigation arguments or from the first two entries of the loaded compatibility
     * list. A compatibilityFrom of 0 highlights binding.o, and any other value highlights
     * binding.l.
     */
    var compatibilityTo = 0
    var compatibilityFrom = 0
    /**
     * Read from shared preferences in onCreate, then passed to getUser and getPreference.
     */
    var uid = ""
    /**
     * interestedToSee is the text compared against fragment resources and shown on binding.q, and
     * interestedToSeeEn is its counterpart read through the application context or the
     * female_strings_en array. Both are empty when neither option is chosen.
     */
    var interestedToSee = ""
    var interestedToSeeEn = ""
    /**
     * These defaults become binding.c's fixed bounds in setupUIInteractions, so later values set
     * on the slider must stay within 18..60.
     */
    var ageFrom = 18
    var ageTo = 60
    /**
     * Set by the userDetail observer. The preference data branch reads user.age when no ageFrom is
     * stored, so user detail must have arrived first.
     */
    private lateinit var user: User
    /**
     * Each slot pairs a shown local name with an English name. The English name is matched against
     * passionsEnArray, and an empty English name means the slot is free.
     */
    var passionLocal1 = ""
    var passionLocal2 = ""
    var passionEn1 = ""
    var passionEn2 = ""
    /**
     * Picks the logged event after a save (0 reset, 1 change, anything else logs nothing). On
     * binding.q it also picks the origin sent (0 compatibility_from, 1 compatibility_to, otherwise
     * preference).
     */
    var preferenceAction = 2
    private lateinit var mainProfileViewModel: MainProfileViewModel
    var pendingLoad = false


    /**
     * passionsArray and passionsEnArray are parallel resource arrays: index i of one names the
     * same passion as index i of the other, and the data branch relies on this to turn a stored
     * English name into a local one.
     */
    private lateinit var passionsArray: ArrayList<String>
    private lateinit var passionsEnArray: ArrayList<String>
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * passions holds every valid row of the raw file. filteredPassions is the subset matching the
     * current query, in the same order as the rows of binding.u's adapter, so a row position
     * indexes it directly.
     */
    private lateinit var passions: ArrayList<PassionLanguage>
    lateinit var filteredPassions: ArrayList<PassionLanguage>


    // Resizes the passion list card to fit its items, up to a maximum height
    fun adjustPassionListHeight() {
        val listView = binding.u
        val passpassionlistAdapter = listView.adapter ?: return // Exit if adapter is null

        // The height is worked out from the adapter's count, so it must run after binding.u gets
        // its new adapter, as it does in onQueryTextChange.
        val totalItems = passpassionlistAdapter.count

        // Define the maximum number of items to display before scrolling
        val maxVisibleItems = 4

        // Get the height of one item from resources
        val itemHeight = resources.getDimensionPixelSize(R.dimen.list_item_height)

        // Calculate new height based on the total number of items
        val newHeight = if (totalItems > maxVisibleItems) {
            resources.getDimensionPixelSize(R.dimen.max_list_height)  // Predefined max height
        } else {
            totalItems * itemHeight  // New height based on items count
        }

        // Set the new height of the ListView
        val params = binding.t.layoutParams
        // The params are assigned back because changing the height field in place does not trigger
        // a new layout pass.
        params.height = newHeight
        binding.t.layoutParams = params
    }


    companion object {
        // Name of the passion in the device language
        fun PassionLanguage.localizePassion(): String {
            // Any language code not listed falls to the English name, and so does a device locale
            // with no matching branch.
            return when (Locale.getDefault().language) {
                "bn" -> this.bengali
                "hi" -> this.hindi
                "kan" -> this.kannada
                "mal" -> this.malayalam
                "tam" -> this.tamil
                "tel" -> this.telugu
                else -> this.english
            }
        }
    }

    // Shows the filtered passions in the given language
    private fun setPassionLanguage(language: String) {
        // Uses the same mapping as localizePassion, but keyed by the given code instead of the
        // device locale.
        val passionStrings = filteredPassions.map {
            when (language) {
                "bn" -> it.bengali
                "hi" -> it.hindi
                "kan" -> it.kannada
                "mal" -> it.malayalam
                "tam" -> it.tamil
                "tel" -> it.telugu
                else -> it.english
            }
        }
        // A new adapter is built on each call so that its rows line up index for index with the
        // current filteredPassions, which the item click listener depends on.
        val passionAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, passionStrings)
        binding.u.adapter = passionAdapter
    }





    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back press goes to the profile destination instead of popping normally. The callback is
        // registered with this fragment as owner, so it only acts while the fragment is started
        // and is removed when the fragment is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded) {
                    navigateTo(R.id.navbottomNavigationprofile);
                }
            }
        }
        if (isAdded) {
            requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.logEvent("user_preference_screen_android")
        // getString returns a nullable String, and toString turns a null into text. With the ""
        // default, a missing key yields an empty uid.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()

        // Initialize essential components like ViewModels and Database
        initializeViewModels()

        // Set visibility to true for shared ViewModel
        sharedViewModel.setVisible(true)
    }

    // Creates the database, repositories and view models
    private fun initializeViewModels() {
        // Initialize Database and Repositories
        appDatabase = AppDatabase(requireContext())

        // Initialize UserRepository and UserViewModel
        userRepository = UserRepository(appDatabase)
        userFactory = ViewModelFactory { UserViewModel(userRepository) }
        // Providers keyed on requireActivity() return the instance already held by the activity if
        // there is one. That instance is shared with other fragments and outlives this fragment,
        // and the factory lambda only runs when no instance exists yet.
        userViewModel = ViewModelProvider(requireActivity(), userFactory).get(UserViewModel::class.java)

        // Initialize SettingsRepository and PreferenceViewModel
        settingsRepository = SettingsRepository(appDatabase)
        settingsFactory = ViewModelFactory { PreferenceViewModel(settingsRepository) }
        preferenceViewModel = ViewModelProvider(requireActivity(), settingsFactory).get(PreferenceViewModel::class.java)

        // Initialize Shared ViewModel and MainProfileViewModel
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        // These two use the default factory, so their classes must be constructible without
        // arguments.
        mainProfileViewModel = ViewModelProvider(requireActivity())[MainProfileViewModel::class.java]
    }
    /**
     * The order here matters. The observers registered in setupObservers receive values only once
     * the view lifecycle is started, which is after this method returns, so by then
     * setupLanguageAdapter has already filled passionsEnArray for the data branch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup the age slider and the info click
        setupUIInteractions()

        // Setup observers for preference and user data
        setupObservers()

        // Set up the adapter and language configuration after observers are ready
        setupLanguageAdapter()

        // Load data
        loadPreferenceData()

    }

    // Set up the info click and the initial age range
    private fun setupUIInteractions() {
        // The slider's bounds come from the default ageFrom and ageTo (18 and 60) and are never
        // changed afterwards.
        binding.j.setOnClickListener { navigateTo(R.id.tortenor_go_info_fragment) }
        binding.c.setThumbRadius(10)
        binding.c.valueFrom = ageFrom.toFloat()
        binding.c.valueTo = ageTo.toFloat()
        // age_range is formatted with the lower and upper age as two string arguments; the same
        // pattern is used wherever the label is refreshed.
        binding.b.text = resources.getString(R.string.age_range, ageFrom.toString(), ageTo.toString())
    }

    // Handle observer setup for ViewModels
    private fun setupObservers() {

        // A localDb or fromNetwork result stores the user and wires all click listeners. Any other
        // result asks the view model for the user again with the same uid.
        userViewModel.userDetail.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UserDetailResult.localDb -> {
                    user = result.user
                    if (user.quiz) {
                        setGone(binding.i)
                        setGone(binding.d)
                    } else {
                        setGone(binding.i)
                        setGone(binding.d)
                    }
                    setClickListeners()
                }
                is UserDetailResult.fromNetwork -> {
                    user = result.response.user
                    if (user.quiz) {
                        setGone(binding.i)
                        setGone(binding.d)
                    } else {
                        setGone(binding.i)
                        setGone(binding.d)
                    }
                    setClickListeners()
                }
                else ->{
                    userViewModel.getUser(uid)
                }

            }
        }

        // Only a non-null value with status 1 is applied. If the fragment has an arguments Bundle,
        // the values come from there; this is the return path from the screens opened below.
        // Otherwise they come from the loaded data. The let block ends in Unit rather than null,
        // so run executes only when arguments is null.
        preferenceViewModel.preference.observe(viewLifecycleOwner) { it ->
            it?.let {
                sharedViewModel.setVisible(false)
                if (it.status == 1) {
                    // Values passed in the arguments take the place of the loaded preference

                    arguments?.let { argument ->
                        val interestedToSeeBundle = argument.getString("otherGender").toString()
                        val passion1Bundle: String = argument.getString("passionPref1", "")
                        val passion2Bundle: String = argument.getString("passionPref2", "")
                        val passionEn1Bundle: String = argument.getString("passionEngPref1", "")
                        val passionEn2Bundle: String = argument.getString("passionEngPref2", "")

                        // Slot 1 is filled when its local name is present, and slot 2 when its
                        // English name is present. Each filled slot sets its text view and makes
                        // it visible.
                        if (passion1Bundle.isNotEmpty()) {
                            passionEn1 = passionEn1Bundle
                            passionLocal1 = passion1Bundle
                            binding.h.text = passionLocal1
                            setVisible(binding.h)
                        }
                        if (passionEn2Bundle.isNotEmpty()) {
                            passionEn2 = passionEn2Bundle
                            setVisible(binding.y)
                            passionLocal2 = passion2Bundle
                            binding.y.text = passionLocal2
                            // Timber.tag sets the tag for the next logging call only, which is the
                            // d call that follows.
                            Timber.tag("passion-->2")
                            Timber.d(passionEn2)
                        }
                        // getInt returns 0 for a missing key, so a Bundle without these keys gives
                        // 0. A compatibilityFrom of 0 then highlights binding.o.
                        if (argument.getInt("compatibilityTo").toString().isNotEmpty()) {
                            compatibilityTo = argument.getInt("compatibilityTo")
                        }
                        if (argument.getInt("compatibilityFrom").toString().isNotEmpty()) {
                            compatibilityFrom = argument.getInt("compatibilityFrom")
                            if (compatibilityFrom==0) {
                                binding.o.setBackgroundResource(R.drawable.button_background_selected)
                            } else {
                                binding.l.setBackgroundResource(R.drawable.button_background_selected)
                            }
                        }

                        // The Bundles built in this file put both ages from binding.c.values, so
                        // values from them fall within the slider's bounds.
                        ageTo = argument.getInt("ageTo")
                        ageFrom = argument.getInt("ageFrom")

                        // Update the ranges
                        binding.c.setValues(ageFrom.toFloat(), ageTo.toFloat())
                        binding.b.text = resources.getString(R.string.age_range, ageFrom.toString(), ageTo.toString())

                        // Set distance value
                        val distance = argument.getString("distance")
                        binding.e.text = distance
                        binding.f.progress = distance.toString().toInt()

                        // Handle interested preferences
                        val interestedOptions = listOf(
                            requireActivity().applicationContext.getString(R.string.interested_to_see_male),
                            requireActivity().applicationContext.getString(R.string.interested_to_see_female),
                            resources.getString(R.string.interested_to_see_male),
                            resources.getString(R.string.interested_to_see_female),
                            "null",
                            "",
                            null
                        )
                        if (interestedOptions.contains(interestedToSeeBundle)) {
                            binding.q.text = resources.getString(R.string.interested_to_see_go)
                            if (interestedToSeeBundle.isNotEmpty()) {
                                // The first matching case wins. A male value highlights binding.g
                                // and a female value highlights binding.n; in both cases binding.q
                                // is reset and both interestedToSee fields are set.
                                when (interestedToSeeBundle) {
                                    requireActivity().applicationContext.getString(R.string.interested_to_see_male) -> {
                                        resources.getString(R.string.interested_to_see_male)
                                        binding.g.setBackgroundResource(R.drawable.button_background_selected)
                                        binding.n.setBackgroundResource(R.drawable.button_background)
                                        binding.q.setBackgroundResource(R.drawable.button_background)
                                        interestedToSee = resources.getString(R.string.interested_to_see_male)
                                        interestedToSeeEn = requireContext().applicationContext.getString(R.string.interested_to_see_male)
                                    }

                                    requireActivity().applicationContext.getString(R.string.interested_to_see_female) -> {
                                        resources.getString(R.string.interested_to_see_female)
                                        binding.n.setBackgroundResource(R.drawable.button_background_selected)
                                        binding.g.setBackgroundResource(R.drawable.button_background)
                                        binding.q.setBackgroundResource(R.drawable.button_background)
                                        interestedToSee = resources.getString(R.string.interested_to_see_female)
                                        interestedToSeeEn = requireContext().applicationContext.getString(R.string.interested_to_see_female)
                                    }

                                    resources.getString(R.string.interested_to_see_male) -> {
                                        resources.getString(R.string.interested_to_see_male)
                                        binding.g.setBackgroundResource(R.drawable.button_background_selected)
                                        binding.n.setBackgroundResource(R.drawable.button_background)
                                        binding.q.setBackgroundResource(R.drawable.button_background)
                                        interestedToSee = resources.getString(R.string.interested_to_see_male)
                                        interestedToSeeEn = requireContext().applicationContext.getString(R.string.interested_to_see_male)
                                    }

                                    resources.getString(R.string.interested_to_see_female) -> {
                                        resources.getString(R.string.interested_to_see_female)
                                        binding.n.setBackgroundResource(R.drawable.button_background_selected)
                                        binding.g.setBackgroundResource(R.drawable.button_background)
                                        binding.q.setBackgroundResource(R.drawable.button_background)
                                        interestedToSee = resources.getString(R.string.interested_to_see_female)
                                        interestedToSeeEn = requireContext().applicationContext.getString(R.string.interested_to_see_female)
                                    }
                                }
                            }
                        } else {
                            // Any other non-empty value is a custom option: it is shown on
                            // binding.q, which becomes the selected button. Its English form is
                            // found at the same index in female_strings_en; with no match,
                            // interestedToSeeEn keeps its previous value.
                            if (interestedToSeeBundle.isNotEmpty()) {
                                binding.q.text = interestedToSeeBundle
                                interestedToSee = interestedToSeeBundle
                                binding.g.setBackgroundResource(R.drawable.button_background)
                                binding.n.setBackgroundResource(R.drawable.button_background)
                                binding.q.setBackgroundResource(R.drawable.button_background_selected)
                                val localOptions = resources.getStringArray(R.array.female_strings)
                                val enOptions = resources.getStringArray(R.array.female_strings_en)
                                for (i in localOptions.indices) {
                                    if (interestedToSeeBundle == localOptions[i]) {
                                        interestedToSeeEn = enOptions[i]
                                        break
                                    }
                                }
                            }
                        }
                    } ?: run {

                        val updatedPreference = it.data

                        // Setting isChecked here does not fire binding.z's click listener, so
                        // loading the preference never opens the selfie steps.
                        binding.z.isChecked = it.data.selfieVerified

                        // Handle compatibility preferences

                        it.data.compatibility.let { c ->
                            if (c!=null && c.isNotEmpty()) {
                                compatibilityFrom = c[0].toInt()
                                compatibilityTo = c[1].toInt()
                            }
                        }
                        if (compatibilityFrom==0) {
                            binding.o.setBackgroundResource(R.drawable.button_background_selected)
                        } else {
                            binding.l.setBackgroundResource(R.drawable.button_background_selected)
                        }

                        // The stored value is compared with the application-context strings.
                        // Anything else is treated as an English value from female_strings_en and
                        // swapped for the local string at the same index. If nothing matches, the
                        // stored text is shown on binding.q as it is.
                        interestedToSee = it.data.interestedToSee
                        if (interestedToSee == requireContext().applicationContext.getString(R.string.interested_to_see_female)) {
                            binding.n.setBackgroundResource(R.drawable.button_background_selected)
                            binding.g.setBackgroundResource(R.drawable.button_background)
                            binding.q.setBackgroundResource(R.drawable.button_background)
                            binding.q.text = resources.getString(R.string.interested_to_see_go)
                            interestedToSeeEn = requireContext().applicationContext.getString(R.string.interested_to_see_female)
                        } else if (interestedToSee == requireContext().applicationContext.getString(R.string.interested_to_see_male)) {
                            binding.g.setBackgroundResource(R.drawable.button_background_selected)
                            binding.n.setBackgroundResource(R.drawable.button_background)
                            binding.q.setBackgroundResource(R.drawable.button_background)
                            binding.q.text = resources.getString(R.string.interested_to_see_go)
                            interestedToSeeEn = requireContext().applicationContext.getString(R.string.interested_to_see_male)
                        } else {
                            binding.q.setBackgroundResource(R.drawable.button_background_selected)
                            binding.g.setBackgroundResource(R.drawable.button_background)
                            binding.n.setBackgroundResource(R.drawable.button_background)
                            val localStrings = resources.getStringArray(R.array.female_strings)
                            val enStrings = resources.getStringArray(R.array.female_strings_en)
                            for (i in enStrings.indices) {
                                if (interestedToSee == enStrings[i]) {
                                    interestedToSee = localStrings[i]
                                    interestedToSeeEn = enStrings[i]
                                    break
                                }
                            }
                            binding.q.text = interestedToSee
                        }

                        // Handle distance preference
                        if (updatedPreference.distanceUpto.isEmpty()) {
                            binding.f.progress = 500
                            binding.e.text = "500"
                            binding.m.text = resources.getString(R.string.any)
                            binding.s.isChecked = true
                        } else {
                            // Integer.parseInt throws NumberFormatException for non-numeric text.
                            // Inside this branch the text is non-empty, so binding.s ends up
                            // unchecked and binding.m shows within.
                            val distance = Integer.parseInt(updatedPreference.distanceUpto)
                            binding.f.progress = distance
                            binding.e.text = updatedPreference.distanceUpto
                            binding.s.isChecked = updatedPreference.distanceUpto.isNullOrEmpty()
                            if (updatedPreference.distanceUpto.isNullOrEmpty()) {
                                binding.m.text = resources.getString(R.string.any)
                            } else {
                                binding.m.text = resources.getString(R.string.within)
                            }
                        }

                        // Handle age range
                        if (updatedPreference.ageFrom.isEmpty()) {
                            ageFrom = 18
                            ageTo = (user.age + 15).takeIf { it <= 60 } ?: 60
                        } else {
                            ageFrom = Integer.parseInt(updatedPreference.ageFrom)
                            ageTo = Integer.parseInt(updatedPreference.ageTo)
                        }
                        binding.c.setValues(ageFrom.toFloat(), ageTo.toFloat())
                        binding.b.text = resources.getString(R.string.age_range, ageFrom.toString(), ageTo.toString())

                        // Handle passion preferences
                        if (updatedPreference.passion.isNotEmpty()) {
                            if (updatedPreference.passion.size > 0 && updatedPreference.passion[0].isNotEmpty()) {
                                passionEn1 = updatedPreference.passion[0]
                                Timber.tag("passion-->1")
                                Timber.d(passionEn1)
                            }
                            if (updatedPreference.passion.size > 1 && updatedPreference.passion[1].isNotEmpty()) {
                                passionEn2 = updatedPreference.passion[1]
                                Timber.tag("passion-->2")
                                Timber.d(passionEn2)
                            }
                        }
                        // Each English name is looked up by index in the parallel arrays. Because
                        // of the else-if, an index that matches passionEn1 is not checked against
                        // passionEn2, so if both names are the same only binding.h is shown.
                        for (i in 0 until passionsEnArray.size) {
                            if (passionEn1 == passionsEnArray[i]) {
                                passionLocal1 = passionsArray[i]
                                binding.h.text = passionLocal1
                                setVisible(binding.h)
                            } else if (passionEn2.isNotEmpty()) {
                                if (passionEn2 == passionsEnArray[i]) {
                                    setVisible(binding.y)
                                    passionLocal2 = passionsArray[i]
                                    binding.y.text = passionLocal2
                                }
                            }
                        }
                        // LiveData hands its last value to each new observer, so clearing it stops
                        // a recreated view from applying this result again; the null is then
                        // skipped by the ?.let above.
                        preferenceViewModel.preference.value = null
                    }
                }
            }
        }

        // Any non-null response clears the two profile values in mainProfileViewModel. Only status
        // 1 logs an event, clears genericResponse and returns to the profile with the loader flag
        // and page key set.
        preferenceViewModel.genericResponseView.observe(viewLifecycleOwner) { response ->
            response?.let {
                mainProfileViewModel.swipeProfileResponse.value = null
                mainProfileViewModel.butterflyProfile.value = null
                if (it.status == 1) {
                    when (preferenceAction) {
                        0 -> EventLogger.logEvent("user_preference_reset_android")
                        1 -> EventLogger.logEvent("user_preference_change_android")
                    }
                    preferenceViewModel.genericResponse.value = null
                    navigateTo(R.id.navbottomNavigationprofile, Bundle().apply {
                        putBoolean("loader", true)
                        putString("page", "prefrence")
                    })
                }
            }
        }
    }


    // Setup adapter for the language selection and initial state

    private fun setupLanguageAdapter() {
        // The adapter starts with the local names from resources, and setPassionLanguage replaces
        // it a few lines further down with rows built from the raw file.
        passionsArray = ArrayList(resources.getStringArray(R.array.passions).toList())
        passionsEnArray = ArrayList(resources.getStringArray(R.array.passions_en).toList())
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, passionsArray)
        binding.u.adapter = adapter

        binding.x.setOnClickListener { setGone(binding.t) }
        binding.r.setOnCloseListener {
            setGone(binding.t)
            // Returning false lets the SearchView carry out its own close handling after binding.t
            // is hidden.
            false
        }

        // Each line of the raw file holds one passion in seven languages
        val inputStream = resources.openRawResource(R.raw.languages)
        // use closes the reader, and with it the raw resource stream, once the whole file has been
        // read into one string.
        val content = BufferedReader(InputStreamReader(inputStream)).use { it.readText() }
        // Each line is split on commas and trimmed, and only lines with exactly seven fields
        // become a PassionLanguage. A blank trailing line, or a line whose name contains a comma,
        // is dropped.
        passions = content.lines().mapNotNullTo(ArrayList<PassionLanguage>()) { line ->
            val lang = line.split(",").map { it.trim() }
            if (lang.size == 7) {
                PassionLanguage(lang[0], lang[1], lang[2], lang[3], lang[4], lang[5], lang[6])
            } else null
        }
        // At first both names refer to the same list; each query later assigns a new list, so
        // passions itself is never changed.
        filteredPassions = passions
        Locale.getDefault().language.apply {
            setPassionLanguage(this)
        }

        // A click fills slot 1 if it is free; otherwise it overwrites slot 2, so a third pick
        // replaces the second. The shown name follows the device locale, not the language of the
        // query.
        binding.u.setOnItemClickListener { _, _, position, _ ->
            val passion = filteredPassions[position]
            if (passionEn1.isEmpty()) {
                passionEn1 = passion.english
                passionLocal1 = passion.localizePassion()
                binding.h.text = passionLocal1
                setVisible(binding.h)
            } else {
                passionEn2 = passion.english
                passionLocal2 = passion.localizePassion()
                binding.y.text = passionLocal2
                setVisible(binding.y)
            }
            setGone(binding.t)
        }

        binding.r.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText!!.isNotEmpty()) {
                    // post waits until the current layout pass has finished, so binding.r's top is
                    // settled before binding.p scrolls to it.
                    binding.p.post { binding.p.smoothScrollTo(0, binding.r.top) }
                }
                // The list appears only from three typed characters upward. The filter itself runs
                // on every change, and an empty query matches every passion.
                if (newText.length >= 3) {
                    setVisible(binding.t)
                } else {
                    setGone(binding.t)
                }
                // Matching is a case-insensitive substring test across all seven names. For
                // example, "mus" keeps any passion whose name in any language contains "mus".
                filteredPassions = passions.filterTo(ArrayList()) { language ->
                    language.english.contains(newText, true) ||
                        language.hindi.contains(newText, true) ||
                        language.bengali.contains(newText, true) ||
                        language.kannada.contains(newText, true) ||
                        language.malayalam.contains(newText, true) ||
                        language.tamil.contains(newText, true) ||
                        language.telugu.contains(newText, true)
                }
                // Script of the query: Bengali, Tamil, Kannada, Malayalam, Telugu, Devanagari
                val language = when {
                    newText.any { it in '\u0985'..'\u09b9' } -> ""
                    newText.any { it in '\u0b85'..'\u0bb9' } -> ""
                    newText.any { it in '\u0c85'..'\u0cb9' } -> ""
                    newText.any { it in '\u0d05'..'\u0d39' } -> ""
                    newText.any { it in '\u0c15'..'\u0c39' } -> ""
                    newText.any { it in '\u0905'..'\u0939' } -> ""
                    else -> ""
                }
                // The adapter is rebuilt from the new filteredPassions before the height is
                // recomputed from its count.
                setPassionLanguage(language)
                adjustPassionListHeight()
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to the SearchView's default handling.
                return false
            }
        })
    }

    // Load preference data
    private fun loadPreferenceData() {
        // Load preference data from the repository using uid
        preferenceViewModel.getPreference(uid)
    }

    // Setup seek bar interactions for distance selection
    private fun setupSeekBarInteractions() {
        binding.f.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Below 500, binding.s is unchecked and binding.m shows within; exactly 500 shows
                // any and checks binding.s; above 500, only the number changes. fromUser is
                // ignored, so progress set by code updates the labels the same way. Example: 120
                // shows within and "120".
                val anyDistance = progress < 500
                if (anyDistance) {
                    binding.s.isChecked = false
                    binding.m.text = resources.getString(R.string.within)
                } else if (progress == 500) {
                    binding.m.text = resources.getString(R.string.any)
                    binding.s.isChecked = true
                }
                binding.e.text = progress.toString()
            }

            // Only progress changes matter here, so the drag start and stop callbacks do nothing.
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }


    /**
     * Called from both userDetail branches, so nothing on this screen responds to taps until user
     * detail has arrived.
     */
    private fun setClickListeners() {
        binding.k.setOnClickListener { navigateTo(R.id.navbottomNavigationprofile) }
        // The save button is looked up by id under the root view, not taken from the binding.
        binding.root.findViewById<View>(R.id.savePreferenceBtn).setOnClickListener(unnamed.SongActionClickListener(this, 3))

        setupSeekBarInteractions()

        // Range slider listener to update age range
        binding.c.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            // The age fields and label are refreshed only when a touch starts or stops, not while
            // the thumbs move, so they end up holding the values at release. The navigation
            // Bundles read binding.c.values directly instead of these fields.
            override fun onStartTrackingTouch(slider: RangeSlider) {
                ageFrom = slider.values[0].toInt()
                ageTo = slider.values[1].toInt()
                binding.b.text = resources.getString(R.string.age_range, ageFrom.toString(), ageTo.toString())
                Timber.tag("check___1")
                Timber.d("ageFrom = $ageFrom , ageTo = $ageTo ")
            }

            override fun onStopTrackingTouch(slider: RangeSlider) {
                ageFrom = slider.values[0].toInt()
                ageTo = slider.values[1].toInt()
                binding.b.text = resources.getString(R.string.age_range, slider.values[0].toInt().toString(), slider.values[1].toInt().toString())
                Timber.tag("check___2")
                Timber.d("ageFrom = $ageFrom , ageTo = $ageTo ")
            }
        })
        // Checking binding.s moves the bar to its max, which fires the seek bar listener again.
        // Unchecking it leaves the current progress as it is.
        binding.s.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Set progress to maximum value
                binding.m.text = resources.getString(R.string.any)
                binding.f.progress = binding.f.max // Set to max progress
            }
        }
        // Tapping binding.g while male is already chosen, in either string form, clears the
        // choice; only the application-context match also resets binding.q's background. Otherwise
        // the tap selects male, clears the other two buttons and logs an event.
        binding.g.setOnClickListener {
            if (interestedToSee==requireContext().applicationContext.getString(R.string.interested_to_see_male)) {
                interestedToSee = ""
                interestedToSeeEn = ""
                binding.q.setBackgroundResource(R.drawable.button_background)
                binding.g.setBackgroundResource(R.drawable.button_background)
                binding.q.text = resources.getString(R.string.interested_to_see_go)
            }else if(interestedToSee==resources.getString(R.string.interested_to_see_male)){
                interestedToSee = ""
                interestedToSeeEn = ""
                binding.g.setBackgroundResource(R.drawable.button_background)
                binding.q.text = resources.getString(R.string.interested_to_see_go)
            }else {
                binding.g.setBackgroundResource(R.drawable.button_background_selected)
                binding.n.setBackgroundResource(R.drawable.button_background)
                binding.q.setBackgroundResource(R.drawable.button_background)

                interestedToSee = resources.getString(R.string.interested_to_see_male)
                interestedToSeeEn =
                    requireContext().applicationContext.getString(R.string.interested_to_see_male)
                EventLogger.logEvent("user_preference_save_interest_male_android")
            }
        }
        // The female toggle on binding.n works the same way as binding.g does for male.
        binding.n.setOnClickListener {
            if (interestedToSee==requireContext().applicationContext.getString(R.string.interested_to_see_female)) {
                interestedToSee = ""
                interestedToSeeEn = ""
                binding.n.setBackgroundResource(R.drawable.button_background)
                binding.q.setBackgroundResource(R.drawable.button_background)
                binding.q.text = resources.getString(R.string.interested_to_see_go)
            }else if(interestedToSee==resources.getString(R.string.interested_to_see_female)){
                interestedToSee = ""
                interestedToSeeEn = ""
                binding.n.setBackgroundResource(R.drawable.button_background)
                binding.q.text = resources.getString(R.string.interested_to_see_go)
            }else{
                binding.n.setBackgroundResource(R.drawable.button_background_selected)
                binding.g.setBackgroundResource(R.drawable.button_background)
                binding.q.setBackgroundResource(R.drawable.button_background)
                interestedToSee = resources.getString(R.string.interested_to_see_female)
                interestedToSeeEn =
                    requireContext().applicationContext.getString(R.string.interested_to_see_female)
                EventLogger.logEvent("user_preference_save_interest_female_android")
            }
        }
        // When the choice matches the fragment-resource male or female string, binding.q just
        // re-highlights that button and shows the text. Any other choice, including none, opens
        // navGoenable with every current value, and those values return as arguments.
        binding.q.setOnClickListener {
            if (interestedToSee==resources.getString(R.string.interested_to_see_female)) {
                binding.q.text = interestedToSee
                binding.n.setBackgroundResource(R.drawable.button_background_selected)
                binding.g.setBackgroundResource(R.drawable.button_background)
                binding.q.setBackgroundResource(R.drawable.button_background)
            }else if (interestedToSee==resources.getString(R.string.interested_to_see_male)) {
                binding.q.text = interestedToSee
                binding.g.setBackgroundResource(R.drawable.button_background_selected)
                binding.n.setBackgroundResource(R.drawable.button_background)
                binding.q.setBackgroundResource(R.drawable.button_background)
            }else{
                navigateTo(R.id.navGoenable, Bundle().apply {
                    when(preferenceAction){
                        0->{
                            putString("origin", "compatibility_from")
                        }
                        1->{
                            putString("origin", "compatibility_to")
                        }
                        else->{
                            putString("origin", "preference")
                        }
                    }
                    putString("otherGender", interestedToSee)
                    putString("passionPref1", passionLocal1)
                    putString("passionPref2", passionLocal2)
                    putString("passionEngPref1", passionEn1)
                    putString("passionEngPref2", passionEn2)
                    putString("distance", binding.e.text.toString())
                    putInt("ageTo", binding.c.values[1].toInt())
                    putInt("ageFrom", binding.c.values[0].toInt())
                    putInt("compatibilityFrom",compatibilityFrom)
                    putInt("compatibilityTo",compatibilityTo)
                })
            }
        }
        // binding.l sends compatibility_from and binding.o sends compatibility_to. The keys match
        // those read back in the arguments branch of the preference observer, so a key renamed in
        // one place must be renamed in the other.
        binding.l.setOnClickListener {
            navigateTo(R.id.navGoenable, Bundle().apply {
                putString("origin", "compatibility_from")
                putString("otherGender", interestedToSee)
                putString("passionPref1", passionLocal1)
                putString("passionPref2", passionLocal2)
                putString("passionEngPref1", passionEn1)
                putString("passionEngPref2", passionEn2)
                putString("distance", binding.e.text.toString())
                putInt("ageTo", binding.c.values[1].toInt())
                putInt("ageFrom", binding.c.values[0].toInt())
                putInt("compatibilityFrom",compatibilityFrom)
                putInt("compatibilityTo",compatibilityTo)
            })
        }
        binding.o.setOnClickListener {
            navigateTo(R.id.navGoenable, Bundle().apply {
                putString("origin", "compatibility_to")
                putString("otherGender", interestedToSee)
                putString("passionPref1", passionLocal1)
                putString("passionPref2", passionLocal2)
                putString("passionEngPref1", passionEn1)
                putString("passionEngPref2", passionEn2)
                putString("distance", binding.e.text.toString())
                putInt("ageTo", binding.c.values[1].toInt())
                putInt("ageFrom", binding.c.values[0].toInt())
                putInt("compatibilityFrom",compatibilityFrom)
                putInt("compatibilityTo",compatibilityTo)
            })

        }
        // binding.h, binding.y and binding.v all open navPassions with the same Bundle, so the
        // passion screen cannot tell which slot was tapped.
        binding.h.setOnClickListener {
            navigateTo(R.id.navPassions, Bundle().apply {
                putString("origin", "preference")
                putString("distance", binding.e.text.toString())
                putString("otherGender", interestedToSee)
                putString("passionPref1", passionLocal1)
                putString("passionPref2", passionLocal2)
                putString("passionEngPref1", passionEn1)
                putString("passionEngPref2", passionEn2)
                putInt("ageTo", binding.c.values[1].toInt())
                putInt("ageFrom", binding.c.values[0].toInt())
                putInt("compatibilityFrom",compatibilityFrom)
                putInt("compatibilityTo",compatibilityTo)
            })

        }
        binding.y.setOnClickListener {
            navigateTo(R.id.navPassions, Bundle().apply {
                putString("origin", "preference")
                putString("distance", binding.e.text.toString())
                putString("otherGender", interestedToSee)
                putString("passionPref1", passionLocal1)
                putString("passionPref2", passionLocal2)
                putString("passionEngPref1", passionEn1)
                putString("passionEngPref2", passionEn2)
                putInt("ageTo", binding.c.values[1].toInt())
                putInt("ageFrom", binding.c.values[0].toInt())
                putInt("compatibilityFrom",compatibilityFrom)
                putInt("compatibilityTo",compatibilityTo)
            })
        }
        binding.v.setOnClickListener {
            navigateTo(R.id.navPassions, Bundle().apply {
                putString("origin", "preference")
                putString("distance", binding.e.text.toString())
                putString("otherGender", interestedToSee)
                putString("passionPref1", passionLocal1)
                putString("passionPref2", passionLocal2)
                putString("passionEngPref1", passionEn1)
                putString("passionEngPref2", passionEn2)
                putInt("ageTo", binding.c.values[1].toInt())
                putInt("ageFrom", binding.c.values[0].toInt())
                putInt("compatibilityFrom",compatibilityFrom)
                putInt("compatibilityTo",compatibilityTo)
            })
        }

        binding.z.setOnClickListener {
            // Only the user turning it on opens the selfie steps; the loaded preference sets it
            // without a click.
            if (!binding.z.isChecked) return@setOnClickListener
            EventLogger.logEvent("user_preference_selfyverification_android")
            // The instructions screen gets an empty Bundle. binding.d is made visible before
            // navigating away.
            val bundle = Bundle()
            setVisible(binding.d)
            navigateTo(R.id.selfieInstructionFragment, bundle)

        }
    }



    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PreferenceBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        val binding = PreferenceBinding.inflate(inflater, container, false)
        return binding

    }


}
