/*
 * Lets a user choose the passions shown on their profile and save them. Three pickers feed the
 * same pair of parallel lists, selectedPassionKeys and selectedPassionLabels: a sectioned
 * RecyclerView built from PassionDataProvider, fixed chip TextViews in one of two gender-dependent
 * layouts, and a searchable ListView loaded from a seven-column CSV raw resource. Each toggle that
 * changes those lists then calls updatePassionTextViews, which redraws the ten selected-passion
 * slots, the count on the continue button and whether it is enabled. The user record must arrive
 * through userViewModel.userDetail before any of this runs, because setupPassionSections reads the
 * lateinit user. Pressing continue sends the labels through PassionEditViewModel, and a reply with
 * status 1 navigates to the detail screen.
 */
package com.tortenor.dating.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ResultsBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.common.LocationSaver
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.local.PassionDataProvider
import com.tortenor.dating.data.model.PassionItem
import com.tortenor.dating.data.model.PassionLanguage
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.adapter.LabelSectionsAdapter
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.PassionEditViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import java.util.Locale

class PassionEditFragment : BaseFragment<ResultsBinding>() {

    /**
     * Read from the "uid" preference in onCreate and stays empty when no id is stored; it is
     * passed both to getUser and to updatePassion.
     */
    var userId: String = ""
    /**
     * Parallel to selectedPassionLabels: index i of both lists describes the same passion, so
     * every removal takes the same index from both. Holds each passion string as read through the
     * fragment's resources.
     */
    val selectedPassionKeys = ArrayList<String>()
    /**
     * Same passions as selectedPassionKeys, read through the application context. This list is
     * what updatePassion saves and what restoreSelectedPassions parses back.
     */
    val selectedPassionLabels = ArrayList<String>()
    /**
     * Ten display slots. Slot i shows selectedPassionLabels[i], and slots past the list's size are
     * hidden.
     */
    lateinit var passionTextViews: List<TextView>
    lateinit var labelSectionsAdapter: LabelSectionsAdapter
    lateinit var passionViewModel: PassionEditViewModel
    lateinit var userViewModel: UserViewModel
    private lateinit var user: User


    lateinit var userRepository: UserRepository
    lateinit var factory: ViewModelFactory<UserViewModel>
    lateinit var factoryPassion: ViewModelFactory<PassionEditViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        val db = AppDatabase(requireContext())
        userRepository = UserRepository(db)

        // Each factory builds its view model around the one repository created just above.
        factory = ViewModelFactory { UserViewModel(userRepository) }
        factoryPassion = ViewModelFactory { PassionEditViewModel(userRepository) }

        // These view models are scoped to the activity, so their LiveData values outlive this
        // fragment's view and are shared with other fragments of the same activity.
        userViewModel = ViewModelProvider(requireActivity(), factory).get(UserViewModel::class.java)
        val shareViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        passionViewModel =
            ViewModelProvider(requireActivity(), factoryPassion).get(PassionEditViewModel::class.java)
    }

    override fun getActionButton(): AppCompatButton = binding.continueBtn


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ResultsBinding =
        ResultsBinding.inflate(inflater, container)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharedPreferences = requireActivity().getSharedPreferences("id", Context.MODE_PRIVATE)
        val prefsm = LocationSaver()
        setGone(binding.bottomLayout)
        setVisible(binding.headerCard)
        setVisible(binding.overlayView)
        // Continue stays disabled until the user record arrives and refreshSelection counts the
        // restored passions.
        setButtonEnabled(false)
        // Both data branches run the same steps in this order. user must be assigned before
        // setupPassionSections reads user.passion, and the selection must be restored before
        // refreshSelection draws it. Any other result requests the record again through getUser.
        userViewModel.userDetail.observe(viewLifecycleOwner) { response ->
            when (response) {

                is UserDetailResult.localDb -> {

                    user = response.user
                    setupPassionSections()
                    setupGenderButtons(user.gender)
                    restoreSelectedPassions(user.passion)
                    refreshSelection()
                }

                is UserDetailResult.fromNetwork -> {
                    // ✅ network data
                    user = response.response.user
                    setupPassionSections()
                    setupGenderButtons(user.gender)
                    restoreSelectedPassions(user.passion)
                    refreshSelection()
                }

                else -> {
                    userViewModel.getUser(userId)
                }
            }
        }
        passionViewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            user?.let {
                if (it.status == 1) {
                    // Clearing the value first keeps the activity-scoped LiveData from replaying
                    // status 1 to the next observer, which would navigate again when this screen
                    // is shown later.
                    passionViewModel.userLiveData.value = null
                    navigateTo(R.id.action_passionEditFragment_to_DisplayDetailFragment, null)
                }
            }
        }
        binding.bottomDivider.setBackgroundResource(R.color.shadow_color)

        // Order matters because updatePassionTextViews fills these by index: the first selected
        // label goes to dateText and the tenth to captionText4.
        passionTextViews = listOf(
            binding.dateText,
            binding.captionText1,
            binding.captionText5,
            binding.timeText,
            binding.subtitleText,
            binding.captionText3,
            binding.captionText2,
            binding.titleText,
            binding.footerText,
            binding.captionText4,
        )

        binding.continueBtn.text = getString(R.string.continue_text)

        binding.continueBtn.setOnClickListener {
            // Sends the application-context labels, not the keys. The outcome comes back through
            // the userLiveData observer above.
            passionViewModel.updatePassion(selectedPassionLabels, userId)

        }

        binding.searchButton.setOnClickListener {
            toggleBottomSheetList()
        }

        binding.searchView.setOnCloseListener {
            toggleBottomSheetList()
            false
        }

        binding.searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->

        }


        // The whole resource is read into memory on the main thread before the list is built.
        val inputStream = resources.openRawResource(R.raw.passions_sorted)
        val csvText = inputStream.bufferedReader().use { it.readText() }

// Parse CSV
        val parsedList = csvText.lines().mapNotNull { line ->
            val parts = line.split(",").map { it.trim() }
            // Lines that do not split into exactly seven fields are dropped, so a blank line, or a
            // value containing a comma, never becomes a PassionLanguage.
            if (parts.size == 7) {
                PassionLanguage(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6])
            } else null
        }

// Set to fragment variables
        passions = ArrayList(parsedList)
        // Both fields start as the same list. Searches later replace filteredPassions with a new
        // list, so passions itself is never filtered.
        filteredPassions = passions

// Detect device language
        val deviceLanguage = Locale.getDefault().language
        // The first list uses the device language. A code with no matching column falls back to
        // the english field.
        showPassionsInLanguage(deviceLanguage)


        // position indexes filteredPassions directly. This holds because showPassionsInLanguage
        // builds the adapter from that list in the same order. The english field is the text that
        // togglePassion stores.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            val selectedPassion = filteredPassions[position]
            togglePassion(selectedPassion.english)
        }

// Setup SearchView listener
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                val query = newText!!

                // The result card appears only once the query has three or more characters; for
                // example "yo" keeps it gone while "yog" shows it.
                if (query.length >= 3) setVisible(binding.footerCard) else setGone(binding.footerCard)

                // A passion stays if any of its seven language fields contains the query, ignoring
                // case. An empty query therefore keeps every passion.
                filteredPassions = passions.filterTo(ArrayList()) { passion ->
                    listOf(
                        passion.english,
                        passion.hindi,
                        passion.bengali,
                        passion.kannada,
                        passion.malayalam,
                        passion.tamil,
                        passion.telugu
                    ).any { it.contains(query, ignoreCase = true) }
                }

                // Picks the column to display from the script of the query. The first branch whose
                // code-point range contains any character of the query wins, so a query that mixes
                // Bengali and Devanagari letters shows Bengali. A Latin query such as "chess"
                // matches no range and shows english; an empty query returns to the device
                // language.
                val language = when {
                    query.any { it.code in 0x0985..0x09B9 } -> "bn"  // Bengali
                    query.any { it.code in 0x0B85..0x0BB9 } -> "tam" // Tamil
                    query.any { it.code in 0x0C85..0x0CB9 } -> "kan" // Kannada
                    query.any { it.code in 0x0D05..0x0D39 } -> "mal" // Malayalam
                    query.any { it.code in 0x0C15..0x0C39 } -> "tel" // Telugu
                    query.any { it.code in 0x0905..0x0939 } -> "hi"  // Hindi
                    else -> if (query.isEmpty()) Locale.getDefault().language else "en"
                }

                showPassionsInLanguage(language)
                // This runs after the list is re-filtered, so the count it reads comes from the
                // adapter attached for this query.
                if (query.isNotEmpty()) adjustListHeight()

                // Returning true marks the change as handled by this listener.
                return true
            }
        })


        binding.headerCard.setOnClickListener {
        }

        binding.authorText.setOnClickListener {
            toggleBottomSheetList()
        }

        binding.summaryText.setOnClickListener {
            toggleBottomSheetList()
        }

        // badgeImage is hidden either way. The flag only decides whether the side icons are shown
        // or made invisible while keeping their layout space.
        if (AppData.showSideIcons) {
           setGone(binding.badgeImage)
            setVisible(binding.leftIcon)
            setVisible(binding.rightIcon)
        } else {
            setGone(binding.badgeImage)
            setInvisible(binding.leftIcon)
            setInvisible(binding.rightIcon)
        }

    }

    /**
     * Shows tagsLayout only when the gender equals the cis_man string from the application
     * context, and chipsLayout otherwise, then binds each chip to its passion string.
     * setOnClickListener replaces any earlier listener, so calling this on every userDetail
     * emission does not stack handlers.
     */
    @Suppress("DEPRECATION")
    private fun setupGenderButtons(userGender: String) {
        if (userGender == requireActivity().applicationContext.getString(R.string.cis_man)) {
            setVisible(binding.tagsLayout)
            setGone(binding.chipsLayout)
        } else {
            setGone(binding.tagsLayout)
            setVisible(binding.chipsLayout)
        }


        binding.tagText.setOnClickListener {
            togglePassionView(binding.tagText as TextView, R.string.relationship)
        }
        binding.tagText.setOnClickListener {
            togglePassionView(
                binding.tagText as TextView, R.string.singles_group
            )
        }
        // Each chip passes its own view and resource id. togglePassionView recolours that view and
        // syncs the RecyclerView highlight for the same id.
        binding.linkText.setOnClickListener {
            togglePassionView(
                binding.linkText as TextView, R.string.relationship_online
            )
        }
        binding.ratingText.setOnClickListener {
            togglePassionView(binding.ratingText as TextView, R.string.exlusive)
        }
        binding.countText.setOnClickListener {
            togglePassionView(
                binding.countText as TextView, R.string.sugar_relationship
            )
        }
        binding.codeText.setOnClickListener {
            togglePassionView(
                binding.codeText as TextView, R.string.green_flag
            )
        }
        binding.statusText.setOnClickListener {
            togglePassionView(binding.statusText as TextView, R.string.crushes)
        }
        binding.priceText.setOnClickListener {
            togglePassionView(
                binding.priceText as TextView, R.string.marriage_mode
            )
        }
        binding.infoText1.setOnClickListener {
            togglePassionView(
                binding.infoText1 as TextView, R.string.threesome
            )
        }
        binding.infoText2.setOnClickListener {
            togglePassionView(
                binding.infoText2 as TextView, R.string.masti
            )
        }
        binding.noteText.setOnClickListener {
            togglePassionView(binding.noteText as TextView, R.string.vacay_dating)
        }
        binding.infoText11.setOnClickListener {
            togglePassionView(
                binding.infoText11 as TextView, R.string.dreams
            )
        }
        binding.infoText12.setOnClickListener {
            togglePassionView(
                binding.infoText12 as TextView, R.string.confessions
            )
        }
        binding.infoText5.setOnClickListener {
            togglePassionView(
                binding.infoText5 as TextView, R.string.secrets
            )
        }
        binding.infoText10.setOnClickListener {
            togglePassionView(
                binding.infoText10 as TextView, R.string.travelling
            )
        }
        binding.infoText4.setOnClickListener {
            togglePassionView(
                binding.infoText4 as TextView, R.string.flight_of_fantasy
            )
        }
        binding.infoText9.setOnClickListener {
            togglePassionView(
                binding.infoText9 as TextView, R.string.gifting_dating
            )
        }
        binding.infoText8.setOnClickListener {
            togglePassionView(
                binding.infoText8 as TextView, R.string.nostalgia
            )
        }
        binding.infoText6.setOnClickListener {
            togglePassionView(
                binding.infoText6 as TextView, R.string.foodiscover
            )
        }
        binding.infoText7.setOnClickListener {
            togglePassionView(
                binding.infoText7 as TextView, R.string.fresho
            )
        }
        binding.infoText3.setOnClickListener {
            togglePassionView(
                binding.infoText3 as TextView, R.string.plus_one
            )
        }
    }

    /**
     * Builds a new RecyclerView adapter from the provider's sections, seeded with a copy of the
     * saved labels and their count, and routes item clicks to onPassionClicked. It restores the
     * selection itself, so it depends only on user being set. It also wires each of the ten slot
     * views so that tapping one removes that passion.
     */
    private fun setupPassionSections() {
        val passionDataProvider = PassionDataProvider()

        // 1. Get immutable sections from data provider
        val passSections = ArrayList(passionDataProvider.getPassionSections(resources))

        // 2. Restore selected passions from the user's saved labels
        restoreSelectedPassions(user.passion)

        // 3. Use the user's saved labels as the selectedLabels input
        labelSectionsAdapter = LabelSectionsAdapter(
            sections = passSections,
            preSections = ArrayList(user.passion), // <-- using mutable list
            selectedItems = user.passion.size,
            context = requireContext(),
            selectable = false,
            resources = resources
        ) { passion, view, _ ->
            onPassionClicked(passion, view)
        }
        // 5. Set up RecyclerView
        binding.recyclerList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = labelSectionsAdapter
        }

        // Draws the slots and chip highlights for the selection restored above.
        refreshSelection()

        // 6. Tapping a selected passion chip removes it
        binding.dateText.setOnClickListener {
            removePassionChip(binding.dateText)
        }
         binding.captionText1.setOnClickListener {
            removePassionChip(binding.captionText1)
        }

        binding.captionText5.setOnClickListener {
            removePassionChip(binding.captionText5)
        }

        binding.timeText.setOnClickListener {
            removePassionChip(binding.timeText)
        }

        binding.subtitleText.setOnClickListener {
            removePassionChip(binding.subtitleText)
        }

        binding.captionText3.setOnClickListener {
            removePassionChip(binding.captionText3)
        }

        binding.captionText2.setOnClickListener {
            removePassionChip(binding.captionText2)
        }

        binding.titleText.setOnClickListener {
            removePassionChip(binding.titleText)
        }

        binding.footerText.setOnClickListener {
            removePassionChip(binding.footerText)
        }

        binding.captionText4.setOnClickListener {
            removePassionChip(binding.captionText4)
        }
    }

    /**
     * Resolves name to a resource id, then compares both of its labels against every direct child
     * TextView of the two chip layouts, so a chip matches whichever form it displays. A name that
     * matches no passion leaves every chip unchanged.
     */
    private fun highlightPassionText(name: String, isSelected: Boolean) {

        val backgroundRes = if (isSelected) {
            R.drawable.label_interests_background
        } else {
            R.drawable.small_round_background
        }

        val resId = findPassionResId(name) ?: return
        val (englishLabel, localizedLabel) = getPassionLabels(resId)

        // Only direct children are scanned. A TextView nested inside another group in these
        // layouts is not reached.
        fun applyToLayout(layout: ViewGroup) {
            layout.children.forEach { view ->
                if (view is TextView) {
                    val text = view.text.toString()
                    if (text == englishLabel || text == localizedLabel) {
                        view.setBackgroundResource(backgroundRes)
                    }
                }
            }
        }

        applyToLayout(binding.tagsLayout)
        applyToLayout(binding.chipsLayout)
    }

    /**
     * Handles a tap on a RecyclerView item: hides the keyboard, then toggles the passion in both
     * lists. Removal takes the same index from both lists to keep them parallel. At ten selections
     * a toast is shown and the method returns before updatePassionTextViews, so nothing is
     * redrawn.
     */
    fun onPassionClicked(passion: PassionItem.Passion, view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)

        val englishLabel = resources.getString(passion.name)
        val localizedLabel = requireActivity().applicationContext.getString(passion.name)

        // Membership is checked against the fragment-resources string, which is the form stored in
        // selectedPassionKeys.
        if (selectedPassionKeys.contains(englishLabel)) {
            val index = selectedPassionKeys.indexOf(englishLabel)
            selectedPassionKeys.removeAt(index)
            selectedPassionLabels.removeAt(index)
            view.setBackgroundResource(R.drawable.small_round_background)
            highlightPassionText(englishLabel, false)
        } else {
            if (selectedPassionKeys.size < 10) {
                selectedPassionKeys.add(englishLabel)
                selectedPassionLabels.add(localizedLabel)
                view.setBackgroundResource(R.drawable.label_interests_background)
                highlightPassionText(englishLabel, true)
            } else {
                Toast.makeText(requireContext(), "You can select up to 10 interests only.", Toast.LENGTH_SHORT).show()
                return
            }
        }

        updatePassionTextViews()
    }

    /**
     * For each slot, finds the passion whose application-context string equals the stored label
     * and shows that passion's fragment-resources string. A label with no match, or no label at
     * all, hides the slot. Every section is scanned once per filled slot. Example: with two
     * passions chosen, dateText and captionText1 show them, the other eight are gone, and the
     * button shows the count 2 and stays disabled.
     */
    fun updatePassionTextViews() {
        passionTextViews.forEachIndexed { index, textView ->
            val label = selectedPassionLabels.getOrNull(index)
            if (label != null) {
                val resId = PassionDataProvider().getPassionSections(resources)
                    .flatMap { it.passions }
                    .firstOrNull {
                        requireActivity().applicationContext.getString(it.name) == label
                    }?.name

                if (resId != null) {
                    textView.text = resources.getString(resId)
                    setVisible(textView)
                } else {
                    textView.text = ""
                    setGone(textView)
                }
            } else {
                textView.text = ""
                setGone(textView)
            }
        }

        binding.continueBtn.text = getString(R.string.guest_count, selectedPassionKeys.size.toString())

        // Three is the minimum: 3 selections enable continue, 2 disable it.
        setButtonEnabled(selectedPassionKeys.size >= 3)

    }

    /**
     * Handles a tap on a gender-layout chip. A stored key may equal either label, so the lookup
     * matches both forms. Removal finds the index and drops it from both lists, and an addition is
     * capped at ten with a toast. Unlike onPassionClicked, the slots are redrawn even when the cap
     * blocks the add.
     */
    fun togglePassionView(view: TextView, resId: Int) {
        val (englishLabel, localizedLabel) = getPassionLabels(resId)

        val isSelected = selectedPassionKeys.any { it == englishLabel || it == localizedLabel }

        if (isSelected) {
            val index = selectedPassionKeys.indexOfFirst { it == englishLabel || it == localizedLabel }
            if (index != -1) {
                selectedPassionKeys.removeAt(index)
                selectedPassionLabels.removeAt(index)
            }
            view.setBackgroundResource(R.drawable.small_round_background)
            // Keeps the RecyclerView item for the same resource id in step with the chip.
            labelSectionsAdapter.setPassionHighlightByResId(resId, false)
        } else {
            if (selectedPassionKeys.size < 10) {
                selectedPassionKeys.add(englishLabel)
                selectedPassionLabels.add(localizedLabel)
                view.setBackgroundResource(R.drawable.label_interests_background)
                labelSectionsAdapter.setPassionHighlightByResId(resId, true)
            } else {
                Toast.makeText(requireContext(), "You can select up to 10 interests only.", Toast.LENGTH_SHORT).show()
            }
        }

        updatePassionTextViews()
    }

    /**
     * Saved passions are stored as application-context labels, the same list that updatePassion
     * receives. A saved label that matches no passion string in the current locale is dropped, so
     * neither list grows for it.
     */
    fun restoreSelectedPassions(userPassions: List<String>) {
        // Clearing first means a repeated userDetail emission replaces the selection instead of
        // appending duplicates.
        selectedPassionLabels.clear()
        selectedPassionKeys.clear()

        for (localizedLabel in userPassions) {
            val found = PassionDataProvider().getPassionSections(resources)
                .flatMap { it.passions }
                .firstOrNull { passion ->
                    val localized = requireActivity().applicationContext.getString(passion.name)
                    localized == localizedLabel
                }

            if (found != null) {
                // The key is derived from the matched resource, so both lists hold the forms that
                // the rest of the fragment compares against.
                val englishLabel = resources.getString(found.name)
                selectedPassionKeys.add(englishLabel)
                selectedPassionLabels.add(localizedLabel)
            }
        }
    }

    /**
     * Sizes the result card to the current ListView adapter. More than nine items use the fixed
     * searchview_height; otherwise each item gets name_text_size in pixels. Example: if that
     * dimension were 48 px, 4 results would make the card 192 px tall, 12 results would use
     * searchview_height, and zero results would give a height of 0.
     */
    fun adjustListHeight() {
        val listView = binding.listView
        val adapter = listView.adapter ?: return

        val itemCount = adapter.count
        val itemHeightDp = resources.getDimensionPixelSize(R.dimen.name_text_size)
        val totalHeight = if (itemCount > 9) {
            resources.getDimensionPixelSize(R.dimen.searchview_height)
        } else {
            itemCount * itemHeightDp
        }

        val params = binding.footerCard.layoutParams
        params.height = totalHeight
        // Assigning layoutParams back is what makes the view lay out again with the changed
        // height.
        binding.footerCard.layoutParams = params
    }

    /**
     * Returns the resource id of the first passion, across all sections, whose fragment-resources
     * or application-context string equals label, or null when none does.
     */
    private fun findPassionResId(label: String): Int? {
        val passionDataProvider = PassionDataProvider()
        val sections = passionDataProvider.getPassionSections(resources)

        val allPassions = sections.flatMap { it.passions }

        return allPassions.firstOrNull {
            val (english, localized) = getPassionLabels(it.name)
            label == english || label == localized
        }?.name
    }

    /**
     * The first value is read through the fragment's resources and the second through the
     * application context. When both use the same locale, the two strings are equal.
     */
    fun getPassionLabels(resId: Int): Pair<String, String> {
        val english = resources.getString(resId)
        val localized = requireActivity().applicationContext.getString(resId)
        return Pair(english, localized)
    }

    /**
     * Toggles a passion picked from the search list, where passionName is the english CSV field,
     * and puts the same text into both lists. If authorText or summaryText shows that text, its
     * background follows the selection, and the RecyclerView item with that text is highlighted by
     * text. Afterwards the RecyclerView adapter is rebuilt and the slots are redrawn.
     */
    fun togglePassion(passionName: String) {
        if (selectedPassionKeys.contains(passionName)) {
            selectedPassionKeys.remove(passionName)
            selectedPassionLabels.remove(passionName)

            // Remove background based on which TextView holds this text
            when (passionName) {
                binding.authorText.text.toString() -> binding.authorText.setBackgroundResource(R.drawable.small_round_background)
                binding.summaryText.text.toString() -> binding.summaryText.setBackgroundResource(R.drawable.small_round_background)
            }

            labelSectionsAdapter.setPassionHighlightByText(passionName, false)

        } else {
            if (selectedPassionKeys.size < 5) {
                selectedPassionKeys.add(passionName)
                selectedPassionLabels.add(passionName)

                when (passionName) {
                    binding.authorText.text.toString() -> binding.authorText.setBackgroundResource(R.drawable.label_interests_background)
                    binding.summaryText.text.toString() -> binding.summaryText.setBackgroundResource(R.drawable.label_interests_background)
                }

                labelSectionsAdapter.setPassionHighlightByText(passionName, true)

            } else {
                Toast.makeText(requireContext(), "You can select up to 10 interests only.", Toast.LENGTH_SHORT).show()
            }
        }


        refreshRecyclerView()

        updatePassionTextViews()
    }

    /**
     * Replaces the RecyclerView adapter with a new one built from fresh sections and the current
     * selection, so every item's highlight is worked out again from selectedPassionLabels. The
     * list object itself is passed rather than a copy, unlike in setupPassionSections.
     */
    private fun refreshRecyclerView() {
        val passionDataProvider = PassionDataProvider()
        val refreshedSections = ArrayList(passionDataProvider.getPassionSections(resources))

        labelSectionsAdapter = LabelSectionsAdapter(
            sections = refreshedSections,
            preSections = selectedPassionLabels,
            selectedItems = selectedPassionKeys.size,
            context = requireContext(),
            selectable = false,
            resources = resources,
            onPassionClick = { labelItem, view, _ -> onPassionClicked(labelItem, view) }
        )

        binding.recyclerList.adapter = labelSectionsAdapter
    }

    /**
     * Hides the slot first, then maps its text back to a passion. If the text matches no passion,
     * the method returns with the slot already hidden. Otherwise the passion leaves both lists at
     * one index, its chip and RecyclerView highlights are cleared, the adapter is rebuilt and the
     * slots are redrawn, which shifts later selections one slot earlier.
     */
    fun removePassionChip(view: TextView) {
        setGone(view)
        val label = view.text.toString()
        val resId = findPassionResId(label) ?: return
        val (englishLabel, localizedLabel) = getPassionLabels(resId)

        val index = selectedPassionKeys.indexOfFirst { it == englishLabel || it == localizedLabel }
        if (index != -1) {
            selectedPassionKeys.removeAt(index)
            selectedPassionLabels.removeAt(index)
            highlightPassionText(label, false)
            labelSectionsAdapter.setPassionHighlightByResId(resId, false)
            refreshRecyclerView()
            updatePassionTextViews()
        }
    }

    /**
     * Maps each filtered passion to the field for the language code and installs a new
     * ArrayAdapter. Any code other than the six listed, including "en" or a device code such as
     * "fr", shows the english field.
     */
    private fun showPassionsInLanguage(language: String) {
        val context = requireContext()

        val localizedList = filteredPassions.map { passion ->
            when (language) {
                "hi" -> passion.hindi
                "bn" -> passion.bengali
                "kan" -> passion.kannada
                "mal" -> passion.malayalam
                "tam" -> passion.tamil
                "tel" -> passion.telugu
                else -> passion.english
            }
        }

        val adapter = ArrayAdapter(
            context,
            android.R.layout.simple_list_item_1,
            localizedList
        )
        binding.listView.adapter = adapter
    }

    /**
     * Redraws the slots, highlights every selected chip in the gender layouts again and sets the
     * continue state from the count.
     */
    fun refreshSelection() {
        updatePassionTextViews()

        // Highlight selected Passions
        for (passion in selectedPassionKeys) {
            highlightPassionText(passion, true)
        }

        if (selectedPassionKeys.size >=3){
            setButtonEnabled(true)
        }else{
            setButtonEnabled(false)
        }
    }

    /**
     * Filled in onViewCreated before any list or search listener can run.
     */
    private lateinit var passions: ArrayList<PassionLanguage>
    /**
     * The list the ListView adapter was last built from; item positions index into it.
     */
    lateinit var filteredPassions: ArrayList<PassionLanguage>


    /**
     * Switches between the search panel (bottomLayout) and the header and overlay views. The
     * continue button reads update_text while the panel is open and continue_text once it closes.
     * Closing first resets the query, so the next opening starts from the full list.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun toggleBottomSheetList() {
        if (binding.bottomLayout.isVisible) {
            // Submitting an empty query runs onQueryTextChange with "". Every passion contains "",
            // so the full list comes back in the device language column and the footer is hidden.
            binding.searchView.setQuery("", true)  // true means submit the query
            binding.continueBtn.text = getString(R.string.continue_text) // Restore button label
            setVisible(binding.overlayView)
            // On close the header is made invisible rather than gone, so its space stays reserved.
            setInvisible(binding.headerCard)
            setGone(binding.bottomLayout)
        } else {
            setGone(binding.overlayView)
            setVisible(binding.bottomLayout)
            setGone(binding.headerCard)

            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // SHOW_IMPLICIT asks for the keyboard to appear for the search field without forcing
            // it.
            imm?.showSoftInput(binding.searchView.findFocus(), InputMethodManager.SHOW_IMPLICIT)

            // Set each time the panel opens. setOnTouchListener replaces the previous listener
            // rather than adding another.
            binding.listView.setOnTouchListener { _, event ->
                if (event.action == android.view.MotionEvent.ACTION_DOWN) {
                    val imm =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(binding.listView.windowToken, 0)
                }
                false // Allow the event to continue for list item click handling
            }

            binding.continueBtn.text = getString(R.string.update_text)
        }
    }

}
