/*
 * Shows a questionnaire step where the user picks one personality from a list. The binding is
 * built by hand from the inflated layout. The list is then filled from the LiveData of a question
 * view model that is scoped to the activity. Tapping an item sends its id to the view model and
 * enables the action button. The button starts disabled until a tap happens or a previously saved
 * answer arrives, and on refresh the selection is kept by matching ids.
 */
package com.tortenor.dating.ui.fragment.ai.persona

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.model.persona.PersonaPersonality
import com.tortenor.dating.ui.GradientTextViewReverse
import com.tortenor.dating.ui.adapter.PersonaPersonalityAdapter
import com.tortenor.dating.ui.fragment.ActionClickListener
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.viewmodel.PersonaQuestionsViewModel

import app.binding.ButtonRecyclerBinding2
import app.binding.ProgressItemBinding

class WhatUserPersonaLikeFragment : BaseFragment<ButtonRecyclerBinding2>() {

    /**
     * Scoped to the host activity, so any fragment of that activity asking for this view model
     * class shares the same instance and its selection.
     */
    private val viewModel: PersonaQuestionsViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated before the observer is registered; the click lambda reads it back
     * to map a tapped title to an id.
     */
    private lateinit var adapter: PersonaPersonalityAdapter

    /**
     * Every id in the chain must be found in the inflated layout or the method throws. Only the
     * root, button, included layout and list are kept in the binding; the other views are only
     * checked for presence.
     */
    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ButtonRecyclerBinding2 {
        val view = inflater.inflate(2131558585, viewGroup, false)
        // Id of the required child view that is checked next; reported if it is missing
        var missingId = 2131362605
        val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362605)
        if (actionButton != null) {
            missingId = 2131362609
            if (ViewBindings.findChildViewById<CardView>(view, 2131362609) != null) {
                missingId = 2131362775
                if (ViewBindings.findChildViewById<View>(view, 2131362775) != null) {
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
                                            // The included layout gets its own binding so its
                                            // progress bar can be reached through
                                            // binding.includedLayout.
                                            val includedLayout = ProgressItemBinding.bind(includedView)
                                            missingId = 2131363925
                                            val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363925)
                                            if (recyclerList != null) {
                                                missingId = 2131364192
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131364192) != null) {
                                                    return ButtonRecyclerBinding2(
                                                        view as FrameLayout,
                                                        actionButton,
                                                        includedLayout,
                                                        recyclerList,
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
        // At this point missingId holds the first id in the chain that was not found, so the
        // message names the exact view that broke the chain.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TortenorApplication.prefs.sharedPreferences.getString("uid", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback receives the tapped item's title and looks its id up by title. With
        // duplicate titles the first match wins, and a title absent from items makes first throw.
        adapter = PersonaPersonalityAdapter(onItemClick = { item ->
            viewModel.selectPersonality(adapter.items.first { it.title == item }.id)
            binding.actionButton.isEnabled = true
            binding.actionButton.setBackgroundResource(R.drawable.green_app_button_bg)
        }, items = emptyList())

        binding.recyclerList.adapter = adapter
        binding.recyclerList.layoutManager = LinearLayoutManager(context)
        // Observing with the view lifecycle owner delivers values only while the view is started
        // and removes the observer when the view is destroyed, so recreated views do not pile up
        // observers.
        viewModel.personaQuestionsLiveData.observe(viewLifecycleOwner) { question ->
            val personalities: List<PersonaPersonality> =
                question.data.personaQuestions.personaPersonality.map { item ->
                    PersonaPersonality(
                        description = item.description,
                        id = item.id,
                        title = item.title,
                        userAnswer = item.userAnswer,
                        image = item.image,
                    )
                }
            if (!this::adapter.isInitialized) {
                adapter = PersonaPersonalityAdapter(onItemClick = { item ->
                    viewModel.selectPersonality(adapter.items.first { it.title == item }.id)
                    binding.actionButton.isEnabled = true
                    binding.actionButton.setBackgroundResource(R.drawable.green_app_button_bg)
                }, items = personalities)
                binding.recyclerList.adapter = adapter
            } else {
                // The selected item is captured before the list is replaced, because
                // selectedPosition indexes the old list.
                val previousPosition = adapter.selectedPosition
                // -1 means nothing is selected; getOrNull also covers a position past the end of
                // the old list.
                val previousItem = if (previousPosition != -1) adapter.items.getOrNull(previousPosition) else null
                adapter.items = personalities
                // Keep the earlier selection, otherwise preselect the user's saved answer
                adapter.selectedPosition = if (previousItem != null) {
                    // Example: the old selection has id 7 at position 2 and the new list has id 7
                    // at position 0, so the selection moves to 0; if id 7 is gone, the result is
                    // -1 and no row stays selected.
                    personalities.indexOfFirst { it.id == previousItem.id }.takeIf { it >= 0 } ?: -1
                } else {
                    // indexOfFirst gives -1 when no item's answer is the text true, which leaves
                    // no row selected.
                    personalities.indexOfFirst { it.userAnswer == "true" }
                }
                // The whole list is rebound because both the items and the selected row may have
                // changed.
                adapter.notifyDataSetChanged()
            }

            // userAnswer is compared as the string true; a saved answer lets the user continue
            // without tapping again.
            if (personalities.any { it.userAnswer == "true" }) {
                binding.actionButton.isEnabled = true
                binding.actionButton.setBackgroundResource(R.drawable.green_app_button_bg)
            }
        }
        // This runs before LiveData's first delivery, which waits until the view lifecycle is
        // started. Disabled is therefore the starting state, and the observer or a tap can enable
        // the button later.
        binding.actionButton.isEnabled = false
        binding.actionButton.setBackgroundResource(R.drawable.disabled_button_bg)
        binding.actionButton.setOnClickListener(ActionClickListener(this, 3))
        // Sets a fixed value on the included progress bar for this step.
        binding.includedLayout.progressBar.progress = 28
    }
}
