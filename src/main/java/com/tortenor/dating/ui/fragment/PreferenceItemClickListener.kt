/*
 * Fills up to two passion slots on the preference screen from a tapped suggestion. The fragment's
 * passionLocal1 and passionLocal2 hold the localized display text, and an empty value marks a free
 * slot. passionEn1 and passionEn2 hold the matching English names. Whatever the outcome, the
 * search query is cleared, the search view collapsed and the passion list height adjusted.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import app.binding.PreferenceBinding
import com.tortenor.dating.ui.fragment.PreferenceFragment.Companion.localizePassion
import com.tortenor.dating.data.local.PassionDataProvider
import com.tortenor.dating.utils.hideKeyboard
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import timber.log.Timber

class PreferenceItemClickListener(
    private val fragment: PreferenceFragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val binding = fragment.binding as PreferenceBinding

        Timber.tag("clcik_on_").d("ok")
        setGone(binding.passionInput)

        // The position indexes the fragment's filteredPassions list.
        val suggestion = fragment.filteredPassions[position]

        PassionDataProvider().getPassionSections(fragment.resources).toMutableList()

        // Slot one is filled first whenever it is empty, even if slot two already holds a value.
        if (fragment.passionLocal1.isEmpty()) {
            fragment.passionLocal1 = suggestion.localizePassion()
            binding.passionLocal1View.text = fragment.passionLocal1
            setGone(binding.passionInput)

            binding.passionInput.hideKeyboard()
            binding.passionSearchView.setQuery("", false)

            setVisible(binding.passionLocal1View)
            fragment.passionEn1 = suggestion.english

        } else if (fragment.passionLocal2.isEmpty() &&
            fragment.passionLocal1 != suggestion.localizePassion()
        ) {

            // Slot two is taken only when it is empty and the suggestion's localized text differs
            // from slot one.
            fragment.passionLocal2 = suggestion.localizePassion()
            binding.passionLocal2View.text = fragment.passionLocal2
            setGone(binding.passionInput)

            binding.passionInput.hideKeyboard()
            binding.passionSearchView.setQuery("", false)

            setVisible(binding.passionLocal2View)
            fragment.passionEn2 = suggestion.english

        } else if (fragment.passionLocal2.isEmpty() &&
            fragment.passionLocal1 == suggestion.localizePassion()
        ) {

            // The isAdded check keeps requireContext from throwing when the fragment is detached.
            if (fragment.isAdded) {
                Toast.makeText(fragment.requireContext(), "Passion can not be same", Toast.LENGTH_SHORT).show()
            }

        } else {

            // Reached when both slots are full, for example slot one holding Cricket and slot two
            // Math, whatever suggestion is tapped.
            if (fragment.isAdded) {
                Toast.makeText(fragment.requireContext(), "You can choose two passions only", Toast.LENGTH_SHORT).show()
            }
        }

        binding.passionSearchView.setQuery("", false)
        binding.passionSearchView.onActionViewCollapsed()

        fragment.adjustPassionListHeight()
    }
}
