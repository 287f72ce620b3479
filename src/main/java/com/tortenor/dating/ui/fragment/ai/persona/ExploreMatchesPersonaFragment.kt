/*
 * Shows two switchable lists of suggested matches, a persona match list and a likes list, on one
 * screen, driven by the activity-scoped PersonaViewModel. onCreate reads the stored uid, gets the
 * shared view models and starts the first persona load. onViewCreated wires both adapters, the tab
 * and back listeners, and the LiveData observers. Each observer fills an adapter or shows the
 * empty placeholder, then usually sets the backing value to null, so a new observer does not get
 * the same response again. Item clicks pack the chosen match into a Bundle and navigate to a
 * profile or chat destination; persona profile clicks may show an unlock popup instead.
 */
package com.tortenor.dating.ui.fragment.ai.persona

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.GradientListBinding
import app.core.EventLogger
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.persona.Matches
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.GradientTextViewReverse
import com.tortenor.dating.ui.adapter.IdealPartnerAdapter
import com.tortenor.dating.ui.adapter.PersonaMatchAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.FragmentActionListener2
import com.tortenor.dating.ui.fragment.FragmentNavigationClickListener
import com.tortenor.dating.ui.fragment.MtOnClickListener
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.PersonaViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel

class ExploreMatchesPersonaFragment : BaseFragment<GradientListBinding>() {

    /**
     * Both view models are scoped to the activity in onCreate, so other fragments in the same
     * activity read and write the same instances.
     */
    lateinit var viewModel: PersonaViewModel
    lateinit var sharedViewModel: SharedViewModel
    private lateinit var phonePeViewModel: PhonePeViewModel
    private lateinit var userViewModel: UserViewModel
    private lateinit var userRepository: UserRepository
    private lateinit var userFactory: ViewModelFactory<UserViewModel>


    /**
     * Assigned in onViewCreated before any observer is registered, so the observers can use the
     * adapters without an uninitialized lateinit error.
     */
    private lateinit var personaAdapter: PersonaMatchAdapter
    private lateinit var idealPartnerAdapter: IdealPartnerAdapter
    /**
     * Read from the application's shared preferences in onCreate, with an empty string as the
     * default when no uid is stored. It is passed to every load call and to the popup helper.
     */
    lateinit var uid: String


    /**
     * Image values of the first three persona matches, set by the persona list observer. Each
     * stays empty while no response has arrived or when the list has fewer entries, and all three
     * go to the unlock popup.
     */
    private var firstMatchImage = ""
    private var secondMatchImage = ""
    private var thirdMatchImage = ""



    /**
     * Builds the binding by hand from the inflated layout. Eleven child views are looked up, but
     * only seven of them and the root go into GradientListBinding; the other four are only checked
     * to be present.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GradientListBinding {
        val view = inflater.inflate(2131558530, container, false)

        // Binds every required child view; the first one missing aborts with its resource name
        var id = 2131362297
        val backButton = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (backButton != null) {
            id = 2131362795
            val emptyPlaceHolder = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (emptyPlaceHolder != null) {
                id = 2131362999
                val titleText = ViewBindings.findChildViewById<GradientTextViewReverse>(view, id)
                if (titleText != null) {
                    id = 2131363065
                    val likesTab = ViewBindings.findChildViewById<TextView>(view, id)
                    if (likesTab != null) {
                        id = 2131363066
                        val idealPartnerRv = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (idealPartnerRv != null) {
                            id = 2131363365
                            val matchesRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (matchesRecyclerView != null) {
                                id = 2131363645
                                if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
                                    id = 2131363758
                                    val selectTab = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (selectTab != null) {
                                        id = 2131364027
                                        if (ViewBindings.findChildViewById<ScrollView>(view, id) != null) {
                                            id = 2131364190
                                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                id = 2131364349
                                                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                                    // The root is cast to FrameLayout, so a layout whose
                                                    // root is another view type fails here with a
                                                    // ClassCastException.
                                                    return GradientListBinding(
                                                        view as FrameLayout, backButton, emptyPlaceHolder, titleText,
                                                        likesTab, idealPartnerRv, matchesRecyclerView, selectTab
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs before the view exists, so it only prepares data: it sets the uid, gets the view models
     * and starts the persona load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()

        viewModel = ViewModelProvider(requireActivity())[PersonaViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        phonePeViewModel = ViewModelProvider(requireActivity())[PhonePeViewModel::class.java]

        // The result is handled by the persona observer registered later in onViewCreated, because
        // LiveData delivers its latest value to an observer when it starts observing.
        viewModel.loadPersonaList(uid)
        // Set to true here; every observer path that handles a response sets it back to false.
        sharedViewModel.setVisible(true)

        // UserViewModel needs a repository argument, so it is built through a factory. Because it
        // is scoped to the activity, the factory runs only when the activity's store has no
        // UserViewModel yet; later calls reuse the existing one.
        val db = AppDatabase(requireContext())
        userRepository = UserRepository(db)
        userFactory = ViewModelFactory { UserViewModel(userRepository) }

        userViewModel = ViewModelProvider(requireActivity(), userFactory)[UserViewModel::class.java]

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden first; the observers and onSelectionChanged decide later whether it shows.
        setGone(binding.emptyPlaceHolder)

        personaAdapter = PersonaMatchAdapter().apply {
            // Profiles open for a gender in allowedGenders, compared after lowercasing. Otherwise
            // positions 0 and 1 need AppData.fiiList > 0, and positions from 2 on need
            // AppData.mtB2 or AppData.mtB3. A negative position never passes the count check.
            // Example: gender "male", position 2, fiiList 5, both flags false gives the popup.
            onMatchClick = { match, position ->
                val gender = AppData.gender.lowercase()
                val allowedGenders = listOf("female", "woman", "women")

                val isValidIndex = position >= 0
                val isCountValid = when (position) {
                    in 0..1 -> AppData.fiiList > 0
                    else -> AppData.mtB2 || AppData.mtB3
                }

                // true when the profile stays locked and the unlock popup is shown instead
                val isUnlocked = !allowedGenders.contains(gender) && !(isValidIndex && isCountValid)

                EventLogger.logEvent("fii_view_profile_click_select")

                if (!isUnlocked) {

                    // match.detailed.hasLike is asserted non-null with !!, so a match whose
                    // hasLike is null throws here instead of navigating.
                    val bundle = Bundle().apply {
                        putString("receiverUid", match.muid)
                        putString("trait", match.explanation)
                        putParcelable("personaProfile", match.detailed)
                        putString("personaImage", match.image)
                        putString("muid", match.muid)
                        putString("personaName", match.detailed.displayName)
                        putString("showForPersona", "yes")
                        putInt("position", position)
                        putBoolean("isIdealPartner", false)
                        putBoolean("hasLikeFii", match.detailed.hasLike!!)
                        putString("fragmentType", "personaProfile")

                    }

                    // setLoading feeds loadingLiveData. False makes its observer reload the
                    // persona list and select the Select tab, and the activity-scoped value keeps
                    // that tab when this screen's view is created again.
                    viewModel.setLoading(false)
                    navigateTo(R.id.singleSwipeProfileFragment, bundle)

                } else {
                    // Built anew on each locked click. The images come from the last persona
                    // response and are empty strings if none has arrived.
                    val mtPopupHelper = MtPopupHelper(uid, requireContext(), this@ExploreMatchesPersonaFragment, requireActivity())
                    mtPopupHelper.showProfileImagesSheet(firstMatchImage, secondMatchImage, thirdMatchImage,
                        GlobalData.getMtDataModelUnlockLike(),phonePeViewModel)
                    EventLogger.logEvent("fii_view_profile_popup")
                }
            }

            // Unlike onMatchClick, the chat action is not checked against gender or AppData
            // counters. It marks AppData.openedFromPersona before moving to the chat list.
            onMatchAction = { match, position ->

                Analytics().logEvent("fii_view_chat_click")
                val bundle = Bundle().apply {
                    putString("muid", match.muid)
                    putString("receiverUid", match.muid)

                    putString("trait", match.explanation)
                    putParcelable("personaProfile", match.detailed)
                    putString("personaImage", match.image)
                    putString("personaName", match.detailed.displayName)
                    putInt("position", position)
                    putBoolean("isIdealPartner", false)
                    putString("fragmentType", "personaProfile")
                }

                viewModel.setLoading(false)

                AppData.openedFromPersona = true

                navigateTo(R.id.chatListFragment, bundle)
            }
            // Invoked in this fragment after each change to the persona list, with whether matches
            // is now empty.
            onSelectionChanged = { isEmpty ->
                if (isEmpty) {
                    setVisible(binding.emptyPlaceHolder)                } else {
                    setGone(binding.emptyPlaceHolder)                }
            }
        }


        binding.matchesRecyclerView.adapter = personaAdapter
        binding.matchesRecyclerView.layoutManager = LinearLayoutManager(requireContext())


        // Likes items carry uid, displayName and hasLike directly rather than through a nested
        // detailed object, and the whole item is sent as personaProfile.
        idealPartnerAdapter = IdealPartnerAdapter().apply {
            onItemClick = { match, position ->

                Analytics().logEvent("fii_view_profile_click")
                val bundle = Bundle().apply {
                    putString("receiverUid", match.uid)

                    putString("trait", match.compatibityTrait)
                    putParcelable("personaProfile", match)
                    putString("personaImage", match.image)
                    putString("muid", match.uid)
                    putString("personaName", match.displayName)
                    putString("showForPersona", "yes")

                    // hasLike is asserted non-null here too, so a likes item with a null hasLike
                    // throws before navigating.
                    putBoolean("hasLikeFii", match.hasLike!!)
                    putInt("position", position)
                    putBoolean("isIdealPartner", true)

                    putString("fragmentType", "personaProfile")

                }

                viewModel.setLoading(true)

                navigateTo(R.id.singleSwipeProfileFragment, bundle)
            }
            // Same result as onItemClick but for the chat list. setLoading(true) and
            // openedFromPersona are run while the bundle is built, so both are set before
            // navigateTo runs.
            onActionClick = { match, position ->

                Analytics().logEvent("fii_view_chat_click")
                val bundle = Bundle().apply {
                    putString("muid", match.uid)

                    putString("trait", match.compatibityTrait)
                    putParcelable("personaProfile", match)
                    putString("personaImage", match.image)
                    putString("personaName", match.displayName)
                    putString("fragmentType", "personaProfile")
                    viewModel.setLoading(true)
                    putInt("position", position)
                    putBoolean("isIdealPartner", true)

                    AppData.openedFromPersona = true

                }
                navigateTo(R.id.chatListFragment, bundle)


            }


        }

        binding.idealPartnerRv.adapter = idealPartnerAdapter

        binding.idealPartnerRv.layoutManager = LinearLayoutManager(requireContext())
        setGone(binding.emptyPlaceHolder)

        setGone(binding.emptyPlaceHolder)

        // Each tab click goes to a listener object that holds this fragment and a numeric action
        // code.
        binding.selectTab.setOnClickListener(MtOnClickListener(this,3))

        binding.likesTab.setOnClickListener(FragmentActionListener2(this,2))

        // Three response cases are handled: status 1 with no matches, status 1 with matches, and
        // status 0. Any other status, or null, leaves the view as it is. Example: a status 1
        // response with two matches fills the adapter, sets the first two images and leaves
        // thirdMatchImage empty.
        viewModel.personaListLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null && response.status == 1) {

                if (response.data.matches.isEmpty()) {

                    sharedViewModel.setVisible(false)

                    // The placeholder is shown only when the persona list is the visible tab, so
                    // an empty persona result does not cover the Likes list.
                    if (binding.matchesRecyclerView.visibility == View.VISIBLE) {
                        setVisible(binding.emptyPlaceHolder)
                    }
                    // Setting null keeps this response from being delivered again when the view is
                    // created anew.
                    viewModel._personaList.value = null

                } else {

                    val updatedList: List<Matches> = response.data.matches

                    // The adapter's list is replaced in place and redrawn in full, then
                    // onSelectionChanged runs with false for a non-empty list.
                    personaAdapter.apply {
                        this.matches.clear()
                        this.matches.addAll(updatedList)
                        notifyDataSetChanged()
                        onSelectionChanged?.invoke(matches.isEmpty())

                    }

                    sharedViewModel.setVisible(false)

                    setGone(binding.emptyPlaceHolder)

                    // getOrNull with an empty fallback copes with lists shorter than three.
                    // Example: one match gives one image and two empty strings.
                    val imagePersona1 = response.data.matches.getOrNull(0)?.image ?: ""
                    val imagePersona2 = response.data.matches.getOrNull(1)?.image ?: ""
                    val imagePersona3 = response.data.matches.getOrNull(2)?.image ?: ""
                    firstMatchImage = imagePersona1
                    secondMatchImage = imagePersona2
                    thirdMatchImage = imagePersona3

                    viewModel._personaList.value = null

                }
            } else if (response != null && response.status == 0) {

                sharedViewModel.setVisible(false)

                if (binding.matchesRecyclerView.visibility == View.VISIBLE) {
                    setVisible(binding.emptyPlaceHolder)                }

                viewModel._personaList.value = null
            }
        }


        // The Boolean picks the tab: true loads likes and shows the Likes list, false reloads
        // personas and shows the Select list, and null does nothing. Each value delivered,
        // including the value already held when the view is created, starts a new load.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isFiiLikes: Boolean? ->
            if (isFiiLikes != null) {
                if (isFiiLikes) {
                    viewModel.loadFiiLikes(uid)

                    binding.titleText.text = "fii Likes"

                    setGone(binding.matchesRecyclerView)
                    setVisible(binding.idealPartnerRv)

                    // The selected tab gets the gradient background and medium font and the other
                    // gets no background and the regular font; updateTabs uses the same styling.
                    binding.selectTab.apply {

                        setBackground(null)
                        typeface = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_regular)

                    }

                    binding.likesTab.apply {

                        background = ContextCompat.getDrawable(requireContext(), R.drawable.gradient_select_matches_fii)
                        typeface = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_medium)

                    }
                } else {
                    viewModel.loadPersonaList(uid)

                    binding.titleText.text = "fii Select"

                    setVisible(binding.matchesRecyclerView)
                    setGone(binding.idealPartnerRv)

                    binding.selectTab.apply {

                        background = ContextCompat.getDrawable(requireContext(), R.drawable.gradient_select_matches_fii)
                        typeface = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_medium)

                    }
                    binding.likesTab.apply {

                        setBackground(null)
                        typeface = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_regular)

                    }
                }


            }
        }

        // Any non-null response sets the shared visibility to false. Only status 1 with a
        // non-empty detailed list fills the adapter; in every other case the value is reset to
        // null. A successful response is not reset, so it is delivered again when the view is
        // created anew.
        viewModel.fiiLikesLiveData.observe(viewLifecycleOwner) { response ->

            if (response != null) {
                sharedViewModel.setVisible(false)

                if (response.status == 1 && response.detailed.isNotEmpty()) {
                    val updatedList = response.detailed
                    idealPartnerAdapter.items.clear()
                    idealPartnerAdapter.items.addAll(updatedList)
                    idealPartnerAdapter.notifyDataSetChanged()
                    setGone(binding.emptyPlaceHolder)


                } else {
                    // As with the persona list, the placeholder appears only if the Likes list is
                    // the visible one.
                    if (binding.idealPartnerRv.visibility == View.VISIBLE) {
                        setVisible(binding.emptyPlaceHolder)
                    }

                    viewModel._fiiLikes.value = null

                }
            }
        }

        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed and is not added twice when the view is created again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // leaves this screen through its navigation action
                navigateTo(2131361982, null)
            }
        })

        // The on-screen back button uses a listener object with action code 3, not the navigation
        // call used by the system back callback.
        binding.backButton.setOnClickListener(FragmentNavigationClickListener(this,3))


        // Copies B1, B2 and B3 into AppData, where onMatchClick reads mtB2 and mtB3. Each value is
        // asserted non-null, so a state with any of them null throws. After that,
        // GlobalData.initMtDataModels runs with the current context.
        userViewModel.mtState.observe(viewLifecycleOwner) { state ->
            state?.let {
                AppData.mtB1 = it.B1!!
                AppData.mtB2 = it.B2!!
                AppData.mtB3 = it.B3!!
                GlobalData.initMtDataModels(requireContext())
            }
        }


        // first is a list position and second chooses the list: true removes from the likes
        // adapter, false from the persona adapter. The third value is not read here.
        viewModel.selectionLiveData.observe(viewLifecycleOwner) { triple ->

            if (triple != null) {
                val position = triple.first
                val isMoveLeft = triple.second

                if (isMoveLeft) {

                    // A position outside the list is skipped, but the empty check below still
                    // runs. Example: one likes item, position 0, true: the item is removed,
                    // notifyItemRangeChanged(0, 0) runs and the placeholder is shown.
                    if (position in idealPartnerAdapter.items.indices) {
                        idealPartnerAdapter.items.removeAt(position)
                        idealPartnerAdapter.notifyItemRemoved(position)
                        // Rebinds the rows that moved up after the removal, so they show their new
                        // positions.
                        idealPartnerAdapter.notifyItemRangeChanged(position, idealPartnerAdapter.items.size)
                    }

                    if (idealPartnerAdapter.items.size == 0) {
                        setVisible(binding.emptyPlaceHolder)

                    }
                } else {
                    // The persona branch also calls onSelectionChanged, so the placeholder follows
                    // the list size, and the check below shows it again when the list is empty.
                    if (position in personaAdapter.matches.indices) {
                        personaAdapter.matches.removeAt(position)
                        personaAdapter.notifyItemRemoved(position)
                        personaAdapter.notifyItemRangeChanged(position, personaAdapter.matches.size)
                        personaAdapter.onSelectionChanged?.invoke(personaAdapter.matches.isEmpty())

                    }

                    if (personaAdapter.matches.size == 0) {
                        setVisible(binding.emptyPlaceHolder)
                    }
                }

                // Reset the selection once it has been handled
                viewModel._selection.value = null

            }
        }
    }

    /**
     * Sets the tab look without going through loadingLiveData. Unlike that observer, it starts no
     * load and leaves the placeholder as it is.
     */
    fun updateTabs(isPersona: Boolean) {

        // The local names are crossed: tabSelect holds likesTab and tabLike holds selectTab.
        val tabSelect = binding.likesTab
        val tabLike = binding.selectTab

        val headerText = binding.titleText
        val rvPersona = binding.matchesRecyclerView
        val rvHeader = binding.idealPartnerRv

        // With isPersona true, the persona list shows and selectTab gets the gradient; with false,
        // the likes list shows and likesTab gets the gradient.
        if (isPersona) {
            setVisible(rvPersona)
            setGone(rvHeader)

            headerText.text = "fii Select"
            tabLike.apply {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.gradient_select_matches_fii)
                typeface = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_medium)
            }
            tabSelect.apply {
                background = null
                typeface = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_regular)
            }
        } else {
            setGone(rvPersona)
            setVisible(rvHeader)

            headerText.text = "fii Likes"
            tabLike.apply {
                background = null
                typeface = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_regular)
            }
            tabSelect.apply {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.gradient_select_matches_fii)
                typeface = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_medium)
            }
        }
    }






}
