/*
 * Runs the settings screen. onCreate builds one database-backed pair of repositories and gets the
 * settings and user view models from the activity, plus a main profile view model scoped to this
 * fragment. onViewCreated requests settings and the user for the stored uid, then observes the
 * results: it caches the user and sets the freeze switch from either local or network data. A
 * successful logout clears stored state and view models, then moves to the welcome screen. Back
 * presses always lead to the profile screen.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import app.binding.FragmentSettingsBinding
import app.core.EventLogger
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.SettingsDetailsResult
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.activity.ViewActionClickListener
import com.tortenor.dating.ui.adapter.ActionClickListener
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.viewmodel.MainProfileViewModel
import com.tortenor.dating.viewmodel.SettingsViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel

class SettingsFragment : BaseFragment<FragmentSettingsBinding>() {


    lateinit var settingsViewModel: SettingsViewModel
    lateinit var factory: ViewModelFactory<SettingsViewModel>
    private lateinit var settingsRepository: SettingsRepository
    lateinit var appDatabase: AppDatabase
    lateinit var userViewModel: UserViewModel
    lateinit var sharedViewModel: SharedViewModel
    lateinit var mainProfileViewModel: MainProfileViewModel
    lateinit var uid: String
    private lateinit var userRepository: UserRepository
    private lateinit var userFactory: ViewModelFactory<UserViewModel>
    /**
     * Stays null until userDetail first emits; it is then replaced by each local or network
     * result.
     */
    var user:User?=null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(inflater,container,false)
    }

    /**
     * The callback is registered with this fragment as lifecycle owner, so it is removed when the
     * fragment is destroyed. Being enabled, it takes back presses away from the default back-stack
     * pop.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded) navigateTo( R.id.profile, null)
            }
        }

        if (isAdded) {
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.logEvent("settings_screen")
        // An empty string is stored here when no uid has been saved, and both requests below use
        // it as is.
        uid = TortenorApplication.prefs.prefs.getString("uid", "").toString()
        // One database instance is shared by both repositories built below.
        appDatabase = AppDatabase(requireContext())
        settingsRepository = SettingsRepository(appDatabase)

        factory = ViewModelFactory {
            SettingsViewModel(settingsRepository)
        }
        userRepository  = UserRepository(appDatabase)
        userFactory= ViewModelFactory {
            UserViewModel(userRepository)
        }

        // The activity-scoped provider uses the factory only when no instance exists yet. On later
        // creations the existing view model keeps its own repository, and the one built above goes
        // unused.
        settingsViewModel = ViewModelProvider(requireActivity(),factory).get(SettingsViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        userViewModel = ViewModelProvider(requireActivity(),userFactory).get(UserViewModel::class.java)
        // Scoped to this fragment rather than the activity, so each new fragment instance gets a
        // fresh one.
        mainProfileViewModel =
            ViewModelProvider(this).get(MainProfileViewModel::class.java)
    }

        // Cleared while the switch is updated from loaded settings
        var suppressToggle = false

        var actionPending = false

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Load settings and user data initially
            settingsViewModel.getSettings(uid = uid)
            // Both requests run every time the view is recreated. Their results arrive through the
            // observers registered below.
            userViewModel.getUser(uid)

            userViewModel.userDetail.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is UserDetailResult.localDb -> {
                        this.user = event.user
                    }
                    is UserDetailResult.fromNetwork -> {
                        this.user = event.response.user
                    }
                }

            }

            //  Observe logout event
            userViewModel.logout.observe(viewLifecycleOwner) {
                // A null value or any status other than 1 is ignored.
                if (it != null && it.status == 1) {
                    sharedViewModel.setVisible(false)
                    Analytics().logEvent("log_out_profile")
                    // An empty uid is what the next onCreate will read back.
                    TortenorApplication.prefs.saveString("uid", "")
                    mainProfileViewModel.swipeProfileResponse.value = null
                    mainProfileViewModel.swipeProfiles.value = null
                    // LiveData replays its last value to new observers. Resetting it keeps a
                    // recreated view from running logout again.
                    userViewModel.logout.value = null
                    (requireActivity() as MainActivity).viewModelStore.clear()
                    requireContext().getSharedPreferences("set", AppCompatActivity.MODE_PRIVATE).edit().putString("saveuserphonenumber", "").apply()
                    // Popping up to nav_linking inclusively drops the logged-in screens, so back
                    // from welcome cannot return to them.
                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.nav_linking,true,).build()
                    (requireActivity() as MainActivity).mainNavController.navigate(
                        R.id.welcome,
                        null,
                        navOptions
                    )
                }
            }

                    settingsViewModel.settingsDetailsView.observe(viewLifecycleOwner) { event ->
                        when(event) {
                            is SettingsDetailsResult.localDb ->{
                                suppressToggle = false
                                // suppressToggle starts false and is false only during each
                                // programmatic isChecked assignment, then true afterwards.
                                event.settings.freezeAccount.also{ binding.freezeAccountSwitch.isChecked=it}
                                suppressToggle = true
                            }
                            is SettingsDetailsResult.fromNetwork ->{
                                suppressToggle = false
                                event.response.data.freezeAccount.also { binding.freezeAccountSwitch.isChecked = it }
                                suppressToggle = true
                            }
                            else -> {
                                // Any other result kind triggers another settings request, whose
                                // outcome comes back through this same observer.
                                settingsViewModel.getSettings(uid = uid)
                            }
                        }

                    }

            //  Click listeners

            binding.sixthOptionText.setOnClickListener(ViewActionClickListener(this, 2))

            binding.ninthOptionText.setOnClickListener(FragmentClickListener3(this,2))

            binding.firstOptionText.setOnClickListener(FragmentActionListener(this,2))



            // This is fully qualified to use the class from this package. The plain name on the
            // firstButton line resolves to the explicitly imported adapter class instead.
            binding.fifthOptionText.setOnClickListener(com.tortenor.dating.ui.fragment.ActionClickListener(this,1))

            binding.tenthOptionText.setOnClickListener(ClickActionListener(this,1))

            binding.seventhOptionText.setOnClickListener(ViewClickDispatcher(this,2))

            binding.fourthOptionText.setOnClickListener(FragmentClickListener2(this,1))

            binding.eighthOptionText.setOnClickListener(CouponCategoryClickListener(this,2))

            binding.secondOptionText.setOnClickListener(FragmentNavigationClickListener(this,2))

            binding.thirdOptionText.setOnClickListener(MtOnClickListener(this,1))

            binding.firstButton.setOnClickListener(ActionClickListener(this,3))

            binding.secondButton.setOnClickListener(MultiActionClickListener(this,2))

            binding.optionCard.setOnClickListener(FragmentClickListener(this,1))

            // Installed after the observer above, so the switch has a listener during any
            // programmatic update made after this point.
            binding.freezeAccountSwitch.setOnCheckedChangeListener(
                FreezeToggleListener(this)
            )

        }
}
