/*
 * Runs the app's home screen: a two-column grid of profile cards that loads page by page, gated on
 * the user's location, with popups for premium offers, in-app notifications and coupons. onCreate
 * builds the repositories and the activity-scoped view models, starts loading the user, persona
 * and notification state, and opens a popup chosen by the "mtnotification" argument. onViewCreated
 * wires the observers, the adapter and the scroll listener; each page request sends the page
 * number and the last profile id from the previous page. The location path runs from
 * handleUserLocation through turnGPS_ON and the EasyPermissions callbacks to startLocationUpdates,
 * which sends stored coordinates once per instance. The lateinit user is read by the card click
 * handler and the freeze-account observer, so setUser must have received a local-database result
 * before either runs.
 */
package com.tortenor.dating.ui.fragment.profile

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.common.LocationSaver
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.MasonryItem
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.data.model.response.swipe.SwipeProfile
import com.tortenor.dating.data.repository.CouponRepository
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.adapter.MasonryAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.CustomToast
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.GooglePlayBillingManager
import com.tortenor.dating.utils.LocationService
import com.tortenor.dating.utils.NetWorkUtils
import com.tortenor.dating.utils.Util
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setOnSingleClickListener
import com.tortenor.dating.utils.shareTextViaOtherApps
import com.tortenor.dating.utils.setVisible as visible
import com.tortenor.dating.viewmodel.ExploreAllCouponViewModel
import com.tortenor.dating.viewmodel.InAppNotificationViewModel
import com.tortenor.dating.viewmodel.MainProfileViewModel
import com.tortenor.dating.viewmodel.PersonaViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.SettingsViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.LoveTarotViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vmadalin.easypermissions.EasyPermissions
import com.vmadalin.easypermissions.dialogs.SettingsDialog
import app.binding.MainProfileBinding
import app.core.EventLogger

import java.util.Locale

import timber.log.Timber

/**
 * Home-screen fragment that also receives EasyPermissions callbacks for the location permission
 * requests made in requestLocationPermission.
 */
class MainProfileFragment :
    BaseFragment<MainProfileBinding>(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Guards against overlapping page requests: the scroll listener sets it to true before asking
     * for the next page, and the profile observer sets it back to false when any page arrives.
     */
    private var isFetching = false
    /**
     * One-based page counter. The scroll listener increments it before each further request, so
     * the second request sends 2.
     */
    private var page = 1
    /**
     * Number of items left below the last visible card at which the next page is requested; see
     * the check at the end of the scroll listener.
     */
    private val prefetchThreshold = 10
    /**
     * Only its length is checked, in the coupon sheet: a length of exactly 10 switches the claim
     * button label. The default "1" has length 1, so the layout's own label stays.
     */
    var currentDate: String = "1"
    /**
     * Looked up in the host activity's layout in onViewCreated and given a click handler that
     * opens the rewind screen.
     */
    lateinit var rewindView: ImageView
    lateinit var toolbarTextView: TextView
    /**
     * Navigation action used when the quiz popup from the "quiz" argument is confirmed.
     */
    private val quizDestinationId = R.id.action_mainProfileFragment_to_quiz
    val aspireDestinationId = R.id.action_mainProfile_to_AspireFragment
    val profileDestinationId = R.id.action_mainProfile_to_jotterProfileFragment
    private val initialPage = 1
    /**
     * Coordinates read as strings from the "id" preferences in startLocationUpdates; an empty
     * string means no coordinate is stored yet.
     */
    private var longitude = ""
    private var latitude = ""
    lateinit var layoutManager: StaggeredGridLayoutManager
    /**
     * Last reading of whether the GPS provider is on; turnGPS_ON uses it to choose between
     * requesting permission and asking the system to enable location.
     */
    private var gpsEnabled = false
    private lateinit var sharedPreferences: SharedPreferences
    lateinit var sharedViewModel: SharedViewModel
    lateinit var userViewModel: UserViewModel
    private lateinit var personaViewModel: PersonaViewModel
    private lateinit var inAppNotificationViewModel: InAppNotificationViewModel
    /**
     * Counts coordinate uploads, so startLocationUpdates sends updateLocation at most once per
     * fragment instance.
     */
    private var locationRequestCount = 0
    private lateinit var settingsRepository: SettingsRepository
    /**
     * Paging cursor taken from the last card of the previous page and sent with the next
     * getSwipeProfile call; empty for the first request.
     */
    private var lastProfileId = ""
    /**
     * Most recent token delivered by loveTarotViewModel.tarotResult while the view exists.
     */
    private var tarotToken = ""
    private lateinit var loveTarotViewModel: LoveTarotViewModel
    /**
     * Set when a location permission request is made; onPermissionsDenied and handleUserLocation
     * then skip asking again, so the user is not prompted in a loop.
     */
    var permissionRequested: Boolean = false
    private lateinit var adapter: MasonryAdapter
    /**
     * Image URLs from the butterfly profile list, filled up to five entries and padded with empty
     * strings. It is handed to the profile details screen in the card click bundle.
     */
    val nextProfileImages = ArrayList<String>()
    private lateinit var phonePeViewModel: PhonePeViewModel

    //coupon

    lateinit var couponRepository: CouponRepository
    lateinit var exploreAllCouponViewModel: ExploreAllCouponViewModel
    /**
     * Its pending callbacks and messages are cleared in onDestroyView.
     */
    var handler: Handler? = null
    private lateinit var couponFactory: ViewModelFactory<ExploreAllCouponViewModel>
    /**
     * True only during the two seconds after a first back press; a second press in that window
     * closes the activity.
     */
    private var exitPending: Boolean = false


    private lateinit var mainProfileViewModel: MainProfileViewModel
    private lateinit var appDatabase: AppDatabase
    private lateinit var userRepository: UserRepository
    private lateinit var userFactory: ViewModelFactory<UserViewModel>
    lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingFactory: ViewModelFactory<SettingsViewModel>
    /**
     * Back-press handler created in onViewCreated and removed in onDestroyView.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback


    /**
     * Read from the app-wide preferences in onCreate; the empty default is used when no uid is
     * stored. It is passed to almost every view-model call here.
     */
    lateinit var uid: String
    lateinit var user: User
    /**
     * Launcher for the Android 13+ notification permission; its result callback does nothing.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Every view model here comes from requireActivity(), so instances are shared with the
     * activity's other fragments and outlive this fragment's view. A factory passed to
     * ViewModelProvider is only used when the activity's store does not yet hold that type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set first: every load started later in this method sends it.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        Timber.tag("glitch_check").d("called_oncreate")
        mainProfileViewModel = ViewModelProvider(requireActivity())[MainProfileViewModel::class.java]
        appDatabase = AppDatabase(requireContext())
        userRepository = UserRepository(appDatabase)
        userFactory = ViewModelFactory { UserViewModel(userRepository) }
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        userViewModel =
            ViewModelProvider(requireActivity(), userFactory)[UserViewModel::class.java]
        settingsRepository = SettingsRepository(appDatabase)
        settingFactory = ViewModelFactory { SettingsViewModel(settingsRepository) }
        settingsViewModel =
            ViewModelProvider(requireActivity(), settingFactory)[SettingsViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        LocationSaver()
        // Private "id" preferences file; startLocationUpdates reads "latitude" and "longitude"
        // from it.
        sharedPreferences =
            requireActivity().getSharedPreferences("id", Context.MODE_PRIVATE)
        // coupons
        couponRepository = CouponRepository()
        couponFactory = ViewModelFactory {

            ExploreAllCouponViewModel(couponRepository)
        }
        exploreAllCouponViewModel =
            ViewModelProvider(requireActivity(), couponFactory)[ExploreAllCouponViewModel::class.java]

        // These loads start before any view exists; their results wait in LiveData that
        // onViewCreated observes.
        userViewModel.getUser(uid)
        userViewModel.fetchMt(uid)

        personaViewModel = ViewModelProvider(requireActivity())[PersonaViewModel::class.java]
        personaViewModel.loadPersona(uid)

        inAppNotificationViewModel =
            ViewModelProvider(requireActivity())[InAppNotificationViewModel::class.java]
        inAppNotificationViewModel.loadNotificationStatus(uid)

        phonePeViewModel = ViewModelProvider(requireActivity())[PhonePeViewModel::class.java]
        // A failure to tag crash reports with the uid is logged instead of stopping the screen.
        try {
            FirebaseCrashlytics.getInstance().setUserId(uid)
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        loveTarotViewModel = ViewModelProvider(requireActivity())[LoveTarotViewModel::class.java]
        // Popup to show on arrival, passed as a fragment argument; a missing argument or an
        // unmatched value shows nothing.
        val mtNotiType = arguments?.getString("mtnotification")
        if (mtNotiType != null) {
            when (mtNotiType) {
                "superlike" -> {
                    // Each premium branch builds a popup helper for this fragment and shows the
                    // offer model taken from GlobalData, together with the payment view model.
                    val superlikeMtPopupHelper = MtPopupHelper(uid, requireContext(), this, requireActivity())

                    val mtDataModelSuperlike = GlobalData.getMtDataModelSuperlike()

                    superlikeMtPopupHelper.showPremiumDialog(mtDataModelSuperlike, phonePeViewModel)
                }

                "boost" -> {
                    val superlikeMtPopupHelper = MtPopupHelper(uid, requireContext(), this, requireActivity())

                    val mtDataModelBoost = GlobalData.getMtDataModelBoost()

                    superlikeMtPopupHelper.showPremiumDialog(mtDataModelBoost, phonePeViewModel)
                }


                "like" -> {
                    val superlikeMtPopupHelper = MtPopupHelper(uid, requireContext(), this, requireActivity())

                    val mtDataModelRightSwipe = GlobalData.mtDataModelRightSwipe
                    superlikeMtPopupHelper.showPremiumDialog(mtDataModelRightSwipe, phonePeViewModel)
                }

                "unlock_like" -> {
                    val superlikeMtPopupHelper = MtPopupHelper(uid, requireContext(), this, requireActivity())


                    val mtDataModelUnlockLike = GlobalData.getMtDataModelUnlockLike()
                    superlikeMtPopupHelper.showPremiumDialog(
                        mtDataModelUnlockLike,
                        phonePeViewModel

                    )
                }

                // The consultation needs the tarot token, fetched here unless a screen already has.
                "soulsway_popup" -> {
                    val popUpHelper = PopUpHelper(requireContext(), this)
                    loveTarotViewModel.getLoveTarotToken(uid)
                    // Observed with the fragment, not a view, as its owner because no view exists
                    // yet. Each token that arrives while the fragment lives shows the popup again.
                    loveTarotViewModel.tarotResult.observe(this) { popUpHelper.showSoulswayPopup(1, it.jwtToken) }
                }

                "soulsway_direct" -> {
                    val popUpHelper = PopUpHelper(requireContext(), this)
                    loveTarotViewModel.getLoveTarotToken(uid)
                    loveTarotViewModel.tarotResult.observe(this) { popUpHelper.showSoulswayPopup(2, it.jwtToken) }
                }

                "midnight_deal" -> {
                    // Uses the same boost offer model as the "boost" branch.
                    val superlikeMtPopupHelper = MtPopupHelper(uid, requireContext(), this, requireActivity())

                    val mtDataModelBoost = GlobalData.getMtDataModelBoost()

                    superlikeMtPopupHelper.showPremiumDialog(mtDataModelBoost, phonePeViewModel)
                }

                "quote" -> {
                    val superlikeMtPopupHelper = MtPopupHelper(uid, requireContext(), this, requireActivity())

                    val mtDataModelBoost = GlobalData.getMtDataModelQuote()
                    superlikeMtPopupHelper.showPremiumDialog(mtDataModelBoost, phonePeViewModel)
                }

                "quiz" -> {
                    // The quiz screen opens only when the user confirms the popup.
                    PopUpHelper(requireContext(), this).showQuizPopup {
                        navigateTo(quizDestinationId, null)
                    }
                }

                "chatList" -> {
                }

                "selfie" -> {
                    // navigateTo waits for a view, which this screen does not have yet here
                    findNavController().navigate(R.id.nav_profile)
                }
            }
        }
        // An empty or missing "mt_screen_type" preference selects UI mode 1; any stored value
        // selects mode 2.
        if (TortenorApplication.prefs.sharedPreferences.getString("mt_screen_type", "") == "") {
            userViewModel.setMtUi(1, uid)
        } else {
            userViewModel.setMtUi(2, uid)
        }


    }

    /**
     * Removes the back handler and any queued handler callbacks so neither outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
        handler?.removeCallbacksAndMessages(null)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Double-tap exit. For example, presses at 0 ms and 1500 ms close the activity; presses at
        // 0 ms and 2500 ms only show the toast again, because the delayed runnable cleared
        // exitPending at 2000 ms.
        backPressedCallback = object : OnBackPressedCallback(true) {
            @SuppressLint("SuspiciousIndentation")
            override fun handleOnBackPressed() {
                // Second press inside the window, so the activity is closed.
                if (exitPending) {
                    requireActivity().finish()
                } else {
                    exitPending = true
                    CustomToast(requireContext()).showShortToast("Tap back again to exit!")
                    Handler(Looper.getMainLooper()).postDelayed(
                        { exitPending = false },
                        2000
                    )
                }
            }

        }
        Timber.tag("glitch_check").d("called_onviewcreated")
        // Registered with the view's lifecycle owner, so the dispatcher calls it only while this
        // view is started.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        userViewModel.userDetail.observe(viewLifecycleOwner, MainProfileFragmentSetUser1(this))

        // The rewind icon and the centred title belong to the host activity's toolbar, not to this
        // fragment's binding.
        if (requireActivity() is MainActivity) {
            rewindView = requireActivity().findViewById(R.id.rewindIcon)
            toolbarTextView = requireActivity().findViewById(R.id.toolBarTitleCentered)
        }
        rewindView.visible()
        // Status 1 marks that the user has a persona and status 0 that they have none; the value
        // is then reset so a repeated delivery does not apply it again.
        personaViewModel.myPersonaLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status == 1) {
                    AppData.hasPersona = true
                    it.data.isEdited
                    personaViewModel.resetMyPersona()
                } else if (it.status == 0) {
                    AppData.hasPersona = false
                }
                personaViewModel.resetMyPersona()
            }
        }

        binding.loveTarotBtn.setOnClickListener {
            navigateTo(R.id.loveTarotChatFragment, null)
        }

        binding.inviteBtn.setOnClickListener {
            // The invite text is filled with the stored "datingLink", or with an empty string when
            // none is stored.
            requireContext().shareTextViaOtherApps(getString(R.string.invite_text, TortenorApplication.prefs.sharedPreferences.getString("datingLink", "")))
        }
        // Stores each tarot token that arrives while the view exists.
        loveTarotViewModel.tarotResult.observe(viewLifecycleOwner) {
            tarotToken = it.jwtToken
            Timber.tag("tarot_token").d(tarotToken)
        }
        exploreAllCouponViewModel.genericResponse.observe(viewLifecycleOwner) { MainProfileFragmentDataObserver1(this)(it) }

        exploreAllCouponViewModel.whatsAppCheck.observe(viewLifecycleOwner) { MainProfileFragmentDataObserver2(this)(it) }
        // Result arrives through whatsAppCheck, observed just above.
        exploreAllCouponViewModel.whatsAppMobileNumberExistCheck(uid)
        // Loader shown and grid hidden until the first page arrives.
        binding.loadingButterflyLl.visible()
        binding.profilesRv.gone()
        // First page request: page 1 and an empty cursor on a fresh instance, or the current
        // values when the view is recreated.
        mainProfileViewModel.getSwipeProfile(page, uid, lastProfileId)

        binding.profilesRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The adapter field outlives the view, so when this view is recreated the new RecyclerView
        // gets the same adapter and its existing cards. The shared view model gets the same
        // reference in both branches.
        if (!::adapter.isInitialized) {
            adapter = MasonryAdapter(mutableListOf())
            sharedViewModel.adapter = this.adapter
            binding.profilesRv.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

            binding.profilesRv.adapter = adapter
        } else {
            binding.profilesRv.adapter = adapter
            sharedViewModel.adapter = adapter
        }
        // Cached for the scroll listener, which needs the span-aware position lookups.
        layoutManager = binding.profilesRv.layoutManager as StaggeredGridLayoutManager
        // Any page delivery clears isFetching. An empty page shows the no-profiles panel and
        // requests the butterfly profiles. Otherwise each profile becomes a grid item and the
        // cursor advances.
        mainProfileViewModel.swipeProfilesView.observe(
            viewLifecycleOwner
        ) { profiles ->
            if (profiles != null) {
                Timber.i("all-profile-called")
                isFetching = false
                val tempProfiles = ArrayList(profiles)

                val newSwipeProfiles: List<MasonryItem> =
                    if (profiles.isEmpty()) {
                        binding.noProfilesLl.visible()
                        binding.profilesRv.gone()
                        mainProfileViewModel.getSwipeProfileForButterfly(uid)
                        ArrayList<MasonryItem>()
                    } else {
                        val mutableList = mutableListOf<MasonryItem>()
                        // The cursor ends up as the last profile's lastProfileId that is not null.
                        for (i in tempProfiles) {
                            if (i.summary.lastProfileId != null) {
                                lastProfileId = i.summary.lastProfileId
                            } else {
                                // A page without a last-profile id keeps the last one.
                                lastProfileId = i.summary.lastProfileId ?: lastProfileId

                            }
                            // The loader is hidden as soon as the page has at least one profile.
                            binding.loadingButterflyLl.gone()
                            mutableList.add(
                                MasonryItem(
                                    i.summary.uid, i.summary.image ?: "", i.summary.name,
                                    i.summary.age, i.summary.selfieVerified, i.detailed.isBoost, i.detailed.timestamps,
                                    i.detailed
                                )
                            )
                        }
                        mutableList.toList()
                    }
                // append the new page to the adapter's items
                val items = adapter.items
                // mergeItems receives 1 for the first page and the current item count after that.
                // Its returned list, not newSwipeProfiles, is what gets appended and announced.
                // For example, with 20 items present and 12 returned, items 20 to 31 are inserted.
                if (items.isEmpty()) {
                    val newItems = adapter.mergeItems(1, ArrayList(newSwipeProfiles))
                    items.addAll(newItems)
                    adapter.notifyItemRangeInserted(0, newItems.size)
                } else {
                    val size = items.size
                    val newItems = adapter.mergeItems(size, ArrayList(newSwipeProfiles))
                    items.addAll(newItems)
                    adapter.notifyItemRangeInserted(size, newItems.size)
                }
            }
        }


        // Shows the same super-like offer as the "superlike" argument.
        binding.superLikeBtn.setOnClickListener {
            commonSuperLikeClickHandler()
        }

        // Registered in onViewCreated, before the fragment is started, which the activity result
        // API requires.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
        }

        if (isAdded) {

            if (isAdded) {

                GooglePlayBillingManager(
                    requireContext(),
                    uid,
                    "",
                    "",
                    requireActivity()
                )

            }
        }
        // On Android 13 and later, notifications need a runtime permission; it is requested only
        // when not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(
                    TortenorApplication.appContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher!!.launch(Manifest.permission.POST_NOTIFICATIONS)
            }


        }
        // On status 1 the value is cleared first so a repeated delivery is ignored. Location
        // handling is then rerun with the stored user and the grid replaces the freeze panel. The
        // lateinit user must already be set.
        userViewModel.freezeAccount.observe(viewLifecycleOwner) {
            if (it != null && it.status == 1) {
                userViewModel.freezeAccount.setValue(null)
                handleUserLocation(user)
                binding.freezeAccountLl.gone()
                binding.profilesRv.visible()
            }
        }


        // Forwards the loaded value to the view model's own state, which mtState below reports.
        userViewModel.mt.observe(viewLifecycleOwner) {
            if (it != null) {
                userViewModel.setMt(it.mt)
            }
        }

        // Copies the B1, B2 and B3 values and fiiList into AppData, then rebuilds GlobalData's
        // offer models. The !! operators throw if any of these fields is null.
        userViewModel.mtState.observe(viewLifecycleOwner) {
            if (it != null) {
                Util.sumQuotas(it.freeLike!!, it.paidLike!!)
                Util.sumQuotas(it.freeRewind!!, it.paidRewind!!)
                val b1 = it.B1!!
                val b2 = it.B2!!
                val b3 = it.B3!!
                AppData.b1 = b1
                AppData.b2 = b2
                AppData.b3 = b3
                AppData.fiiList = it.fiiList

                GlobalData.initMtDataModels(requireContext())
            }
        }

        // A successful coordinate upload swaps the permission panel for the grid if the panel is
        // showing. The value is then cleared so it does not fire again.
        userViewModel.locationUpdate.observe(viewLifecycleOwner) {
            if (it != null && it.status == 1) {
                if (binding.locationPermissionLl.visibility == View.VISIBLE) {
                    binding.profilesRv.visible()
                    binding.locationPermissionLl.gone()
                }
                userViewModel.locationUpdate.setValue(null)
            }
        }
        // An observer object of each view's own: a lambda that captures nothing is one shared
        // observer, which LiveData refuses for a new home screen's view while the old one stands.
        userViewModel.userDetail.observe(viewLifecycleOwner, object : Observer<UserDetailResult> {
            override fun onChanged(value: UserDetailResult) {
                when (value) {
                    is UserDetailResult.localDb -> {
                        value.user.profileImage.getOrNull(0)
                        value.user.displayName
                        value.user.quiz
                        value.user.profileStrength

                    }

                    is UserDetailResult.fromNetwork -> {
                        value.response.user.profileImage.getOrNull(0)

                        value.response.user.quiz
                        value.response.user.displayName

                        value.response.user.profileStrength
                    }

                    else -> {

                    }
                }
            }
        })
        // At most one popup per delivery, in the order likes, super like, match. Only the shown
        // kind is marked seen; the other two flags are sent back unchanged. For example, with
        // likes seen and super like unseen, setNotification gets (uid, true, true, matchHasSeen).
        inAppNotificationViewModel.notificationStatus.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status == 1) {
                    val likesHasSeen = it.likes.hasSeen
                    val superLikeHasSeen = it.superlike.hasSeen
                    val matchHasSeen = it.match.hasSeen

                    // Without a first image or a positive like count no popup is shown. The status
                    // is still cleared but not marked seen, so a later load can offer it again.
                    if (!likesHasSeen) {
                        if (it.likes.images.firstOrNull().isNullOrEmpty().not() && it.likes.numberOfLikes > 0) {
                            PopUpHelper(requireContext(), this).showLikesPopup(
                                it.likes.images,
                                it.likes.receiverUid,
                                it.likes.numberOfLikes
                            ) { }
                            inAppNotificationViewModel.setNotification(uid, true, superLikeHasSeen, matchHasSeen)
                            binding.notificationLottie.visible()
                            binding.notificationLottie.playAnimation()

                        }
                        inAppNotificationViewModel.notificationStatus.setValue(null)
                    } else if (!superLikeHasSeen) {
                        // Needs a non-empty image; otherwise the super-like entry is cleared
                        // without being marked seen.
                        if (it.superlike.image.isNullOrEmpty().not()) {
                            PopUpHelper(requireContext(), this).showSuperlikePopup(
                                it.superlike.image,
                                it.superlike.receiverUid,
                                it.superlike.expires
                            ) { }
                            inAppNotificationViewModel.setNotification(uid, likesHasSeen, true, matchHasSeen)
                            binding.notificationLottie.visible()
                            binding.notificationLottie.playAnimation()
                        }

                        inAppNotificationViewModel.notificationStatus.setValue(null)

                    } else if (!matchHasSeen) {
                        // Needs a first image and at least one match before the popup is shown.
                        if (it.match.images.firstOrNull().isNullOrEmpty().not() && it.match.numberOfMatches > 0) {
                            PopUpHelper(requireContext(), this).showMatchPopup(
                                it.match.images,

                                it.match.name
                            ) { }
                            inAppNotificationViewModel.setNotification(
                                uid,
                                likesHasSeen,
                                superLikeHasSeen,
                                true
                            )

                            binding.notificationLottie.visible()
                            binding.notificationLottie.playAnimation()

                        }
                        inAppNotificationViewModel.notificationStatus.setValue(null)

                    }
                }
            }
        }

        // The coupon field of the card chooses the action: "Profile" opens the profile details, an
        // empty string opens the aspire screen, and the third value opens a coupon sheet. Null
        // items and other values do nothing.
        adapter.clickListener = object : MasonryAdapter.OnItemClickListener {
            override fun onItemClick(
                position: Int,
                itemView: View,
                item: Detailed?, swipeProfiles: MutableList<SwipeProfile>
            ) {
                item?.let {
                    when (it.coupon) {
                        "Profile" -> {

                            // The visible positions are only logged here.
                            val firstVisibleItemPositions =
                                layoutManager.findFirstVisibleItemPositions(null)
                            Timber.tag("scroll: save").d(firstVisibleItemPositions.toString())
                            // Logs an event by the viewer's gender. Values other than male or
                            // female, compared in any letter case, count as other. The lateinit
                            // user must be set.
                            if (user.gender.lowercase(Locale.ROOT) == "male") {
                                EventLogger.logEvent("profile_view_by_men")

                            } else {

                                if (user.gender.lowercase(Locale.ROOT) == "female") {
                                    EventLogger.logEvent("profile_view_by_women")

                                } else {
                                    EventLogger.logEvent("profile_view_by_other")

                                }
                            }
                            // The details screen reads the profile, the screen type, the card
                            // position and the next profile images from these keys.
                            val bundle = Bundle()
                            bundle.putParcelable("swipeProfile", item)



                            bundle.putString("fragmentType", "swipeProfile")
                            bundle.putInt("positionToRemove", position)
                            val list = this@MainProfileFragment.nextProfileImages

                            Timber.i("list_image $list")
                            bundle.putStringArrayList("nextProfileImages", list)

                            // profile details screen
                            navigateTo(2131362024, bundle)

                        }

                        "" -> {
                            val bundle = Bundle().apply {
                                putString("bundle_type", "aspire")
                            }
                            // aspire screen
                            navigateTo(2131362013, bundle)

                        }

                        "couponDunia" -> {

                            // Throws if a coupon card carries no coupon details.
                            val couponDetails = item.couponDetails!!

                            val bottomSheetDialog =
                                BottomSheetDialog(requireContext(), R.style.BottomSheetTheme)

                            val view = requireParentFragment().layoutInflater.inflate(
                                R.layout.bottom_sheet_coupon,
                                null
                            )
                            bottomSheetDialog.setContentView(view)
                            val couponImage =
                                bottomSheetDialog.findViewById<ImageView>(R.id.coupon_icon_dialog)
                            val couponTitle =
                                bottomSheetDialog.findViewById<TextView>(R.id.coupon_title_dialog)
                            val couponCategory =
                                bottomSheetDialog.findViewById<TextView>(R.id.coupon_category_dialog)
                            val couponExpiryTextView =
                                bottomSheetDialog.findViewById<TextView>(R.id.expires_text_view)
                            val couponDescription =
                                bottomSheetDialog.findViewById<TextView>(R.id.description_view)
                            val couponCode =
                                bottomSheetDialog.findViewById<TextView>(R.id.couponCode)
                            val copyCode =
                                bottomSheetDialog.findViewById<AppCompatButton>(R.id.claim_coupon_btn)

                            // The sheet is shown before its views are filled; they update while it
                            // is on screen.
                            bottomSheetDialog.show()
                            Analytics().logEvent("coupon_pop_up_show_explore")


                            Glide.with(couponImage!!)
                                .load(couponDetails.store.logo_square_url)
                                .placeholder(R.drawable.ic_coupon_placeholder).into(couponImage)
                            couponTitle!!.text = couponDetails.store.store_name
                            couponCategory!!.text = couponDetails.category.category_name
                            // Paragraphs are split on blank lines and each paragraph on "•"; every
                            // piece after the first gets a bullet image before it. For example,
                            // "A•B\n\nC" becomes "A", a bullet image, "B", a blank line, then "C".
                            val paragraphs = couponDetails.description.split("\n\n")

                            val spannableStringBuilder = SpannableStringBuilder()

                            for ((index, paragraph) in paragraphs.withIndex()) {
                                if (index > 0) {
                                    spannableStringBuilder.append("\n\n")  // Add newline between paragraphs
                                }

                                val bullets = paragraph.split("•")

                                for ((bulletIndex, bullet) in bullets.withIndex()) {
                                    if (bulletIndex > 0) {
                                        val bulletDrawable = ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.bullet_id
                                        )
                                        // ImageSpan draws the drawable within its bounds, so
                                        // without bounds the bullet would have zero size.
                                        bulletDrawable?.setBounds(
                                            0,
                                            0,
                                            bulletDrawable.intrinsicWidth,
                                            bulletDrawable.intrinsicHeight
                                        )

                                        val bulletSpan = bulletDrawable?.let {
                                            ImageSpan(
                                                it,
                                                DynamicDrawableSpan.ALIGN_CENTER
                                            )
                                        }

                                        if (bulletSpan != null) {
                                            spannableStringBuilder.append(" ")  // Placeholder character for the bullet image
                                            // The span covers only the single placeholder space,
                                            // and EXCLUSIVE_EXCLUSIVE keeps text appended later
                                            // from joining it.
                                            spannableStringBuilder.setSpan(
                                                bulletSpan,
                                                spannableStringBuilder.length - 1,
                                                spannableStringBuilder.length,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                    }

                                    spannableStringBuilder.append(bullet)
                                }
                            }

                            couponDescription!!.text = spannableStringBuilder
                            // Only a 10-character currentDate changes the button label.
                            if (currentDate.length == 10)
                                copyCode!!.text = resources.getString((R.string.use_coupon))


                            // The coupon's title is used as the displayed code and is hidden when
                            // null or empty.
                            val couponCodeBlock = couponDetails.title
                            if (couponCodeBlock.isNullOrEmpty()) {
                                couponCode?.gone()
                            } else {
                                couponCode?.visible()
                                couponCode?.text = couponDetails.title
                            }

                            // With no expiry the line is hidden; otherwise the date goes through
                            // Util.formatDate into the expiry string.
                            if (couponDetails.expires_on == null) {
                                couponExpiryTextView?.gone()

                            } else {
                                couponExpiryTextView?.visible()
                                couponExpiryTextView?.text = resources.getString(
                                    R.string.expiry_date,
                                    Util.formatDate(couponDetails.expires_on.toString())
                                )

                            }

                            // The claim action receives the fragment, the sheet's view, the dialog
                            // and the coupon details.
                            copyCode!!.setOnClickListener(
                                ClaimCouponClickListener(
                                    this@MainProfileFragment,
                                    view,
                                    bottomSheetDialog,
                                    couponDetails
                                )
                            )
                        }
                    }
                }
            }

        }

        // The "allow location" button inside the permission panel.
        binding.locationPermissionLl.findViewById<View>(R.id.allowLocationBtn).setOnClickListener(unnamed.FragmentClickListener(this, 5))
        binding.scrollToTopLl.setOnClickListener {
            binding.profilesRv.smoothScrollToPosition(0)
        }
        // Each scroll event updates the scroll-to-top button and may request the next page.
        binding.profilesRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val totalItemCount = layoutManager.itemCount
                val lastVisibleItemPosition =
                    layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0


                // At the very top the button shrinks away. Otherwise it grows in on any downward
                // scroll, or on an upward scroll while it is hidden.
                if (!binding.profilesRv.canScrollVertically(-1)) {
                    binding.scrollToTopLl.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.scale_down
                        )
                    )
                    binding.scrollToTopLl.gone()
                } else {
                    if (dy > 0 || (dy < 0 && binding.scrollToTopLl.visibility != View.VISIBLE)) {
                        binding.scrollToTopLl.startAnimation(
                            AnimationUtils.loadAnimation(
                                context,
                                R.anim.scale_up
                            )
                        )
                        binding.scrollToTopLl.visible()
                    }

                }
                // With two columns, the highest last-visible position across both spans is
                // compared. For example, 40 items with position 30 visible gives 40 <= 40, so page
                // 2 is requested; position 29 gives 40 <= 39 and waits.
                if (!isFetching && totalItemCount <= lastVisibleItemPosition + prefetchThreshold) {
                    isFetching = true
                    page++
                    mainProfileViewModel.getSwipeProfile(page, uid, lastProfileId)
                }
            }
        })

        // Both profile LiveData values are cleared before the rewind screen opens, so stale values
        // are not delivered to their observers afterwards.
        rewindView.setOnSingleClickListener {
            mainProfileViewModel.swipeProfileResponse.value = null
            mainProfileViewModel.swipeProfiles.value = null
            navigateTo(R.id.rewindFragment, null)
        }
        // Posted to the RecyclerView so it runs after the view is attached. The isAdded check
        // skips it if the fragment was removed in the meantime.
        binding.profilesRv.post(Runnable {
            if (isAdded) {
                toolbarTextView.gone()
            }
        })


        // Fills nextProfileImages from the butterfly profiles. A null or empty list only hides the
        // loader.
        mainProfileViewModel.butterflyProfileView.observe(viewLifecycleOwner) { butterflyViewResponse ->

            if (butterflyViewResponse?.swipeProfile.isNullOrEmpty().not()) {
                Timber.i("called")

                // Profiles without an image are skipped and the loop stops at five entries; then
                // empty strings are added until there are five. For example, three images give
                // three URLs and two empty strings.
                for (profile in butterflyViewResponse!!.swipeProfile) {
                    val image = profile.summary.image
                    if (image != null) {
                        nextProfileImages.add(image)
                        Timber.i("called $nextProfileImages")
                        if (nextProfileImages.size == 5) {
                            break
                        }
                    }
                }
                // Add empty strings to complete the list if needed
                while (nextProfileImages.size < 5) {
                    nextProfileImages.add("") // Add an empty string placeholder
                    Timber.i("added empty image string to complete the list")
                }
            } else {
                binding.loadingButterflyLl.gone()
            }
        }


    }

    /**
     * Inflated without attaching to the container, as a fragment's view must be.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainProfileBinding =
        MainProfileBinding.inflate(inflater, container, false)

    /**
     * Only local-database results set the user and run the location check; any other result is
     * ignored.
     */
    private fun setUser(): (UserDetailResult?) -> Unit = { result ->
        if (result is UserDetailResult.localDb) {
            user = result.user
            handleUserLocation(user)
        }
    }

    /**
     * Builds a new popup helper on each tap and shows the super-like offer with the payment view
     * model.
     */
    private fun commonSuperLikeClickHandler(
    ) {
        val superlikeMtPopup = MtPopupHelper(
            uid, requireContext(), this, requireActivity()
        )

        val mtDataModelSuperlike = GlobalData.getMtDataModelSuperlike()
        superlikeMtPopup.showPremiumDialog(mtDataModelSuperlike, phonePeViewModel)
    }

    /**
     * A resolvable failure opens the system dialog for turning on location, started on the
     * activity; if that intent cannot be sent, nothing happens. Other failures are ignored.
     */
    private fun handleLocationError(error: Exception) {
        if (error is ResolvableApiException) {
            try {
                error.startResolutionForResult(requireActivity(), 51)
            } catch (sendEx: IntentSender.SendIntentException) {
                // Ignore the error.
            }
        }
    }

    /**
     * Starts updates after the settings check succeeds, but only if fine location is already
     * granted.
     */
    private fun handleLocationSuccess() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startLocationUpdates()
        }
    }

    /**
     * Two paths. With GPS on and the fragment attached, a connectivity receiver is registered and
     * permissions are requested, with updates starting at once if they are held. With GPS off,
     * Play services are asked to check the location settings, and the resulting dialog lets the
     * user turn location on.
     */
    fun turnGPS_ON() {
        val locationManager =
            context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Decides which of the two paths runs.
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        Timber.tag("tag---->2").d("")
        // isAdded is required because the branch calls requireActivity.
        if (gpsEnabled && isAdded) {
            Timber.tag("tag---->3").d("")
            // Register network change receiver
            requireActivity().registerReceiver(
                NetWorkUtils(),
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            Timber.tag("tag---->4").d("")
            requestLocationPermission()
            if (hasLocationPermission()) {
                startLocationUpdates()
                Timber.tag("tag---->6").d("")
            } else {
                Timber.tag("tag---->7").d("")
                // Also asks through ActivityCompat, whose result reaches this fragment only if the
                // activity forwards it.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    0
                )
                // Logged when the request is made, before the user has answered.
                EventLogger.logEvent("gps_access_granted")
            }
        } else {
            // Ask for enable GPS
            val mLocationRequest = LocationRequest.create()
            // High-accuracy request with a 10-second interval and a 5-second fastest interval,
            // used only for the settings check.
            mLocationRequest.apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval = 10000.toLong()
                fastestInterval = 5000.toLong()
            }
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)
            // Tells the settings dialog to always appear when location needs changing.
            builder.setAlwaysShow(true)

            // The check runs asynchronously; exactly one of the two listeners below handles its
            // result.
            val result: Task<LocationSettingsResponse> =
                LocationServices.getSettingsClient(requireActivity())
                    .checkLocationSettings(builder.build())
            result.addOnSuccessListener { response ->
                val states = response.locationSettingsStates
                // Continues only when the response reports location as both present and usable.
                if (states != null && states.isLocationPresent && states.isLocationUsable) {
                    handleLocationSuccess()
                }
            }
            result.addOnFailureListener { handleLocationError(it) }
        }
    }


    /**
     * True only when fine location, coarse location and FOREGROUND_SERVICE are all granted.
     */
    fun hasLocationPermission() = EasyPermissions.hasPermissions(
        requireContext(), Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.FOREGROUND_SERVICE
    )

    /**
     * Sets the flag before asking, so denial handling knows a request was made. The request is
     * asynchronous, so the check below sees only permissions already held.
     */
    fun requestLocationPermission() {
        permissionRequested = true
        // EasyPermissions shows the allow_location rationale when needed and reports the answer
        // through onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.requestPermissions(
            this, getString(R.string.allow_location), 0, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Covers the case where everything was granted before this call.
        if (hasLocationPermission()) {
            startLocationUpdates()
        }

    }

    /**
     * Called by EasyPermissions for any request code; it hides the permission panel, shows the
     * grid and starts location updates.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (isAdded) {
            sharedViewModel.setVisible(false)
            binding.locationPermissionLl.gone()
            binding.profilesRv.visible()

            startLocationUpdates()
        }
    }

    /**
     * Starts the location service and reads the last stored coordinates. They are uploaded only
     * when both are present and no upload has been made yet. For example, a first call before any
     * coordinates are stored sends nothing and leaves the counter at 0, so a later call can still
     * send them.
     */
    fun startLocationUpdates() {
        if (isAdded) {
            val intent = Intent(requireContext(), LocationService::class.java)
            requireActivity().startService(intent)
            LocationSaver()
            // The coordinates come from the "id" preferences, not from the service directly; a
            // missing key reads as an empty string.
            latitude = sharedPreferences.getString("latitude", "").toString()
            LocationSaver()
            longitude = sharedPreferences.getString("longitude", "").toString()
            // Both coordinates must be non-empty; one missing value skips the upload.
            if (latitude != "" && longitude != "") {
                // Incremented before the upload, so repeated calls send only once.
                if (locationRequestCount == 0) {
                    locationRequestCount++
                    Timber.tag("call----").d("")
                    binding.profilesRv.visible()
                    binding.locationPermissionLl.gone()

                    sharedViewModel.setVisible(false)
                    userViewModel.updateLocation(uid, latitude, longitude)
                    Analytics().logEvent("location_access_granted")
                }
            }

        }
    }

    /**
     * A permanent denial opens the app-settings dialog. Otherwise the user is asked again only if
     * no request has been made in this instance.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

        // EasyPermissions treats a permission as permanently denied once the system will no longer
        // show its prompt.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (isAdded) {
                val dialog = SettingsDialog.Builder(requireContext()).build()
                dialog.show()
            }
        } else {
            // permissionRequested is set by requestLocationPermission, so this retry happens at
            // most once.
            if (!permissionRequested) {
                requestLocationPermission()
            }
        }
    }

    /**
     * Forwards the system permission result to EasyPermissions, which turns it into the granted or
     * denied callbacks above.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fragment receives these callbacks itself.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults,
            this
        )
    }

    /**
     * Holds the location handler as an extension on this fragment; it uses the fragment's binding,
     * view models and permission methods.
     */
    companion object {

        /**
         * Shows the permission panel when the user has no stored coordinates. Otherwise it turns
         * on location, shows the grid and either starts updates or asks for permission once.
         */
        fun MainProfileFragment.handleUserLocation(user: User) {

            val lat = user.latitude
            val long = user.longitude
            Timber.tag("get_user_lat").d(lat)
            Timber.tag("get_user_long").d(long)

            // Both coordinates must be empty for the panel to appear. For example, latitude "12.9"
            // with an empty longitude takes the other branch.
            if (lat == "" && long == "") {
                binding.profilesRv.gone()
                sharedViewModel.setVisible(false)
                binding.locationPermissionLl.visible()
            } else {
                // Runs before the permission check below, so it may already have requested
                // permission or started updates itself.
                turnGPS_ON()
                binding.profilesRv.visible()
                binding.locationPermissionLl.gone()
                Timber.tag("main_profile").d("okay")
                // Updates start only when all three permissions are held and the fragment is
                // attached; otherwise one permission request is made per instance.
                if (hasLocationPermission() && isAdded) {
                    startLocationUpdates()
                } else {
                    if (!permissionRequested) {
                        requestLocationPermission()
                    }
                }
            }
        }
    }
}
