/*
 * Handles a tap on a filtered passion search result. It adds the passion's name in the device
 * language to the fragment's selection if there is room. It then highlights the matching passion
 * in the adapter and on its labelled TextView, resets the search, and rebuilds the section list
 * adapter. selectedNames holds the localized names used for the duplicate and limit checks.
 * selectedLocalizedNames receives the English name, and the passion lookup also matches on the
 * English name. The refresh and height updates run last, so they see the new adapter.
 */
package com.tortenor.dating.ui.fragment.registration

import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.data.local.PassionDataProvider
import com.tortenor.dating.data.model.PassionItem
import com.tortenor.dating.ui.adapter.LabelSectionsAdapter
import com.tortenor.dating.utils.setGone
import java.util.Locale

class PassionItemClickListener(private val fragment: PassionFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val viewRelated = fragment.binding as ResultsBinding
        // The footer card is hidden on every tap, whether or not the item is added.
        viewRelated.footerCard.setGone()
        val selectedPassion = fragment.filteredPassions[position]
        // Picks the label by Locale.getDefault().language. Any language code without a branch
        // falls back to the English name.
        val passionName = when (Locale.getDefault().language) {
            "bn" -> selectedPassion.bengali
            "kan" -> selectedPassion.kannada
            "hi" -> selectedPassion.hindi
            "mal" -> selectedPassion.malayalam
            "tam" -> selectedPassion.tamil
            "tel" -> selectedPassion.telugu
            else -> selectedPassion.english
        }
        val list = fragment.selectedNames
        val catListRes = selectedPassion.english
        // The selection is capped at 10 names. With 9 chosen, a tap adds the tenth; with 10
        // chosen, it adds nothing. A name already chosen is skipped the same way. In every case
        // the search is still reset below.
        if (!list.contains(passionName) && list.size < 10) {
            list.add(passionName)
            fragment.selectedLocalizedNames.add(catListRes)
            val passionDataProvider = PassionDataProvider()
            // Scans all sections for the passion whose string resource resolves to the English
            // name. The cast assumes every entry is a Passion. If nothing matches, allPassions is
            // null and the highlighting is skipped.
            val allPassions = passionDataProvider.getPassionSections(fragment.resources)
                .flatMap { it.passions }
                .firstOrNull { fragment.requireActivity().applicationContext.getString((it as PassionItem.Passion).name) == catListRes } as PassionItem.Passion?

            if (allPassions != null) {
                fragment.labelSectionsAdapter .setPassionHighlightByResId(allPassions.name, isHighlighted = true)

                // Pairs each fixed TextView with a string resource id. Only the TextView whose
                // resource equals the found passion's name gets the selected background. A passion
                // whose name is not in this list marks no TextView.
                val textViews = listOf(
                    Pair(viewRelated.tagText, R.string.moderated_text),
                    Pair(viewRelated.linkText, R.string.link_not_supported),
                    Pair(viewRelated.ratingText, R.string.bio_length_status_last),
                    Pair(viewRelated.countText, R.string.chat_request_header),
                    Pair(viewRelated.codeText, R.string.link_supported_last_two),
                    Pair(viewRelated.statusText, R.string.link_supported_first_two),
                    Pair(viewRelated.priceText, R.string.chat_verification),
                    Pair(viewRelated.infoText1, R.string.live_scenario),
                    Pair(viewRelated.infoText2, R.string.live_scenario_last),
                    Pair(viewRelated.noteText, R.string.last_verified),
                    Pair(viewRelated.infoText11, R.string.moderated_report),
                    Pair(viewRelated.infoText12, R.string.moderated_text_last),
                    Pair(viewRelated.infoText5, R.string.chat_typing),
                    Pair(viewRelated.infoText10, R.string.chat_typing_new),
                    Pair(viewRelated.infoText4, R.string.live_char),
                    Pair(viewRelated.infoText9, R.string.live_char_new),
                    Pair(viewRelated.infoText8, R.string.chat_list_header_new),
                    Pair(viewRelated.infoText6, R.string.chat_input),
                    Pair(viewRelated.infoText7, R.string.chat_alert),
                    Pair(viewRelated.infoText3, R.string.chat_tortenor)
                )

                // Update background for the matching TextView
                textViews.find { it.second == allPassions.name }?.first?.setBackgroundResource(R.drawable.button_rectagle_role)
            }
        }
        // Clears the query without submitting it, then collapses the search view back to its idle
        // state.
        viewRelated.searchView.setQuery("", false)
        viewRelated.searchView.onActionViewCollapsed()
        // The new adapter is built from the full section list with the current selected names and
        // their count, and taps on it go to SearchResultPassionClickListener.
        fragment.labelSectionsAdapter = LabelSectionsAdapter(
            ArrayList(PassionDataProvider().getPassionSections(fragment.resources)),
            fragment.selectedLocalizedNames,
            fragment.requireContext(),
            fragment.selectedNames.size,
            true,
            fragment.resources,
            SearchResultPassionClickListener(fragment)
        )
        val recycler = fragment.binding as ResultsBinding
        val recyclerView = recycler.recyclerList
        // A new LinearLayoutManager is attached together with the adapter on every tap.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter =  fragment.labelSectionsAdapter

        fragment.refreshPassionViews()
        fragment.updateListViewHeight()
    }

}
