/*
 * Shows the signed-in user's persona summary on a scrolling screen. onCreate reads the stored uid,
 * gets the activity-scoped PersonaViewModel and SharedViewModel, requests the persona and sets the
 * shared visibility flag to true. onViewCreated observes the persona LiveData, sets the flag to
 * false on each response, and fills the text views and avatar on status 1 or clears
 * AppData.hasPersona on status 0. createBinding inflates the layout and builds the binding by
 * hand. The lateinit fields are set in onCreate, so that must run before onViewCreated uses them.
 */
package com.tortenor.dating.ui.fragment.ai.persona

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.binding.ScrollContentBinding
import com.bumptech.glide.Glide
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.ui.GradientTextViewReverse
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.viewmodel.PersonaViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.google.android.material.imageview.ShapeableImageView

class MeetYourPersona : BaseFragment<ScrollContentBinding>() {

    /**
     * Scoped to the activity, so every fragment in the same activity shares this instance and its
     * LiveData.
     */
    lateinit var viewModel: PersonaViewModel
    /**
     * Holds the empty-string default when no uid is stored in preferences.
     */
    lateinit var uid: String
    lateinit var sharedViewModel: SharedViewModel


    /**
     * Bolds only the label, not the value. For example, "Travel:" with "Paris, Rome" gives
     * "Travel: Paris, Rome", with characters 0 to 7 bold. An empty value leaves the label and a
     * trailing space.
     */
    fun createLabeledText(label: String, value: String): SpannableStringBuilder {
        val fullText = "$label $value" // Prepend heading to value
        val spannable = SpannableStringBuilder(fullText)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


     uid= TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        // The load is started before the view exists, and its result arrives through
        // myPersonaLiveData, which is observed in onViewCreated.
        viewModel = ViewModelProvider(requireActivity())[PersonaViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        viewModel.loadPersona(uid)
        sharedViewModel.setVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, not when the fragment is.
        viewModel.myPersonaLiveData.observe(viewLifecycleOwner) { response ->
            sharedViewModel.setVisible(false)
            // A null response is skipped entirely, so neither the view updates nor the reset call
            // run.
            response?.run {
                // Statuses other than 1 and 0 fill nothing but still reach the reset below.
                when (response.status) {
                    1 -> {
                        with(response.data) {
                            // Any null link in the chain yields an empty value, but the label
                            // still appears. For example, ["Thai", "Italian"] gives "Culinary:
                            // Thai, Italian".
                            binding.description.text=createLabeledText("Culinary:", this?.personaSummary?.profile?.preferences?.culinary?.favorite_cuisines?.joinToString(", ") ?: "")
                            binding.subtitle.text=createLabeledText("Communication Style:", this?.personaSummary?.profile?.traits?.communication_style?.primary_style ?: "")
                            // A missing name or age still leaves the separator, so both null give
                            // ", ".
                            binding.username.text = "${this?.username ?: ""}, ${this?.age ?: ""}"
                            Glide.with(binding.avatar)
                                .load(this?.image)
                                .into(binding.avatar)
                            binding.rating.text=createLabeledText("Personality:", this?.personaSummary?.profile?.traits?.personality?.core_traits?.joinToString(", ") ?: "")
                            binding.footer.text=createLabeledText("Travel:", this?.personaSummary?.profile?.preferences?.travel?.favorite_destinations?.joinToString(", ") ?: "")
                        }
                        viewModel.resetMyPersona()
                    }

                    0 -> {
                        // Only the global flag changes here, and the views keep their layout
                        // defaults.
                        AppData.hasPersona = false
                    }
                }
                viewModel.resetMyPersona()
            }
        }

        binding.actionButton.setOnClickListener{
            navigateTo(actionId = R.id.personaFragment)
        }

// Handle the hardware/system back gesture
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Navigate back
                navigateTo(actionId = R.id.singlePersonaSettingFragment, args = null)
            }
        })
    }

    /**
     * Each lookup sets missingId before it runs, so the exception names the first view not found.
     * For example, if subtitle and actionButton exist but description does not, the error reports
     * description. The title, heading and content views must exist but are not passed to the
     * binding.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ScrollContentBinding {
        val view = inflater.inflate(R.layout.scroll_content,container,false)
        // Look up every required child; the id of the first missing one is reported
        var missingId = R.id.subtitle
        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
        if (subtitle != null) {
            missingId = R.id.actionButton
            val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.actionButton)
            if (actionButton != null) {
                missingId = R.id.description
                val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
                if (description != null) {
                    missingId = R.id.title
                    if (ViewBindings.findChildViewById<GradientTextViewReverse>(view, R.id.title) != null) {
                        missingId = R.id.heading
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.heading) != null) {
                            missingId = R.id.content
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.content) != null) {
                                missingId = R.id.avatar
                                val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.avatar)
                                if (avatar != null) {
                                    missingId = R.id.username
                                    val username = ViewBindings.findChildViewById<TextView>(view, R.id.username)
                                    if (username != null) {
                                        missingId = R.id.rating
                                        val rating = ViewBindings.findChildViewById<TextView>(view, R.id.rating)
                                        if (rating != null) {
                                            missingId = R.id.footer
                                            val footer = ViewBindings.findChildViewById<TextView>(view, R.id.footer)
                                            if (footer != null) {
                                                // The cast requires the layout root to be a
                                                // ScrollView, or it throws ClassCastException.
                                                return ScrollContentBinding(view as ScrollView, subtitle, actionButton,
                                                    description, avatar, username, rating, footer)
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
