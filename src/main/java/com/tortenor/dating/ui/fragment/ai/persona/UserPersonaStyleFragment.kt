/*
 * Shows a list of persona styles from a view model shared with the activity, and enables the
 * action button once a style is picked or a saved answer marks one. setRecyclerView installs an
 * adapter before the LiveData observer is registered. Each emission maps the response to
 * PersonaStyle items and swaps them into that adapter. The selection follows the same id, or falls
 * back to the first item whose userAnswer is "true". A click passes back a title, which is
 * resolved to an id for selectStyle. createBinding inflates the layout and checks that each
 * required child exists before it builds the binding.
 */
package com.tortenor.dating.ui.fragment.ai.persona

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.model.persona.PersonaStyle
import com.tortenor.dating.ui.GradientTextViewReverse
import com.tortenor.dating.ui.adapter.PersonaStyleAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.FragmentActionListener
import com.tortenor.dating.viewmodel.PersonaQuestionsViewModel
import app.binding.PagedListBinding
import app.binding.ProgressItemBinding
import timber.log.Timber

class UserPersonaStyleFragment : BaseFragment<PagedListBinding>() {
    /**
     * Scoped to the host activity, so the chosen style and the loaded questions outlive this
     * fragment's view.
     */
    private val viewModel by activityViewModels<PersonaQuestionsViewModel>()

    private val viewBinding: PagedListBinding
        get() = binding as PagedListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TortenorApplication.prefs.sharedPreferences.getString("uid", "")
    }
/**
 * Assigned in setRecyclerView and possibly in the observer. The click lambdas read adapter.items
 * when a click happens, so the title lookup runs against the list currently shown.
 */
lateinit var adapter: PersonaStyleAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setRecyclerView()
        viewModel.personaQuestionsLiveData.observe(viewLifecycleOwner){
                // Keeps the response order and copies description, id, title and userAnswer into
                // each PersonaStyle.
                val dataList = it.data.personaQuestions.personaStyle.map {
                    PersonaStyle(it.description,it.id,it.title,it.userAnswer)
                }
                if (!::adapter.isInitialized){
                    // The callback gets a title, not an id. first throws NoSuchElementException if
                    // no item has that title, and duplicate titles resolve to the earliest one.
                    adapter = PersonaStyleAdapter(onItemClick = { item->
                        Timber.tag("personaStyle_").d(item)
                        viewModel.selectStyle(adapter.items.first { it.title == item }.id)
                        viewBinding.actionButton.isEnabled = true
                        viewBinding.actionButton.setBackgroundResource(R.drawable.button_with_border_selector)
                    }, items = dataList)
                    viewBinding.recyclerList.adapter = adapter
                }else{
                    // Captures the selected item before the list is replaced, so the selection
                    // follows its id rather than its old position. For example, id 7 at position 2
                    // that moves to position 0 becomes selectedPosition 0. If id 7 is gone, the
                    // selection becomes NO_POSITION.
                    val previouslySelectedItem = adapter.selectedPosition.takeIf { it != RecyclerView.NO_POSITION }
                        ?.let { adapter.items.getOrNull(it) }
                    adapter.items = dataList
                    if (previouslySelectedItem != null) {
                        val newSelectedPosition = dataList.indexOfFirst { item ->
                            item.id == previouslySelectedItem.id
                        }.takeIf { it >= 0 } ?: RecyclerView.NO_POSITION

                        // Update selected position
                        adapter.selectedPosition = newSelectedPosition
                    } else {
                        // Restore the selection from the saved user answer
                        var selectedPosition: Int? = null
                        // Fallback used only when nothing was selected. It takes the first item
                        // whose userAnswer is exactly the string "true", and the comparison is
                        // case sensitive.
                        for ((index, personaQuestion) in dataList.withIndex()) {
                            if (personaQuestion.userAnswer == "true") {
                                selectedPosition = index
                                break
                            }
                        }
                        if (selectedPosition != null) {
                            adapter.selectedPosition = selectedPosition!!
                        }else adapter.selectedPosition = RecyclerView.NO_POSITION
                    }
                    // Items are replaced wholesale, so every row is rebound to pick up the new
                    // selection highlight.
                    adapter.notifyDataSetChanged()
                }
                // Scans the whole list regardless of the adapter selection. This block only ever
                // enables the button and never disables it, so a button enabled by a click stays
                // enabled after later emissions.
                var isEnabled: Boolean = false
                if (dataList.isNotEmpty()) {
                    for (personaQuestion in dataList) {
                        if (personaQuestion.userAnswer == "true") {
                            isEnabled = true
                            break // Exit the loop once a true value is found
                        }
                    }
                }
                if (isEnabled){
                    Timber.tag("personaStyle_").d(isEnabled.toString())
                    viewBinding.actionButton.isEnabled = true
                    viewBinding.actionButton.setBackgroundResource(R.drawable.button_with_border_selector)
                }
        }

        // LiveData delivers only once viewLifecycleOwner is started, which happens after
        // onViewCreated returns. This reset therefore runs before the observer can enable the
        // button.
        viewBinding.actionButton.isEnabled = false
        viewBinding.actionButton.setBackgroundResource(R.drawable.bg_sign_up_button_false)

        viewBinding.actionButton.setOnClickListener(FragmentActionListener(this, 4))
        viewBinding.includedLayout.progressBar.progress = 21

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // While it is registered, back presses go to navigateBack instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }

        })
    }

    /**
     * Must run before any emission is observed, because the observer reads adapter and its items.
     */
    private fun setRecyclerView() {
        val initialList = emptyList<PersonaStyle>()
        // A click resolves the title to an id in the same way as the observer's callback. It
        // throws if the title is absent.
        adapter = PersonaStyleAdapter(onItemClick = {
            Timber.d("Selected position: $it")
            viewModel.selectStyle(adapter.items.first { style -> style.title == it }.id)
            viewBinding.actionButton.isClickable = true
            viewBinding.actionButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_with_border_selector)
        }, items = initialList)
        viewBinding.recyclerList.adapter = adapter
        viewBinding.recyclerList.layoutManager = LinearLayoutManager(context)
        // Disable the button initially
        viewBinding.actionButton.isClickable = false
        viewBinding.actionButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_sign_up_button_false)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PagedListBinding {
        // Each lookup below is nested inside the previous one. Only actionButton, the included
        // layout and recyclerList go into the binding, while the other views are only checked for
        // presence.
        val view = inflater.inflate(2131558580, container, false)
        // Every required child view must be present; otherwise the missing ID is reported
        var missingId = 2131362605
        val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362605)
        if (actionButton != null) {
            missingId = 2131362609
            if (ViewBindings.findChildViewById<CardView>(view, 2131362609) != null) {
                missingId = 2131363010
                if (ViewBindings.findChildViewById<GradientTextViewReverse>(view, 2131363010) != null) {
                    missingId = 2131363148
                    if (ViewBindings.findChildViewById<TextView>(view, 2131363148) != null) {
                        missingId = 2131363271
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363271) != null) {
                            missingId = 2131363288
                            if (ViewBindings.findChildViewById<FrameLayout>(view, 2131363288) != null) {
                                missingId = 2131363333
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363333) != null) {
                                    missingId = 2131363834
                                    val includedView = ViewBindings.findChildViewById<View>(view, 2131363834)
                                    if (includedView != null) {
                                        // Wraps the included view so callers can reach its
                                        // progressBar through includedLayout.
                                        val includedLayout = ProgressItemBinding.bind(includedView)
                                        missingId = 2131363925
                                        val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363925)
                                        if (recyclerList != null) {
                                            missingId = 2131364190
                                            if (ViewBindings.findChildViewById<TextView>(view, 2131364190) != null) {
                                                // The root is cast to FrameLayout, which throws
                                                // ClassCastException if the inflated root is another
                                                // type.
                                                return PagedListBinding(view as FrameLayout, actionButton, includedLayout, recyclerList)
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
        // getResourceName throws Resources.NotFoundException if the ID is unknown to these
        // resources.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
