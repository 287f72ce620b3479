/*
 * Shows the saved chat between the current user and one persona match, along with the match's
 * avatar and name. onCreate reads the match details from the arguments and the user id from
 * preferences, then gets view models scoped to the activity. onViewCreated asks PersonaViewModel
 * to load the chat and observes personaChatLiveData. A status of 1 fills the list, keeps three
 * insights and shows the insights button, while a status of 0 shows a toast. The buttons and back
 * navigation forward the match data in bundles. createBinding checks that each required child view
 * exists and fails, naming the first missing id.
 */
package com.tortenor.dating.ui.fragment.ai.persona

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.GradientTextViewReverse
import com.tortenor.dating.ui.adapter.PersonaChatAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.CustomToast
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.utils.setVisible as visible
import com.tortenor.dating.viewmodel.PersonaViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import de.hdodenhof.circleimageview.CircleImageView
import app.binding.CardBinding

class PersonaConnectionFragment : BaseFragment<CardBinding>() {

    /**
     * Scoped to the host activity, so the same instance and its loaded chat are shared with other
     * fragments of that activity.
     */
    lateinit var viewModel: PersonaViewModel
    private lateinit var userRepository: UserRepository
    private lateinit var factory: ViewModelFactory<UserViewModel>
    lateinit var phonePeViewModel: PhonePeViewModel

    private lateinit var personaChatAdapter: PersonaChatAdapter
    /**
     * uid comes from preferences; muid and the persona fields below are assigned only inside the
     * arguments block, so this fragment needs an arguments bundle or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uid: String
    lateinit var muid: String
    lateinit var personaImage: String
    lateinit var personaName: String
    lateinit var trait: String
    var position: Int = 0
    var isIdealPartner : Boolean = false
    var personaProfile : Parcelable? = null
    /**
     * These stay empty until a status-1 response arrives, and the insights button is made visible
     * only at that point.
     */
    var matchInsightOne: String = ""
    var matchInsightTwo: String = ""
    var matchInsightThree: String = ""

    /**
     * Used one per slot when the response holds null at that insight index.
     */
    private val defaultInsightOne = "You both love adventure and hiking in the mountains, especially exploring places like the Himalayas."
    private val defaultInsightTwo = "You’ve had meaningful chats about your shared love for travel and adventure."
    private val defaultInsightThree = "Great connection based on shared interests and exciting conversations about travel and adventure."


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when no uid is stored.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()

        arguments?.let {
            // getString returns null for a missing key, and toString() turns that into the text
            // "null" rather than failing.
            muid = it.getString("muid").toString()
            trait = it.getString("trait").toString()
            personaImage = it.getString("personaImage").toString()
            personaName = it.getString("personaName").toString()
            position = it.getInt("position")
            isIdealPartner = it.getBoolean("isIdealPartner")
            // The !! makes a missing personaProfile throw NullPointerException during creation.
            personaProfile = it.getParcelable<Parcelable>("personaProfile")!!
        }

        viewModel = ViewModelProvider(requireActivity())[PersonaViewModel::class.java]

        // UserViewModel needs a repository, so the factory supplies it; because the provider is
        // scoped to the activity, the factory only builds an instance when none exists yet.
        userRepository = UserRepository(AppDatabase(requireContext()))
        factory = ViewModelFactory { UserViewModel(userRepository) }
        val userViewModel = ViewModelProvider(requireActivity(), factory).get(UserViewModel::class.java)
        val sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        phonePeViewModel = ViewModelProvider(requireActivity()).get(PhonePeViewModel::class.java)

        // Created here rather than with the view, so the same adapter is reattached if the view is
        // rebuilt.
        personaChatAdapter = PersonaChatAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as CardBinding).itemList.apply {
            adapter = personaChatAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Starts the list empty so nothing shows before the load finishes, while the animation
        // view acts as the loader.
        personaChatAdapter.messages = emptyList()
        personaChatAdapter.currentSpeaker = uid
        personaChatAdapter.notifyDataSetChanged()

        (binding as CardBinding).primaryButton.text = requireActivity().getString(R.string.pc_message_button, personaName)
        (binding as CardBinding).emptyText.text = requireActivity().getString(R.string.pc_history_empty, personaName)

        (binding as CardBinding).animationView.visible()

        // The result is not returned here but delivered through personaChatLiveData, which is
        // observed below.
        viewModel.loadPersonaChat(uid, muid)

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed; back
        // always returns to the connections list with no arguments.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateTo(R.id.personaConnectionsFragment, null)
            }
        })

        (binding as CardBinding).backLayout.setOnClickAction {
            Analytics().logEvent("fii_back_chat")

            navigateTo(R.id.personaConnectionsFragment, null)
        }


        // Null values are ignored, and statuses other than 0 or 1 leave the loader showing.
        viewModel.personaChatLiveData.observe(viewLifecycleOwner) { personaChatResponse ->
            if (personaChatResponse != null && personaChatResponse.status == 1) {
                (binding as CardBinding).animationView.gone()

                // Replaces the whole message list and redraws every row.
                personaChatAdapter.messages = personaChatResponse.data.dateConversation
                personaChatAdapter.currentSpeaker = uid
                personaChatAdapter.notifyDataSetChanged()

                // Each slot falls back on its own: for insights of [null, "x", null] the three
                // fields become defaultInsightOne, "x" and defaultInsightThree.
                matchInsightOne = personaChatResponse.data.matchInsights[0] ?: defaultInsightOne
                matchInsightTwo = personaChatResponse.data.matchInsights[1] ?: defaultInsightTwo
                matchInsightThree = personaChatResponse.data.matchInsights[2] ?: defaultInsightThree

                (binding as CardBinding).secondaryButton.visible()

                // Clears the value once handled; the null check above makes any null delivered
                // afterwards a no-op, so a response is handled once.
                viewModel._personaChat.value = null
            }else if (personaChatResponse != null && personaChatResponse.status == 0){
                (binding as CardBinding).animationView.gone()

                // A failed load hides the loader and leaves the list empty.
                CustomToast(requireContext()).showShortToast("please try again!")

                viewModel._personaChat.value = null
            }
        }

        // Glide ties the request to the avatar view, so the load is dropped if the view goes away.
        Glide.with((binding as CardBinding).avatarImage)
            .load(personaImage)
            .into((binding as CardBinding).avatarImage)

        (binding as CardBinding).messageText.text = "$personaName's Persona"

        (binding as CardBinding).secondaryButton.setOnClickListener {
            // The event name embeds both ids, separated by a space.
            Analytics().logEvent("insight_clicked_chat_${uid} ${muid}")
            // The match id goes under the key "uid" here. The insights are read at tap time, so
            // they are whatever the last successful response set.
            val bundle = Bundle().apply {
                putString("uid", muid)
                putString("matchInsightOne", matchInsightOne)
                putString("matchInsightTwo", matchInsightTwo)
                putString("matchInsightThree", matchInsightThree)
                putString("personaImage", personaImage)
                putString("personaName", personaName)
                putParcelable("personaUser", personaProfile)
            }
            navigateTo(R.id.personaMatchingFragment, bundle)
        }

        (binding as CardBinding).primaryButton.setOnClickListener {
            Analytics().logEvent("message_persona_${uid} ${muid}")

            // The chat screen receives the same profile, but under the key "chatProfile".
            val bundle = Bundle().apply {
                putString("muid", muid)
                putParcelable("chatProfile", personaProfile)
            }
            navigateTo(R.id.chatFragment, bundle)
        }
    }

    /**
     * Inflates without attaching, then looks up each required view in turn, updating id before
     * every lookup so the error names the first one missing. The binding's secondaryButton is the
     * view with id actionButton.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CardBinding {
        val view = inflater.inflate(R.layout.fragment_persona_connection, container, false)
        // The id of the last view looked up, reported when a required view is missing
        var id = R.id.backLayout
        val backLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.backLayout)
        if (backLayout != null) {
            id = R.id.primaryButton
            val primaryButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.primaryButton)
            if (primaryButton != null) {
                id = R.id.actionButton
                val secondaryButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.actionButton)
                if (secondaryButton != null) {
                    id = R.id.titleText
                    // titleText, headerLayout and buttonLayout are only checked for presence and
                    // are not kept in the binding.
                    if (ViewBindings.findChildViewById<GradientTextViewReverse>(view, R.id.titleText) != null) {
                        id = R.id.headerLayout
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.headerLayout) != null) {
                            id = R.id.buttonLayout
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttonLayout) != null) {
                                id = R.id.messageText
                                val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.messageText)
                                if (messageText != null) {
                                    id = R.id.avatarImage
                                    val avatarImage = ViewBindings.findChildViewById<CircleImageView>(view, R.id.avatarImage)
                                    if (avatarImage != null) {
                                        id = R.id.itemList
                                        val itemList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.itemList)
                                        if (itemList != null) {
                                            id = R.id.emptyText
                                            val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.emptyText)
                                            if (emptyText != null) {
                                                id = R.id.animationView
                                                val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView)
                                                if (animationView != null) {
                                                    // The root is cast to FrameLayout, so the layout's
                                                    // root must be one.
                                                    return CardBinding(
                                                        view as FrameLayout,
                                                        backLayout,
                                                        primaryButton,
                                                        secondaryButton,
                                                        messageText,
                                                        avatarImage,
                                                        itemList,
                                                        emptyText,
                                                        animationView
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
        // Turns the numeric id into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
