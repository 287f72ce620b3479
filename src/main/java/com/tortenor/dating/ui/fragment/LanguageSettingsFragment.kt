/*
 * Shows a settings screen where the user picks an app language from a list and saves it. onCreate
 * reads the stored uid and builds the repository-backed view model and two activity-scoped shared
 * view models. onViewCreated sets up the toolbar, fills the list from resource arrays, and wires
 * the back and save buttons. List clicks reach onLanguageClick, which records the chosen code in
 * selectedLanguage. When the language view model publishes a result with status 1, the local
 * update function writes that choice to the "Settings" preferences and navigates to the home
 * fragment.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.LanguageSelectionBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.ui.adapter.LanguageAdapter
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.LanguageSettingsViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import timber.log.Timber
import java.util.Locale

class LanguageSettingsFragment : BaseFragment<LanguageSelectionBinding>(),
    LanguageAdapter.OnLanguageClickListener {

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it is null whenever no view
     * exists. That is why onLanguageClick reaches it through a safe call.
     */
    var adapter: LanguageAdapter? = null
    lateinit var sharedViewModel: SharedViewModel
    lateinit var languageSettingsViewModel: LanguageSettingsViewModel
    lateinit var userViewModel: UserViewModel
    lateinit var settingsRepository: SettingsRepository
    lateinit var factory: ViewModelFactory<LanguageSettingsViewModel>
    lateinit var uid: String
    /**
     * Holds the value passed to the most recent onLanguageClick. update reads it at the moment it
     * runs and stores it as the "Language" preference.
     */
    var selectedLanguage: String = ""
    override fun onLanguageClick(language: String) {
        adapter?.notifyDataSetChanged()
        selectedLanguage = language
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, before any view exists, because the getUser call in onViewCreated
        // needs this lateinit value to be set already.
        uid = TortenorApplication.prefs.prefs.getString("uid", "").toString()
        val database = AppDatabase(requireContext())
        settingsRepository = SettingsRepository(database)
        factory = ViewModelFactory {
            LanguageSettingsViewModel(settingsRepository)
        }
        // All three view models are scoped to the activity, so other fragments in that activity
        // that request the same classes get the same instances. The factory is used only when the
        // activity has no LanguageSettingsViewModel yet.
        userViewModel = ViewModelProvider(requireActivity())[UserViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        languageSettingsViewModel = ViewModelProvider(requireActivity(), factory)[LanguageSettingsViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the adapter built for the old view is dropped
        // here. A new one is built in the next onViewCreated.
        adapter = null
    }

   override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LanguageSelectionBinding {
        return LanguageSelectionBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding as LanguageSelectionBinding
        binding.toolbarLayout.setBackgroundResource(R.color.settingscolor)
        setVisible(binding.titleText)
        setVisible(binding.saveButton)
        setGone(binding.secondaryAction)
        setGone(binding.moreAction)
        setGone(binding.extraAction)
        setVisible(binding.subtitleText)
        setVisible(binding.titleText)
        // Both feature views follow the AppData flag. When the flag is off they go through
        // setInvisible, not the setGone used for the toolbar actions above.
        if (AppData.isFeatureEnabled){
            setVisible(binding.featureViewStart)
            setVisible(binding.featureViewEnd)
        }else {
            setInvisible(binding.featureViewStart)
            setInvisible(binding.featureViewEnd)
        }
        Timber.tag("chck11----->").d(Locale.getDefault().language)
        userViewModel.getUser(uid)
        val languageNames = resources.getStringArray(R.array.language_languagenames).toList()
        val languageDesc = resources.getStringArray(R.array.language_description).toList()
        val languageFlags = resources.obtainTypedArray(R.array.language_flag)
        val isoCode = resources.getStringArray(R.array.language_isocode)
        // The device's current language code is passed to the adapter together with the ISO code
        // array read just above.
        val currentLanguageCode = Locale.getDefault().language
        adapter = LanguageAdapter(languageNames,languageDesc, languageFlags, this, currentLanguageCode, resources, isoCode, false)
        binding.languageRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.languageRecyclerView.adapter = adapter
        binding.backButton.setOnClickListener(FragmentActionListener(this, 0))

        // As a local function, it reads the fragment's selectedLanguage when it is called, not the
        // value held when onViewCreated ran. It writes the change marker and the language code in
        // two separate apply calls, then navigates.
        fun update() {
            val sharedPreferences = requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE)
            sharedPreferences.edit().putString("LanguageChange", "yes").apply()
            sharedPreferences.edit().putString("Language", selectedLanguage).apply()
            navigateTo(R.id.homeFragment, null)
        }

        languageSettingsViewModel.result.observe(viewLifecycleOwner) {
            // Null results are ignored. Any non-null result turns the shared visibility flag off,
            // but only status 1 saves and leaves the screen. For example, a result with status 0
            // keeps the user on this screen.
            it?.let {
                sharedViewModel.setVisible(false)
                if (it.status == 1) {
                    languageSettingsViewModel.languageResult.value = null
                    update()
                }
            }
        }
        binding.saveButton.setOnClickListener(FragmentClickListener3(this, 0))
    }

}
