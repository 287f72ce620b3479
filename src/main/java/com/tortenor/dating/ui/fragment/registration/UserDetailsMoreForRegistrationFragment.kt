/*
 * Shows a registration step where the user picks chips from three flow layouts and then continues
 * with a submit button. Picked chips are kept as TextView objects in three sets. toggleChip flips
 * one chip's membership and its background, and updateContinueButton enables the submit button
 * only while every set holds at least one chip. onViewCreated fills the header, attaches a
 * listener to each TextView chip and to the submit button, then syncs the button state.
 */
package com.tortenor.dating.ui.fragment.registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.binding.FlowFormBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.chat.ChatActionClickListener
import com.tortenor.dating.ui.fragment.profile.MultiActionClickListener
import com.tortenor.dating.ui.fragment.profile.ProfileActionClickListener2
import com.tortenor.dating.ui.fragment.profile.ProfileDetailClickHandler
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.shared.SharedViewModel

class UserDetailsMoreForRegistrationFragment : BaseFragment<FlowFormBinding>() {


    /**
     * These sets hold the chip views themselves, so membership follows view identity rather than
     * label text.
     */
    val selectedMovies = mutableSetOf<TextView>()
    val selectedMusic = mutableSetOf<TextView>()
    val selectedGames = mutableSetOf<TextView>()


    // Replaces known option labels depending on the saved language setting
    fun normalizeOption(option: String): String {
        // Reads the language from the private Settings preference file on every call, so this
        // needs an attached fragment or requireActivity throws.
        val sharedPreferences = requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE)
        val str = sharedPreferences.getString("Language", "") ?: ""
        // When the saved language passes this check, the label is returned untouched and no
        // resource lookup happens.
        if (str != "" && str != "") {
            return option
        }
        // Compares the label with each string resource in turn, resolved in the current locale.
        // The first match yields the literal beside it, and an unmatched label falls through
        // unchanged.
        val newOption = when (option) {
            getString(2132017535) -> ""
            getString(2132018541) -> ""
            getString(2132017666) -> ""
            getString(2132018771) -> ""
            getString(2132018554) -> ""
            getString(2132018617) -> ""
            getString(2132017807) -> ""
            getString(2132017878) -> ""
            getString(2132018072) -> ""
            getString(2132017404) -> ""
            getString(2132018108) -> ""
            getString(2132018485) -> ""
            getString(2132017634) -> ""
            getString(2132018577) -> ""
            getString(2132018126) -> ""
            getString(2132018069) -> ""
            getString(2132017824) -> ""
            getString(2132017536) -> ""
            getString(2132017772) -> ""
            getString(2132017927) -> ""
            getString(2132018512) -> ""
            getString(2132017591) -> ""
            getString(2132017947) -> ""
            getString(2132017585) -> ""
            getString(2132018186) -> ""
            getString(2132017594) -> ""
            getString(2132017823) -> ""
            getString(2132017633) -> ""
            getString(2132018721) -> ""
            else -> option
        }
        return newOption
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelProvider(requireActivity())[SharedViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header gets a fixed progress value, and the dialog_header format string is filled
        // with the step text passed here.
        with(binding as FlowFormBinding) {
            headerPanel.progressBar.progress = 67
            setVisible(headerPanel.labelText)
            headerPanel.labelText.text = resources.getString(R.string.dialog_header, "4")
        }


        with(binding as FlowFormBinding) {

            // Only TextView children get listeners. Each listener receives this fragment and its
            // own chip, and the number passed differs per flow.
            chipsFlow.children.filterIsInstance<TextView>().forEach { chip ->
                chip.setOnClickListener(
                    ProfileDetailClickHandler(
                        1,
                        this@UserDetailsMoreForRegistrationFragment,
                        chip
                    )
                )
            }

            tagsFlow.children.filterIsInstance<TextView>().forEach { chip ->
                chip.setOnClickListener(
                    ProfileActionClickListener2(
                        this@UserDetailsMoreForRegistrationFragment,
                        chip,
                        2,
                    )
                )
            }

            extrasFlow.children.filterIsInstance<TextView>().forEach { chip ->
                chip.setOnClickListener(
                    MultiActionClickListener(
                        this@UserDetailsMoreForRegistrationFragment,
                        chip,
                        2,
                    )
                )
            }

            // The submit listener is set only once, but taps reach it only while
            // updateContinueButton has left the button enabled.
            submitButton.setOnClickListener(ChatActionClickListener(this@UserDetailsMoreForRegistrationFragment, 3))

            // Syncs the button with the current sets; on a first display all three are empty, so
            // it starts disabled and grey.
            updateContinueButton()
        }
    }

    // Toggles a chip's selection state and its appearance
    fun toggleChip(view: TextView, selectedChips: MutableSet<TextView>) {
        // Repeated taps on the same chip alternate between adding and removing it. The text colour
        // is the same in both branches, so only the background shows selection.
        if (selectedChips.contains(view)) {
            selectedChips.remove(view)
            view.setBackgroundResource(R.drawable.chip_background_main_stroke)

            view.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.text_body_1c2128)
            )
        } else {
            selectedChips.add(view)
            view.setBackgroundResource(R.drawable.chip_background_purple_border)
            view.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.text_body_1c2128)
            )
        }
    }

    /**
     * All three sets must be non-empty: one movie chip and one music chip but no game chip still
     * leaves the button disabled with the grey background.
     */
    fun updateContinueButton() {
        val isValid =
            selectedMovies.isNotEmpty() && selectedMusic.isNotEmpty() && selectedGames.isNotEmpty()
        with(binding as FlowFormBinding) {
            submitButton.isEnabled = isValid
            if (isValid) {
                submitButton.setBackgroundResource(R.drawable.purple_outline_btn)
                submitButton.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            } else {
                submitButton.setBackgroundResource(R.drawable.greey_btn_background)
                submitButton.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.light_grey_A2A7AD)
                )
            }
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FlowFormBinding {
        return FlowFormBinding.inflate(inflater, parent)
    }

    /**
     * Plain-string form of the three selections, one set per category.
     */
    data class InterestsData(
        val movies: Set<String>,
        val music: Set<String>,
        val games: Set<String>
    )
}
