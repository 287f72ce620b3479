/*
 * Shows the persona destination choices as a vertical list and lets the user pick one before
 * moving on. The persona questions come from a view model shared with the activity. Tapping an
 * item marks it answered, clears the others and pushes the new list to the adapter. The same list
 * is copied into the view model's stored response. The action button stays disabled until a
 * destination carries the answer "true". It then navigates on with a fresh session id.
 */
package com.tortenor.dating.ui.fragment.ai.persona

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ButtonRecyclerBinding
import app.binding.ProgressItemBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.ui.GradientTextViewReverse
import com.tortenor.dating.ui.adapter.DreamDestinationsAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.viewmodel.PersonaQuestionsViewModel
import timber.log.Timber

class UserDreamDestinationFragment :
    BaseFragment<ButtonRecyclerBinding>() {
    lateinit var destinationsAdapter: DreamDestinationsAdapter
    private val viewModel: PersonaQuestionsViewModel by activityViewModels()
    lateinit var uid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString returns a nullable value, so a null result becomes the text "null" through
        // toString rather than an empty string.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()

        // Runs in onCreate, so questions load once per fragment instance, not again each time the
        // view is recreated.
        viewModel.loadPersonaQuestions(uid) // Fetch persona questions
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback gets the tapped destination id. Every item whose id matches gets "true" and
        // all others get "". For example, with ids 1, 2 and 3 and a tap on 2, the answers become
        // "", "true", "".
        destinationsAdapter = DreamDestinationsAdapter { destinationId ->
            Timber.d("Selected position: $destinationId")

            // Update local adapter list
            val updatedList =
                destinationsAdapter.currentList.map { item ->
                    if (item.id == destinationId) {
                        item.copy(userAnswer = "true")
                    } else {
                        item.copy(userAnswer = "") // Ensure others are reset
                    }
                }

            // The adapter is updated first, so the list changes on screen even if the view model
            // holds no response yet.
            destinationsAdapter.submitList(updatedList)

            // Store updated values in ViewModel
            val currentResponse = viewModel._personaQuestionsResponse.value
            // With no stored response, nothing is written back to the view model, but the button
            // below is still enabled.
            currentResponse?.let { response ->
                // Create updated PersonaQuestions object
                val updatedPersonaQuestions =
                    response.data.personaQuestions.copy(
                        destinations = updatedList,
                    )

                // Create updated Data object
                val updatedData =
                    response.data.copy(
                        personaQuestions = updatedPersonaQuestions,
                    )

                // Create updated PersonaQuestionResponse object
                val updatedResponse = response.copy(data = updatedData)

                // Set the updated response in ViewModel
                viewModel._personaQuestionsResponse.value = updatedResponse
            }
            // Make the button clickable once a destination is selected
            binding.actionButton.isClickable = true
            binding.actionButton.isEnabled = true
            binding.actionButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.gradient_button_shape)
        }

        val recyclerView = binding.itemList
        val layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        layoutManager.orientation = RecyclerView.VERTICAL // Ensure vertical orientation
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = destinationsAdapter
        // Starts disabled. Only a tap or an observed answer of "true" turns it on.
        binding.actionButton.isClickable = false
        binding.actionButton.isEnabled = false
        binding.actionButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.gradient_diable_button_shape)
        Timber.d("RecyclerView setup completed")

        // Runs on every emission, including when the view is recreated. A destination already
        // answered "true" re-enables the button without a new tap.
        viewModel.personaQuestionsLiveData.observe(viewLifecycleOwner) { response ->
            val destinations = response.data.personaQuestions.destinations
            Timber.i("Destinations fetched:")
            Timber.d(" $destinations")

            val isActive = destinations.any { it.userAnswer == "true" }
            val actionButton = binding.actionButton
            actionButton.isEnabled = isActive
            actionButton.setBackgroundResource(
                if (isActive) {
                    R.drawable.gradient_button_shape
                } else {
                    R.drawable.gradient_diable_button_shape
                },
            )
            // The view model's list replaces whatever the adapter showed, so the stored answers
            // win over the local state.
            destinationsAdapter.submitList(destinations)
        }

        // Observe error message
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) { error ->
            error?.let {
                // Null errors are skipped, so only a present message shows a toast.
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }

        // The callback is bound to the view lifecycle, so it is removed with the view. Back
        // presses call navigateBack instead of the default handling.
        this.requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            },
        )

        binding.actionButton.setOnClickListener {
            // The current time in milliseconds gives a new session id on each click.
            val sessionId = System.currentTimeMillis().toString()
            findNavController().navigate(
                NavGraphDirections.actionDestinationToExportFragment(
                    sessionId = sessionId
                )
            )
        }

        // The header progress is fixed at 7 for this step.
        binding.headerPanel.progressBar.progress = 7
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ButtonRecyclerBinding {
        // Every required child is looked up in order, and missingId is set before each lookup. A
        // failed lookup leaves run through return@run with that id still recorded, and control
        // falls to the throw. Only the button, header panel and list go into the binding; the
        // other lookups check that those views exist.
        val view = inflater.inflate(2131558574, container, false)
        // Each required child is checked in turn; the first missing one is reported
        var missingId = 2131362605
        run {
            val actionButton =
                ViewBindings.findChildViewById<AppCompatButton>(view, missingId) ?: return@run
            missingId = 2131362609
            ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = 2131362775
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = 2131363010
            ViewBindings.findChildViewById<GradientTextViewReverse>(view, missingId) ?: return@run
            missingId = 2131363148
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363271
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131363288
            ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = 2131363333
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131363834
            val headerView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // The header child is wrapped in its own binding, which gives the fragment its
            // progressBar.
            val headerPanel = ProgressItemBinding.bind(headerView)
            missingId = 2131363925
            val itemList =
                ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131364192
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // The root is cast to FrameLayout, so a different root type fails here with a cast
            // error.
            return ButtonRecyclerBinding(view as FrameLayout, actionButton, headerPanel, itemList)
        }
        // The recorded id is turned into its resource name so the exception names the missing
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
