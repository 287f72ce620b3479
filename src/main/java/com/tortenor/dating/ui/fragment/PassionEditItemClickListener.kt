/*
 * Handles a tap on a filtered passion suggestion in the edit screen and reads and updates the
 * fragment's shared state: filteredPassions, selectedPassionKeys, selectedPassionLabels and
 * labelSectionsAdapter. A new passion is added to both selection lists, and its section entry and
 * quick-pick chip are highlighted, as long as fewer than ten are already chosen. Every tap then
 * resets the search view and rebuilds the section adapter from the updated selection. Last, it
 * asks the fragment to refresh its passion text views and list height.
 */
package com.tortenor.dating.ui.fragment

import android.widget.AdapterView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.data.local.PassionDataProvider
import com.tortenor.dating.ui.adapter.LabelSectionsAdapter
import com.tortenor.dating.utils.setGone
import java.util.Locale

class PassionEditItemClickListener(
    private val fragment: PassionEditFragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The cast throws ClassCastException unless the fragment currently holds a ResultsBinding.
        val binding = fragment.binding as ResultsBinding

        setGone(binding.footerCard)

        // The position indexes filteredPassions, so that list must match the rows the suggestion
        // list is showing.
        val selectedPassion = fragment.filteredPassions[position]
        // The key is the passion's name for the default locale's language, and any language not
        // listed falls back to the English name.
        val passionKey = when (Locale.getDefault().language) {
            "bn" -> selectedPassion.bengali
            "kan" -> selectedPassion.kannada
            "mal" -> selectedPassion.malayalam
            "tam" -> selectedPassion.tamil
            "hi" -> selectedPassion.hindi
            "tel" -> selectedPassion.telugu
            else -> selectedPassion.english
        }
        // The stored label is always the English name, and the lookup below compares against it.
        val passionValue = selectedPassion.english

        val selectedKeys = fragment.selectedPassionKeys
        val selectedValues = fragment.selectedPassionLabels

        // Duplicates are detected by key, and the list is capped at ten: with ten keys already
        // held, the tap adds nothing, but the search reset and adapter rebuild below still run.
        if (!selectedKeys.contains(passionKey) && selectedKeys.size < 10) {
            selectedKeys.add(passionKey)
            selectedValues.add(passionValue)

            val passionProvider = PassionDataProvider()
            val sections = passionProvider.getPassionSections(fragment.resources).toMutableList()
            val matchedPassion = sections
                .flatMap { it.passions }
                .find {

                    // A passion matches only when its string resource, resolved through the
                    // application context, equals the English label exactly.
                    fragment.requireActivity().applicationContext.getString(it.name) == passionValue
                }

            // If no section passion matches, nothing is highlighted, although the selection lists
            // were still extended.
            matchedPassion?.let { matched ->
                fragment.labelSectionsAdapter.setPassionHighlightByResId(matched.name, true)

                // Quick-pick chips keyed by the string resource of the passion they show
                val textViewResMap = listOf(
                    binding.tagText to R.string.romance,
                    binding.linkText to R.string.activists,
                    binding.ratingText to R.string.developers,
                    binding.countText to R.string.nurtures,
                    binding.codeText to R.string.math,
                    binding.statusText to R.string.react,
                    binding.priceText to R.string.salespeople,
                    binding.infoText1 to R.string.ward_staff,
                    binding.infoText2 to R.string.teachers,
                    binding.noteText to R.string.apprentices,
                    binding.infoText11 to R.string.abroad,
                    binding.infoText12 to R.string.flying,
                    binding.infoText5 to R.string.professional,
                    binding.infoText10 to R.string.college,
                    binding.infoText4 to R.string.pastry,
                    binding.infoText9 to R.string.beverages,
                    binding.infoText8 to R.string.sports,
                    binding.infoText6 to R.string.horse,
                    binding.infoText7 to R.string.cricket,
                    binding.infoText3 to R.string.aerobics
                )

                // Chips are looked up by the string resource id, so a passion with no chip here
                // changes no background.
                val selectedTextView = textViewResMap.find { it.second == matched.name }?.first
                selectedTextView?.setBackgroundResource(R.drawable.selected_passion_yes)
            }
        }

        // Passing false clears the text without submitting it, and the next two lines drop focus
        // and collapse the view to its icon.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        binding.searchView.isIconified = true

        val passionProvider = PassionDataProvider()
        // The adapter is rebuilt on every tap from the full section list, the selected labels and
        // the current selection count. The lambda sends row taps back to the fragment's
        // onPassionClicked.
        fragment.labelSectionsAdapter = LabelSectionsAdapter(
            ArrayList(passionProvider.getPassionSections(fragment.resources)),
            selectedValues,
            fragment.requireContext(),
            selectedKeys.size,
            true,
            fragment.resources,
            { passion, view, _ -> fragment.onPassionClicked(passion, view) }
        )

        binding.recyclerList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fragment.labelSectionsAdapter
        }

        // These run after the new adapter is attached, so they see the updated selection.
        fragment.updatePassionTextViews()
        fragment.adjustListHeight()
    }
}
