/*
 * Shows the user's list of selective profiles, with paging on scroll, a freeze screen and an empty
 * home screen. onCreate reads the uid from shared preferences and builds activity-scoped view
 * models. onStart waits for the user record, and observeUserData then chains the quota, the first
 * page load and the list response. A successful response with views attaches a
 * TortenorSelectDataHandler to selectedUsers, which shares this fragment's adapter and binding.
 * Item clicks either open a premium popup or navigate to a profile viewer with the item's index,
 * and the user must be set before a list response arrives because that handler dereferences it.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.adapter.TortenorSelectAdapter
import com.tortenor.dating.ui.adapter.ItemClickListener
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.Util
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.TortenorSelectViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.SettingsViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import app.core.EventLogger
import app.binding.TortenorSelectBinding
import timber.log.Timber

class TortenorSelectFragment : BaseFragment<TortenorSelectBinding>(), ItemClickListener {


    /**
     * Created by TortenorSelectDataHandler and cleared in onDestroy; onViewCreated attaches
     * whatever value it holds at that moment, which may be null.
     */
    var adapter: TortenorSelectAdapter?=null
    lateinit var phonePeViewModel: PhonePeViewModel
    /**
     * Time in milliseconds of the last scroll-triggered page request, used to space out requests.
     */
    private var lastScrollTime = 0L

    lateinit var userViewModel: UserViewModel
    private lateinit var userRepository: UserRepository
    private lateinit var appDatabase: AppDatabase
    private lateinit var userFactory: ViewModelFactory<UserViewModel>

    lateinit var tortenorSelectViewModel: TortenorSelectViewModel
    private lateinit var tortenorSelectFactory: ViewModelFactory<TortenorSelectViewModel>

    lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingFactory: ViewModelFactory<SettingsViewModel>
    private lateinit var settingsRepository: SettingsRepository
    lateinit var sharedViewModel: SharedViewModel

    private var user: User? = null
    lateinit var uid: String

    /**
     * Combined free and paid quota from mtState, kept as a string because it may be compared with
     * the word unlimited.
     */
    private var selectiveLimit: String = "0"

    /**
     * Ensures the first page is requested only once, on the first non-null mtState emission.
     */
    private var tortenorLoaded = false
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TortenorSelectBinding {
        return TortenorSelectBinding.inflate(inflater, container, false)
    }

    /**
     * Back presses go to the home fragment instead of popping the back stack; passing this
     * fragment as lifecycle owner ties the callback to the fragment's lifecycle.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (this@TortenorSelectFragment.isAdded()) {
                    navigateTo(R.id.tortenorHomeFragment, null)
                }
            }
        }
        // The callback is registered only while the fragment is added, since requireActivity
        // throws when there is no host activity.
        if (this.isAdded()) {
            this.requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.trackEvent("user_tortenor_selective_screen")
        // A missing uid falls back to an empty string, which is then used for every request below.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()

        appDatabase = AppDatabase.invoke(requireContext())
        userRepository = UserRepository(appDatabase)

        userFactory = ViewModelFactory(initializer = {
            UserViewModel(userRepository)
        })
        tortenorSelectFactory = ViewModelFactory(initializer = {
            TortenorSelectViewModel(userRepository)
        })

        // Scoping to the activity lets these view models, along with the list and paging state
        // they hold, outlive this fragment and be shared with other fragments of the same
        // activity.
        tortenorSelectViewModel = ViewModelProvider(
            this.requireActivity(),
            tortenorSelectFactory
        )
            .get(TortenorSelectViewModel::class.java)
        userViewModel = ViewModelProvider(this.requireActivity(), userFactory).get(
            UserViewModel::class.java
        )

        settingsRepository = SettingsRepository(appDatabase)
        settingFactory = ViewModelFactory(initializer = {
            SettingsViewModel(settingsRepository)
        })
        settingsViewModel = ViewModelProvider(
            this.requireActivity(),
            settingFactory
        )
            .get(SettingsViewModel::class.java)
        sharedViewModel = ViewModelProvider(this.requireActivity()).get(SharedViewModel::class.java)
        userViewModel.fetchMt(uid)
        phonePeViewModel = ViewModelProvider(requireActivity())[PhonePeViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as TortenorSelectBinding).recyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        (binding as TortenorSelectBinding).recyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        (binding as TortenorSelectBinding).recyclerView.adapter = adapter

        Timber.tag("dy----6->").d("newState.toString()")

        // Loads the next page once scrolling settles, at most every 20 ms
        (binding as TortenorSelectBinding).recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val now = System.currentTimeMillis()
                    // Example: going idle at 1000 ms after a request at 990 ms gives 10, so
                    // nothing loads; lastScrollTime advances only when a request is made, and
                    // nothing is requested once hasMore is false.
                    if (now - lastScrollTime > 20) {
                        if (tortenorSelectViewModel.hasMore) {
                            tortenorSelectViewModel.loadSelective(uid)
                            lastScrollTime = now
                        }
                    }
                }
            }
        })

        (binding as TortenorSelectBinding).mtErrorTv.setOnClickListener {
            findNavController().navigate(
                R.id.tortenorMeFragment
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the adapter is null, TortenorSelectDataHandler builds a new one on its next emission.
        adapter = null
    }

    override fun onStart() {
        super.onStart()

        // This observer only records the user, which the selectResponse observer later requires;
        // any other result retries getUser.
        userViewModel.userDetail.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UserDetailResult.localDb -> {
                    this.user = result.user
                }

                is UserDetailResult.fromNetwork -> {
                    this.user = result.response.user
                }

                else -> {
                    userViewModel.getUser(uid)
                }
            }
        }
        // Requests the user so that userDetail emits; both observers registered here react to that
        // emission.
        userViewModel.getUser(uid)


        // A user result from either the local database or the network starts the chained observers
        // in observeUserData.
        userViewModel.userDetail.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UserDetailResult.localDb -> {
                    observeUserData()
                }

                is UserDetailResult.fromNetwork -> {
                    observeUserData()
                }

                else -> {
                    userViewModel.getUser(uid)

                }
            }
        }




        userViewModel.fetchMt(uid)
    }


    private fun observeUserData() {
        // Only a response with status 1 is passed on to setMt; null or other statuses are ignored.
        userViewModel.mt.observe(viewLifecycleOwner) { mt ->
            if (mt != null) {
                if (mt.status == 1) {
                    userViewModel.setMt(mt.mt)
                }
            }
        }

        userViewModel.mtState.observe(viewLifecycleOwner) { mt ->
            if (mt != null) {
                // Throws if either quota is null; the stored limit is whatever string
                // Util.sumQuotas produces.
                val userLimit = Util.sumQuotas(mt.freeTortenorSelective!!, mt.paidTortenorSelective!!)
                selectiveLimit = userLimit
                if (!tortenorLoaded) {
                    tortenorLoaded = true
                    tortenorSelectViewModel.loadSelective(uid)
                }

            }
        }

        tortenorSelectViewModel.selectResponse.observe(viewLifecycleOwner) { selectResponse ->
            if (selectResponse != null) {
                if (selectResponse.status == 1) {
                    sharedViewModel.setVisible(false)
                    // Despite its name, this is the list limit given to the handler. A user whose
                    // gender is female and whose preference is male gets unlimited whatever the
                    // quota, for example Female and Male after lowercasing. Otherwise the limit is
                    // unlimited only when selectiveLimit is, and 0 for any numeric quota.
                    val genderPreference =
                        if (user!!.gender.lowercase() == "female" && user!!.genderPreference.lowercase() == "male") {
                            "unlimited"
                        } else {
                            if (selectiveLimit == "unlimited") {
                                "unlimited"
                            } else {
                                "0"
                            }
                        }
                    // A frozen account shows only the freeze layout with the user's display name,
                    // whatever the response contains.
                    if (user!!.freezeAccount) {
                        (binding as TortenorSelectBinding).homeScreen.setGone()
                        (binding as TortenorSelectBinding).tortenorMainLayout.setGone()
                        (binding as TortenorSelectBinding).freezeLayout.setVisible()
                        (binding as TortenorSelectBinding).freezeSubText1.text =
                            getResources().getString(R.string.subTxt, user!!.displayName)
                    } else {
                        val totalViewCount = selectResponse.totalViews

                        // Zero views shows the home screen and resets the view model; a negative
                        // count changes nothing.
                        if (totalViewCount == 0) {
                            (binding as TortenorSelectBinding).homeScreen.setVisible()
                            (binding as TortenorSelectBinding).tortenorMainLayout.setGone()
                            (binding as TortenorSelectBinding).freezeLayout.setGone()
                            (binding as TortenorSelectBinding).recyclerView.setVisible()

                            tortenorSelectViewModel.reset()
                        } else if (totalViewCount > 0) {
                            val list = selectResponse.detailed

                            // The handler receives the limit computed above rather than
                            // selectiveLimit, and reapplies the list layout on each selectedUsers
                            // emission.
                            tortenorSelectViewModel.selectedUsers.observe(
                                viewLifecycleOwner,
                                TortenorSelectDataHandler(this,genderPreference)
                            )
                        }
                    }
                }
            }
        }

        userViewModel.freezeAccount.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.status == 1) {
                    // Clearing the value stops this success from being handled again when the
                    // observer is next attached.
                    userViewModel.freezeAccount.value = null
                    (binding as TortenorSelectBinding).freezeLayout.setGone()
                    (binding as TortenorSelectBinding).recyclerView.setVisible()
                    Analytics().logEvent("user_setting_unfreeze_profile")
                    // Navigates to this fragment's own destination so the screen is built again
                    // after unfreezing.
                    navigateTo(R.id.tortenorSelectFragment, null)
                }
            }
        }
    }

    override fun onItemClick(data: Detailed, id: Int, index: Int) {
        Analytics().logEvent("open_profile_from_select")
        // An id of 0 opens the popup with GlobalData.mtDataModelSelective, 1 opens the profile
        // viewer, and any other id only logs the analytics event.
        if (id == 0) {
            Timber.tag("mtPopup__selective").d("open")
            MtPopupHelper(uid, requireContext(), requireParentFragment(), requireActivity()).showFiiPremiumDialog(
                GlobalData.mtDataModelSelective, phonePeViewModel, ""
            )
        } else if (id == 1) {
            // The profile is passed as a parcelable together with its position in the list.
            val bundle = Bundle().apply {
                putParcelable("selectiveProfile", data)
                putString("fragmentType", "selectiveProfile")
                // The index and a "delete" flag in this fragment's arguments let
                // TortenorSelectDataHandler drop this entry from the list.
                putInt("selective_index", index)
            }
            navigateTo(R.id.flutrSelectViewerFragment, bundle)
        }
    }

    /**
     * Item actions are ignored on this screen.
     */
    override fun onItemAction(
        view: View,
        id: Int,
        userPostion: Int,
        userdata: Detailed,
        reactType: String,
        reactEvent: Boolean
    ) {

    }


}
