/*
 * Shows the app's languages in a list and keeps track of which one is marked as selected. On view
 * creation it reads parallel string arrays and an icon array from resources, loads the saved
 * language code from the "Settings" preferences, and hands both to a LanguageAdapter. Taps come
 * back through onLanguageClick, which updates this fragment's selectedLanguage and the adapter's
 * copy. The skip button is handled by LanguageSelectClickListener, and AppData.showLanguageHeader
 * decides whether the header back button and title are shown.
 */
package com.tortenor.dating.ui.fragment.registration

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LanguageSelectionBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.adapter.LanguageAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible

class LanguageSelectionFragment : BaseFragment<LanguageSelectionBinding>(),
    LanguageAdapter.OnLanguageClickListener {

    private var adapter: LanguageAdapter? = null

    /**
     * Starts as "en", is replaced by the stored code in onViewCreated, and then follows each tap
     * in onLanguageClick.
     */
    var selectedLanguage = "en"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LanguageSelectionBinding =
        LanguageSelectionBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These arrays are passed to the adapter side by side, so each one needs an entry for
        // every language.
        val languages: List<String> = resources.getStringArray(R.array.languages).toList()
        val languageCodes: List<String> = resources.getStringArray(R.array.language_code).toList()
        val icons: TypedArray = resources.obtainTypedArray(R.array.language_earth)
        val languageName: Array<String> = resources.getStringArray(R.array.language_name)

        // Falls back to "en" when no "Language" value has been saved yet.
        selectedLanguage = requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE)
            .getString("Language", "en").toString()

        // Sets the skip text only for English; for other codes the button keeps the text from its
        // layout.
        if (selectedLanguage == "en") {
            binding.skipButton.text =
                requireActivity().applicationContext.getString(R.string.skip)
        }

        // Gets the language code read at start; onLanguageClick hands it each later pick.
        adapter = LanguageAdapter(
            languages,
            languageCodes,
            icons,
            this,
            selectedLanguage,
            resources,
            languageName,
            true
        )
        binding.languageRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.languageRecyclerView.adapter = adapter

        // The listener gets both this fragment and the root view, so it can act on the current
        // selectedLanguage.
        binding.skipButton.setOnClickListener(
            LanguageSelectClickListener(
                this,
                view
            )
        )


        // Both header views follow the same flag, so they are always shown or hidden together.
        if (AppData.showLanguageHeader) {
            binding.headerBackButton.setVisible()
            binding.headerTitle.setVisible()
        } else {
            binding.headerBackButton.setInvisible()
            binding.headerTitle.setInvisible()
        }

    }




    override fun onLanguageClick(language: String) {
        selectedLanguage = language
        // The adapter marks the row of its own selectedLanguage: it gets the tapped one, then
        // every row is rebound.
        adapter?.selectedLanguage = language
        adapter?.notifyDataSetChanged()
    }


    /**
     * Drops the adapter with the view; a later onLanguageClick then does nothing to a list,
     * because of the safe calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }
}
