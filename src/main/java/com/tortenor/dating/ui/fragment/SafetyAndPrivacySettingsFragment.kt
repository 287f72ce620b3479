/*
 * Shows two switches for the user's displayInfo and hideLocation settings, fills them from the
 * loaded settings, and sends values back when the user presses back. onAttach registers the back
 * handler. onCreate builds the repository and the activity-scoped view models and requests the
 * settings. onViewCreated requests them again, observes the result and attaches listeners that
 * receive this fragment. createBinding inflates the layout and verifies its child views, and the
 * back handler reads uid, userSettings, displayInfo and hideLocation, which are shared across
 * these lifecycle methods.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.binding.SwitchLayoutBinding

import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.Settings
import com.tortenor.dating.data.model.SettingsDetailsResult
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.viewmodel.SafetyAndPrivacyViewModel
import com.tortenor.dating.viewmodel.SettingsViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel

import timber.log.Timber

class SafetyAndPrivacySettingsFragment : BaseFragment<SwitchLayoutBinding>() {
    /**
     * Sent as they are by the back handler as the values to save; both start false.
     */
    var displayInfo: Boolean = false
    var hideLocation: Boolean = false
    lateinit var uid: String
    /**
     * Assigned only when the observer gets a local or network result; the back handler checks
     * isInitialized before saving.
     */
    lateinit var userSettings: Settings
    lateinit var settingsRepository: SettingsRepository
    lateinit var factory: ViewModelFactory<SafetyAndPrivacyViewModel>
    lateinit var settingsViewModel: SettingsViewModel

    lateinit var safetyAndPrivacyViewModel: SafetyAndPrivacyViewModel

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // Enabled from the start, so while this fragment is active it takes over the default back
        // behaviour.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded) {
                    // Until the settings have loaded, the save is skipped so the default false
                    // flags are not written, but navigation still happens either way.
                    if (::userSettings.isInitialized) {
                        safetyAndPrivacyViewModel.setSafetyAndPrivacy(uid, displayInfo, hideLocation)
                    }
                    navigateTo(R.id.settingsFragment, null)
                }
            }
        }
        if (isAdded) {
            // Passing this as the lifecycle owner removes the callback automatically when the
            // fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        }


    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Read from shared preferences under "uid" here, before onViewCreated and the back handler
        // use it.
        uid = TortenorApplication.prefs.prefs
            .getString("uid", "").toString()
        // A new AppDatabase and repository are built on each onCreate, but the factory runs only
        // if the activity has no SafetyAndPrivacyViewModel yet; otherwise the existing instance,
        // with its own repository, is returned.
        val appDb = AppDatabase(requireContext())
        settingsRepository = SettingsRepository(appDb)
        factory = ViewModelFactory { SafetyAndPrivacyViewModel(settingsRepository) }
        // Scoped to the activity, so the instance and its settingsDetailsView outlive this
        // fragment and are shared with any other fragment asking the same provider.
        settingsViewModel = ViewModelProvider(requireActivity())[SettingsViewModel::class.java]
        val sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        safetyAndPrivacyViewModel =
            ViewModelProvider(requireActivity(), factory)[SafetyAndPrivacyViewModel::class.java]

        // Starts loading before the view exists; the results arrive through settingsDetailsView.
        settingsViewModel.getSettings(uid)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requested again on every view creation, so a view recreated after returning from the
        // back stack triggers a fresh load.
        settingsViewModel.getSettings(uid)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and the binding
        // is not touched afterwards.
        settingsViewModel.settingsDetailsView.observe(viewLifecycleOwner){
            // A local-database result and a network result fill the switches the same way and
            // differ only in where the Settings object comes from.
            if (it is SettingsDetailsResult.localDb){
                userSettings = it.settings
                (binding as SwitchLayoutBinding).firstSwitch.isChecked = userSettings.displayInfo
                (binding as SwitchLayoutBinding).secondSwitch.isChecked = userSettings.hideLocation
                // Timber.tag applies only to the next log call, so each tag labels the value
                // logged right after it.
                Timber.tag("settings_data_db_1")
                Timber.d(userSettings.displayInfo.toString())
                Timber.tag("settings_data_db_2")
                Timber.d(userSettings.hideLocation.toString())
            }
            else if (it is SettingsDetailsResult.fromNetwork){
                // For a network result, the Settings sit in the response's data field.
                userSettings = it.response.data
                (binding as SwitchLayoutBinding).firstSwitch.isChecked = userSettings.displayInfo
                (binding as SwitchLayoutBinding).secondSwitch.isChecked = userSettings.hideLocation
                Timber.tag("settings_data_db_3")
                Timber.d(userSettings.displayInfo.toString())
                Timber.tag("settings_data_db_4")
                Timber.d(userSettings.hideLocation.toString())
            }
            else{
                // Any other result requests the settings again, so the observer keeps asking until
                // a local or network result arrives.
                settingsViewModel.getSettings(uid)
            }

        }



        (binding as SwitchLayoutBinding).labelText.setOnClickListener(
            SettingsActionClickListener(
                this,
                2
            )
        )

        (binding as SwitchLayoutBinding).firstSwitch.setOnCheckedChangeListener (
            SafetyPrivacyCheckListener(this)
        )

        (binding as SwitchLayoutBinding).secondSwitch.setOnCheckedChangeListener (
            FragmentCheckChangeListener(this, 0)
        )

    }

    /**
     * The lookups go through the IDs in a fixed order. Of the views found, only firstSwitch,
     * labelText and secondSwitch are kept in the binding; the rest are checked for presence only.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SwitchLayoutBinding {
        val view = inflater.inflate(2131558564, parent, false)
        // Every required child view is checked in turn; the first missing one is reported
        var id = 2131362334
        if (ViewBindings.findChildViewById<TextView>(view, 2131362334) != null) {
            id = 2131362705
            if (ViewBindings.findChildViewById<TextView>(view, 2131362705) != null) {
                id = 2131362706
                if (ViewBindings.findChildViewById<TextView>(view, 2131362706) != null) {
                    id = 2131362707
                    val firstSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, 2131362707)
                    if (firstSwitch != null) {
                        id = 2131362945
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362945) != null) {
                            id = 2131362999
                            val labelText = ViewBindings.findChildViewById<TextView>(view, 2131362999)
                            if (labelText != null) {
                                id = 2131363002
                                if (ViewBindings.findChildViewById<CardView>(view, 2131363002) != null) {
                                    id = 2131363017
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363017) != null) {
                                        id = 2131363018
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131363018) != null) {
                                            id = 2131363019
                                            val secondSwitch =
                                                ViewBindings.findChildViewById<SwitchCompat>(view, 2131363019)
                                            if (secondSwitch != null) {
                                                id = 2131364076
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131364076) != null) {
                                                    id = 2131364088
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131364088) != null) {
                                                        id = 2131364089
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131364089) != null) {
                                                            id = 2131364090
                                                            if (ViewBindings.findChildViewById<SwitchCompat>(view, 2131364090) != null) {
                                                                // The root view is cast to FrameLayout, so a layout
                                                                // with a different root type throws
                                                                // ClassCastException here.
                                                                return SwitchLayoutBinding(
                                                                    view as FrameLayout,
                                                                    firstSwitch,
                                                                    labelText,
                                                                    secondSwitch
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
                }
            }
        }
        // Here id holds the ID of the lookup that returned null, and its resource name makes the
        // message readable. Example: if labelText is missing, id stays at the labelText lookup's
        // value and that name is reported.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


}
