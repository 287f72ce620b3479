/*
 * Runs the app's main screen. It hosts the navigation graph behind a bottom tab bar, creates the
 * activity's view models, and reacts to their LiveData to update badges, the boost button, the
 * offer timer and a full-screen overlay. Payments arrive through three paths: JusPay through
 * hyperServiceHolder, PhonePe through startActivityForResult with request code 777, and Razorpay
 * through the PaymentResultListener callbacks. The success paths branch on
 * RazorPayData.benefitType to open a deep link or show a popup. Launch extras are routed by
 * handleNotificationNavigation and by the fragmentType check in onResume, while values from
 * notificationViewModel raise popups. State shared by these paths lives in fields such as uid,
 * boostCount, flashCount, selfieVerifyStatus and whatsAppMobile, and in the global AppData flags.
 */
package com.tortenor.dating.ui.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentSender
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.common.Constant
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.NotificationData
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.juspay.JusPayResponse
import com.tortenor.dating.data.remote.SocketHandler
import com.tortenor.dating.data.repository.CouponRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.helper.IconManager
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.ui.helper.PopupManager
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.AppOpenTracker
import com.tortenor.dating.utils.ClaimCoupon
import com.tortenor.dating.utils.CustomToast
import com.tortenor.dating.utils.WelroVio
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.PaymentTracker
import com.tortenor.dating.utils.RazorPayData
import com.tortenor.dating.utils.SecurePrefs
import com.tortenor.dating.utils.disableClick
import com.tortenor.dating.utils.enableClick
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.ExploreAllCouponViewModel
import com.tortenor.dating.viewmodel.TortenorSelectViewModel
import com.tortenor.dating.viewmodel.GooglePlayViewModel
import com.tortenor.dating.viewmodel.LikeViewModel
import com.tortenor.dating.viewmodel.MainActivityViewModel
import com.tortenor.dating.viewmodel.MainProfileViewModel
import com.tortenor.dating.viewmodel.NotificationViewModel
import com.tortenor.dating.viewmodel.OfferViewModel
import com.tortenor.dating.viewmodel.PersonaViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.TutorialViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.chat.MessageViewModel
import com.tortenor.dating.viewmodel.shared.OfferCountdownTask
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.phonepe.intent.sdk.api.B2BPGRequest
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.PhonePeInitException
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment
import com.razorpay.PaymentResultListener
import androidx.core.content.ContextCompat
import app.core.EventLogger
import `in`.juspay.hyperinteg.HyperServiceHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.UUID
import org.json.JSONObject
import timber.log.Timber
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import app.tasks4.MiscUiRunnable
import unnamed.ActionClickListener
import unnamed.CaseClickListener
import unnamed.ModeClickListener
import unnamed.PopupActionClickListener
import unnamed.WindowHelper
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Implementing PaymentResultListener is how Razorpay checkout reports back: onPaymentSuccess and
 * onPaymentError below receive its results. A PhonePe payment instead returns through
 * onActivityResult with request code 777.
 */
class MainActivity : BaseActivity(), PaymentResultListener {
    /**
     * Stays null until the runnable posted in onCreate creates it. Every use goes through a safe
     * call, so code that runs before that post (or after a failed creation) silently does nothing.
     */
    var hyperServiceHolder: HyperServiceHolder? = null
    /**
     * Built at most once by initJusPay and then reused, so every retry of initiate sends the same
     * requestId that buildJusPayRequest generated the first time.
     */
    var juspayPayload: JSONObject? = null
    lateinit var userViewModel: UserViewModel
    lateinit var mainNavController: NavController
    lateinit var offerViewModel: OfferViewModel
    lateinit var phonePeViewModel: PhonePeViewModel
    lateinit var personaViewModel: PersonaViewModel
    lateinit var mainActivityViewModel: MainActivityViewModel
    lateinit var chatIv: LinearLayout
    lateinit var profileIv: LinearLayout
    lateinit var starIv: LinearLayout
    lateinit var homeIv: LinearLayout
    lateinit var tabBar: LinearLayout
    lateinit var settingsIv: ImageView
    lateinit var preference: ImageView
    lateinit var personaIcon: LinearLayout
    lateinit var personaIconIv: ImageView
    lateinit var chatMatchTransitionCl: ConstraintLayout
    lateinit var matchButton: TextView
    lateinit var divider: View
    lateinit var highlightView: View
    lateinit var tortenorBar: View
    lateinit var rewindBack: View
    lateinit var whoViewedViewModel: TortenorSelectViewModel
    lateinit var overlay: View
    lateinit var chatButton: TextView
    lateinit var bottomNavigation: CardView
    lateinit var unreadCount: ImageView
    lateinit var notificationViewModel: NotificationViewModel
    lateinit var likesViewModel: LikeViewModel
    lateinit var googlePlayViewModel: GooglePlayViewModel
    lateinit var userRepository: UserRepository
    /**
     * Read from preferences in onCreate before any network call; the calls made with it (offer,
     * likes, user, socket) are skipped or still issued depending on whether it is empty, as
     * checked at each call site.
     */
    lateinit var uid: String
    lateinit var boost: TextView
    lateinit var bundleName: TextView
    lateinit var likeCount: ImageView
    lateinit var exploreAllCouponViewModel: ExploreAllCouponViewModel
    lateinit var couponRepository: CouponRepository
    /**
     * Scoped to this activity by viewModels(); it drives the overlay through visibleLive, the
     * boost countdown text through boostTextLive, and owns the offerTimer that
     * updateBoostOfferTimer replaces.
     */
    val sharedViewModel: SharedViewModel by viewModels()
    /**
     * Passed to both update-flow calls in checkUpdate and matched in onActivityResult, so the
     * three places must keep the same value.
     */
    val updateRequestCode = 111
    lateinit var specialOffer: TextView
    /**
     * Mirrors the last offer response: set true on status 1, false on status 0, and left unchanged
     * for any other status.
     */
    var isOfferActive = false
    /**
     * Starts as "2" until the userDetail observer replaces it. The payment success paths call
     * updateSelfie(uid, "0") for bundle purchases only while this is still "2".
     */
    var selfieVerifyStatus: String? = "2"
    /**
     * Holds the most recent notification popup; each showNotificationPopup call overwrites it, and
     * onDestroy dismisses whatever it holds last.
     */
    var popupDialog: Dialog? = null

    /** The notification popup that showNotificationPopup closes after three seconds. */
    val dialog: Dialog?
        get() = popupDialog
    /**
     * Kept as strings from mtState and parsed with toInt in the boost click handler, so they must
     * hold whole-number text.
     */
    var boostCount = "0"
    var flashCount = "0"
    /**
     * Replaced only by a whatsAppCheck response with status 1. showWhatsAppVoucherPopup pre-fills
     * its field only when this has exactly 10 characters.
     */
    var whatsAppMobile = "1"
    /**
     * Created on first access, which may be handleUserData or onDestroy; its handler, queue and
     * prefs are read directly by those methods.
     */
    val popupManager by lazy { PopupManager(this) }
    /**
     * Set by checkUpdate; onResume reads it and skips the resume check while it is still null.
     */
    var appUpdateManager: AppUpdateManager? = null

    /**
     * Starts an asynchronous update check; the success listener decides whether to launch an
     * immediate update flow. Passing updateRequestCode makes the outcome arrive in
     * onActivityResult, where a cancel closes the app and a failure calls this method again.
     */
    fun checkUpdate() {
        // Obtain the shared update manager
        val manager = AppUpdateManagerFactory.create(applicationContext ?: this)
        this.appUpdateManager = manager
        val appUpdateInfoTask = manager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this,
                        updateRequestCode)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                    Log.i("AppUpdate_update", e.toString())
                }
            } else if (appUpdateInfo.updateAvailability() == 3) {
                try {
                    appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, updateRequestCode)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                    Log.i("AppUpdate_update", e.toString())
                }
            } else {
                // Any other availability only logs whether an immediate update would be allowed;
                // nothing is shown to the user.
                Log.i("AppUpdate_update",
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE).toString()
                )
            }
        }

    }

    // Highlights the selected bottom bar tab and resets the others
    fun selectTab(selectedId: Int) {
        // Keys are tab icon view ids; each value pairs the unselected drawable (first) with the
        // selected one (second). The two maps differ in a single entry, so
        // AppData.useAlternateIcons only swaps the artwork of that one tab.
        val icons = if (AppData.useAlternateIcons) {
            mapOf(
                2131363033 to Pair(2131231835, 2131231834),
                2131363823 to Pair(2131232722, 2131232722),
                2131364171 to Pair(2131232410, 2131232409),
                2131362489 to Pair(2131231405, 2131231404)
            )
        } else {
            mapOf(
                2131363033 to Pair(2131231835, 2131231834),
                2131363823 to Pair(2131232618, 2131232617),
                2131364171 to Pair(2131232410, 2131232409),
                2131362489 to Pair(2131231405, 2131231404)
            )
        }
        // Pairs each icon id with the id of its label TextView, so the label colour can follow the
        // icon state.
        val labels = mapOf(
            2131363033 to 2131363034,
            2131363823 to 2131363824,
            2131364171 to 2131364172,
            2131362489 to 2131362490
        )
        val defaultColor = ContextCompat.getColor(this, 2131099867)
        val selectedColor = ContextCompat.getColor(this, 2131099682)
        // Every tab is first reset to its unselected drawable and default colour; only then is the
        // selected one switched. Passing an id that is not a key therefore leaves all four tabs
        // shown as unselected.
        for ((iconId, drawables) in icons) {
            findViewById<ImageView>(iconId).setImageResource(drawables.first)
            val labelId = labels[iconId]
            if (labelId != null) {
                findViewById<TextView>(labelId).setTextColor(defaultColor)
            }
        }
        val selected = icons[selectedId]
        if (selected != null) {
            findViewById<ImageView>(selectedId).setImageResource(selected.second)
            val labelId = labels[selectedId]
            if (labelId != null) {
                findViewById<TextView>(labelId).setTextColor(selectedColor)
            }
        }
    }

    /**
     * Order matters here: the layout is set before any findViewById, observers are registered
     * before views are bound, and this is safe because LiveData delivers to an observer only once
     * the activity is at least STARTED, after onCreate has returned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the NavHostFragment lookup and every findViewById below, which would
        // otherwise return null.
        setContentView(2131558428)
        checkUpdate()
        try {
            // The holder is built in a posted runnable, so it is still null for the rest of
            // onCreate. initJusPay later posts its initiate call with a 500 ms delay on the same
            // main looper, which therefore runs after this creation.
            if (hyperServiceHolder == null) {
                val handler = Handler(Looper.getMainLooper())
                handler.post { hyperServiceHolder = HyperServiceHolder(this).apply { setCallback(HyperPaymentsCallback(this@MainActivity)) } }
            }
        } catch (e: Exception) {
            Timber.e("JusPay initial setup failed: ${e.message}")
        }

        // An empty value here means no signed-in user; the offer, like-count and socket setup
        // below depend on it being non-empty.
        uid = TortenorApplication.prefs.prefs.getString("uid", "").toString()
        IconManager(this)
        // resetIfNewDay runs before the counter is read, so any daily reset the tracker performs
        // is applied first.
        val appOpenTracker = AppOpenTracker.getInstance(this)
        appOpenTracker.resetIfNewDay()
        val openPrefs = appOpenTracker.prefs
        // Read, increment and write back. For example, a stored 4 becomes 5, is saved with apply
        // and is logged as "count" with the app_opened_count event.
        val openCount = openPrefs.getInt("open_count", 0) + 1
        val openEditor = openPrefs.edit()
        openEditor.putInt("open_count", openCount)
        openEditor.apply()
        WelroVio(this)
        val openParams = Bundle()
        openParams.putInt("count", openCount)
        AppEventsLogger.newLogger(this).logEvent("app_opened_count", openParams)

        // Handle system back press
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Handling back on its own first lets the JusPay payment page consume it while it is
            // open.
            override fun handleOnBackPressed() {
                // If Juspay wants to handle back, do nothing
                if (hyperServiceHolder?.onBackPressed() == true) return

                // Disabling this callback before re-dispatching stops it from catching the same
                // press again, so the press reaches the next handler or the default finish. It
                // stays disabled afterwards, so later presses skip the JusPay check.
                this.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })
        Timber.tag("glitch_check")
        Timber.d("called")
        initJusPay()

        // The cast throws if the container id does not hold a NavHostFragment; mainNavController
        // is used by every navigation call in this class.
        val navHostFragment = supportFragmentManager.findFragmentById(2131363509) as NavHostFragment
        mainNavController = navHostFragment.navController
        // Plain ViewModelProvider lookups are scoped to this activity and survive configuration
        // changes; the ViewModelFactory variants below exist to pass a repository into the
        // constructor.
        mainActivityViewModel = ViewModelProvider(this)[MainActivityViewModel::class.java]
        googlePlayViewModel =
            ViewModelProvider(this)[GooglePlayViewModel::class.java]
        userRepository =
            UserRepository(AppDatabase(this))

        // userRepository must be assigned before these factories run, since each lambda captures
        // it.
        userViewModel = ViewModelProvider(
            this,
            ViewModelFactory {
                UserViewModel(
                    userRepository
                )
            }
        )[UserViewModel::class.java]
        likesViewModel = ViewModelProvider(
            this,
            ViewModelFactory {
                LikeViewModel(
                    userRepository
                )
            }
        )[LikeViewModel::class.java]

        // Taken from the application rather than from a provider, so the same instance is shared
        // with anything else that reads it from TortenorApplication.
        notificationViewModel = (application as TortenorApplication).notificationViewModel

        val logoutViewModel =
            (application as TortenorApplication).logoutViewModel
        val tutorialViewModel = ViewModelProvider(this)[TutorialViewModel::class.java]
        val mainProfileViewModel =
            ViewModelProvider(this)[MainProfileViewModel::class.java]
        personaViewModel =
            ViewModelProvider(this)[PersonaViewModel::class.java]
        offerViewModel =
            ViewModelProvider(this)[OfferViewModel::class.java]
        phonePeViewModel =
            ViewModelProvider(this)[PhonePeViewModel::class.java]
        couponRepository = CouponRepository()
        exploreAllCouponViewModel = ViewModelProvider(
            this,
            ViewModelFactory { ExploreAllCouponViewModel(couponRepository) }
        )[ExploreAllCouponViewModel::class.java]
        val messageViewModel = ViewModelProvider(this)[MessageViewModel::class.java]
        whoViewedViewModel = ViewModelProvider(
            this,
            ViewModelFactory { TortenorSelectViewModel(userRepository) }
        )[TortenorSelectViewModel::class.java]
        if (uid.equals("")) {
        }

        // The offer, like-count and socket setup run only for a signed-in uid; the calls after
        // this block run either way.
        if (!uid.equals("")) {

            offerViewModel.getOffer(uid)
            userViewModel.getLikeCount(uid)

            // The access token comes from encrypted preferences; the socket is initialised only
            // when a token is stored.
            val encryptedPrefs =
                SecurePrefs.getEncryptedPrefs(TortenorApplication.getAppContext())

            val accessToken =
                encryptedPrefs.getString("access_token", null)
            accessToken?.let {
                SocketHandler.initialize(it)
            }

            SocketHandler.connect()
        }
        // These three requests run even when uid is empty.
        userViewModel.getAppSetting()
        exploreAllCouponViewModel.whatsAppMobileNumberExistCheck(uid)
        userViewModel.getUser(uid)

        IconManager(this)

        val progressDialog =
            AlertDialog.Builder(this).setView(2131558502).setCancelable(false).create()

        // After handling, the value is reset to null. The null check then skips that reset, and a
        // later re-subscription does not replay the old count.
        userViewModel.likeCount.observe(this) { data ->
            if (data != null) {
                if (data.count == "0") {
                    likeCount.setGone()
                } else {
                    likeCount.setVisible()
                }
                userViewModel.likeCount.value = null
            }
        }

        // Each app-settings value is passed to a new ApplyAppSettings instance that is invoked as
        // a function.
        userViewModel.appSetting.observe(this) { ApplyAppSettings()(it) }

        userViewModel.userDetail.observe(this) { }

        // A lost session (AuthInterceptor) goes to LogoutReceiver, which restarts this activity;
        // the uid is cleared so the splash leads to the login screen, and the flag so it runs once.
        logoutViewModel.loggedOut.observe(this) { loggedOut ->
            if (loggedOut == true) {
                logoutViewModel.loggedOut.value = null
                TortenorApplication.prefs.saveString("uid", "")
                sendBroadcast(Intent("com.tortenor.dating.ACTION_LOGOUT").setPackage(packageName))
            }
        }

        // Only a status-1 response changes whatsAppMobile; a null or any other status keeps the
        // previous number.
        exploreAllCouponViewModel.whatsAppCheck.observe(this) { data ->
            if (data == null) {

            } else if (data.status == 1) {
                whatsAppMobile = data.mobile
            }
        }

        // The screen type is chosen once and stored, so later launches reuse it until the
        // preference is cleared.
        if (TortenorApplication.prefs.prefs.getString("mt_screen_type", "") == "") {

            // Math.random returns a value in [0, 1), so each type has an even chance: 0.37 gives
            // mt_screen_1, while 0.5 or more gives mt_screen_2.
            val randomValue = Math.random()
            val screen: String = if (randomValue < 0.5) {
                "mt_screen_1"
            } else {
                "mt_screen_2"
            }

            Timber.tag("mt_screen")
            Timber.d(screen)

            TortenorApplication.prefs.saveString("mt_screen_type", screen)

        }

        // The overlay is shown before the payment page opens. Any exception while reading the
        // response or building the JSON is logged under the jus-pay tag, and then nothing is
        // processed.
        phonePeViewModel.jusPayResponse.observe(this) { response: JusPayResponse? ->
            val jusPayResponse = response!!
            val payload = JSONObject()
            try {
                payload.put("order_id", jusPayResponse.sdk_payload.payload.orderId)
                payload.put("amount", jusPayResponse.sdk_payload.payload.amount)
                payload.put("customer_id", jusPayResponse.sdk_payload.payload.customerId)
                payload.put("customer_email", jusPayResponse.sdk_payload.payload.customerEmail)
                payload.put("customer_phone", jusPayResponse.sdk_payload.payload.customerPhone)
                payload.put("payment_page_client_id", jusPayResponse.sdk_payload.payload.clientId)
                payload.put("action", "paymentPage")
                payload.put("first_name", "")
                payload.put("last_name", "")
                payload.put("description", jusPayResponse.sdk_payload.payload.description)
                sharedViewModel.setVisible(true)
                // The whole response is turned into JSON with Gson, and only its sdk_payload
                // object is what process receives.
                val jsonString = Gson().toJson(jusPayResponse)
                val sdkPayload: JSONObject =
                    JSONObject(jsonString).getJSONObject("sdk_payload")

                // The observer already runs on the main thread, so runOnUiThread executes the
                // block at once rather than queuing it.
                this.runOnUiThread {
                    hyperServiceHolder?.process(sdkPayload)
                }

            } catch (e: Exception) {
                Timber.tag("jus-pay: create")
                Timber.e(e)
            }

        }
        // Each B2BPGRequest is turned into a PhonePe intent and started with request code 777;
        // onActivityResult's 777 branch handles the outcome.
        phonePeViewModel.b2bpgRequest.observe(
            this
        ) { request: B2BPGRequest? ->
            try {
                val intent = PhonePe.getImplicitIntent(
                    this,
                    request, ""
                )
                // A null intent is only logged; the user then sees no payment screen and no
                // failure popup.
                if (intent != null) {
                    @Suppress("DEPRECATION")
                    startActivityForResult(intent, 777)
                } else {
                    Log.e("PhonePe", "Failed to create an implicit intent")
                }
            } catch (e: PhonePeInitException) {
                Log.e("PhonePeInitException", "Initialization failed", e)
            } catch (e: Exception) {
                Log.e("PhonePeException", "An unexpected error occurred", e)
            }
        }

        // Initialised after the observer above is registered, but before it can fire, because
        // LiveData waits for the started state.
        PhonePe.init(
            this,
            PhonePeEnvironment.RELEASE,
            "PHONEPE_MERCHANT_ID",
            null
        )

        // Extras from a launching notification: a non-null notification_type navigates straight
        // away, and missing uid, name or photo are passed on as empty strings.
        val action = intent.getStringExtra("notification_type")
        val receiverUid = intent.getStringExtra("notification_receiver_uid")
        val receiverName = intent.getStringExtra("receiverName")
        val receiverPhoto = intent.getStringExtra("receiverPhoto")
        if (action != null) {
            AppData.arrow = true
            handleNotificationNavigation(action, receiverUid ?: "", receiverName ?: "", receiverPhoto ?: "")
        }
        // In-app notification events while the activity is running; each value is cleared to null
        // once handled, so a re-subscription does not show it twice.
        notificationViewModel.notifications.observe(this) { data: NotificationData? ->
            Timber.i("notification_observe_viewmodel")
            if (data != null) {
                try {
                    // Every action except chatFragment gets the top popup. A badge action such as
                    // super_sender therefore shows both the top popup and the badge dialog, and
                    // profileReward shows it along with the reward dialog.
                    if (data.action != "chatFragment") {
                        AppData.arrow = true
                        showNotificationPopup(
                            this,
                            data.title,
                            data.receiverUid ?: "",
                            data.action,
                            data.receiverName ?: "",
                            data.receiverPhoto ?: ""
                        )
                    }
                    if (data.action == "chatFragment") {
                        unreadCount.setVisible()
                        AppData.arrow = true
                    }
                    if (data.action == "profileReward") {
                        rewardPopup(this)
                    }
                    // Each badge action picks a fixed image for showBadgePopup; actions not listed
                    // here show no badge dialog.
                    when (data.action) {
                        "discovery_pro" -> {
                            showBadgePopup(this, data.title, data.body, "https://images.example/badges/Discovery%20Pro%203.png")
                        }
                        "super_sender" -> {
                            showBadgePopup(this, data.title, data.body, "https://images.example/badges/Super%20Sender%203.png")
                        }
                        "quote_pro" -> {
                            showBadgePopup(this, data.title, data.body, "https://images.example/badges/Quote%20Pro%203.png")
                        }
                        "game_changer" -> {
                            showBadgePopup(this, data.title, data.body, "https://images.example/badges/fii_complete.png")
                        }
                        "tortenor_influencer" -> {
                            showBadgePopup(this, data.title, data.body, "https://images.example/badges/Brand%20Influencer%203.png")
                        }
                        "swipe_master" -> {
                            showBadgePopup(this, data.title, data.body, "https://images.example/badges/Swipe%20Master%205.png")
                        }
                        "profile_star" -> {
                            showBadgePopup(this, data.title, data.body, "https://images.example/badges/Profile%20Star%203.png")
                        }
                        "booster_champ" -> {
                            showBadgePopup(this, data.title, data.body, "https://images.example/badges/Booster%20Champ%203.png")
                        }
                        "daily_hero" -> {
                            showBadgePopup(this, data.title, data.body, "https://images.example/badges/Daily%20Hero%20%203.png")
                        }
                        "perfectionist" -> {
                            showBadgePopup(this, data.title, data.body, "https://images.example/badges/Perfectionist%203.png")
                        }
                        "chat_master" -> {
                            showBadgePopup(this, data.title, data.body, "https://images.example/badges/Chat%20Master%203.png")
                        }
                    }
                } catch (e: Exception) {
                    // A failure in any popup only sets the arrow flag; the value is still cleared
                    // just below.
                    AppData.arrow = true
                }
                // Runs whether or not a popup threw, so a failing notification is not retried.
                notificationViewModel.notifications.value = null
            }
        }

        // These lateinit views must be bound before any observer above delivers or any click
        // fires; both happen only after onCreate returns.
        homeIv = findViewById<LinearLayout>(2131363120)
        profileIv = findViewById<LinearLayout>(2131363124)
        starIv = findViewById<LinearLayout>(2131363123)
        chatIv = findViewById<LinearLayout>(2131362488)
        overlay = findViewById<View>(2131363837)
        val progressBar = findViewById<ProgressBar>(2131363834)
        tabBar = findViewById<LinearLayout>(2131362876)
        bottomNavigation = findViewById<CardView>(2131362372)
        personaIcon = findViewById<LinearLayout>(2131363681)
        personaIconIv = findViewById<ImageView>(2131363673)
        preference = findViewById<ImageView>(2131363760)
        boost = findViewById<TextView>(2131362362)
        specialOffer = findViewById<TextView>(2131364157)
        bundleName = findViewById<TextView>(2131362425)
        settingsIv = findViewById<ImageView>(2131363926)
        likeCount = findViewById<ImageView>(2131363227)

        // Each tab, the persona icon and chat are given a listener carrying this activity and an
        // integer.
        homeIv.setOnClickListener(ActionClickListener(this, 1))
        profileIv.setOnClickListener(CaseClickListener(this, 2))
        starIv.setOnClickListener(ModeClickListener(this, 1))
        personaIcon.setOnClickListener(PopupActionClickListener(this, 1))
        chatIv.setOnClickListener(unnamed.DialogActionClickListener(this, 1))
        unreadCount = findViewById(2131364408)
        chatButton = findViewById<TextView>(2131362487)
        matchButton = findViewById<TextView>(2131363350)
        divider = findViewById<View>(2131363024)
        chatMatchTransitionCl = findViewById<ConstraintLayout>(2131362492)
        highlightView = findViewById(2131363025)
        tortenorBar = findViewById(R.id.tortenorBar)
        rewindBack = findViewById(R.id.rewindBack)

        mainActivityViewModel.tabIndexView.observe(this) { }
        // Slide animations for the chat and match toggles; unlike the tab options below, they pop
        // nothing off the back stack.
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()

        // A single ChangeBounds instance is shared by the chat and match listeners and by the
        // destination listener.
        val transition: Transition = ChangeBounds()
        chatButton.setOnClickListener(MultiActionClickListener(this, transition, navOptions, 0))
        matchButton.setOnClickListener(ProfileActionClickListener(this, transition, navOptions, 0))

        userViewModel.getUserNetwork(uid)

        // A granted benefit shows the success popup and then refetches the subscription state and
        // the user, so the boost button and bundle label reflect the purchase.
        googlePlayViewModel.benefitResult.observe(
            this
        ) { data: GenericResponse? ->
            if (data != null) {
                successPopup()
                userViewModel.fetchMt(uid)
                userViewModel.getUserNetwork(uid)
            }
        }

        // A boost started from the home toolbar: the credits fetched anew show it on the button,
        // as after a boost from the profile screen.
        userViewModel.boost.observe(this) { data ->
            if (data != null && data.status == 1) {
                sharedViewModel.setVisible(false)
                userViewModel.fetchMt(uid)
            }
        }

        // A lifestyle update with status 1 hides the overlay and refreshes the subscription state;
        // other statuses change nothing.
        userViewModel.lifeStyleUpdate.observe(
            this
        ) { data ->
            if (data != null) {
                if (data.status == 1) {
                    sharedViewModel.setVisible(false)
                    userViewModel.fetchMt(uid)
                }
            }

        }
        // A persona list with status 1 switches the persona icon and clears
        // AppData.personaAvailable; failures leave both as they are.
        personaViewModel.personaListLiveData.observe(
            this
        ) { data ->

            if (data != null) {
                if (data.status == 1) {
                    personaIconIv.setImageResource(2131232588)
                    AppData.personaAvailable = false

                }
            }

        }

        // The overlay follows visibleLive. The payment flows call setVisible(true) to show it and
        // later handlers call setVisible(false) to hide it.
        sharedViewModel.visibleLive.observe(this) { enable ->
            if (enable) {
                overlay.setVisible()
            } else {
                overlay.setGone()

            }

        }
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // A successful selfie update refetches the user from the network; the userDetail observer
        // below then picks up the new selfieVerify value.
        userViewModel.selfieUpdate.observe(this) { data ->

            if (data != null) {
                if (data.status == 1) {
                    userViewModel.getUserNetwork(uid)
                }
            }
        }

        // Both the cached and the network result update selfieVerifyStatus and AppData.gender, so
        // the payment paths see the latest selfie state.
        userViewModel.userDetail.observe(this) { result ->
            if (result is UserDetailResult.localDb) {
                selfieVerifyStatus = result.user.selfieVerify
                AppData.gender = result.user.gender
            } else if (result is UserDetailResult.fromNetwork) {
                selfieVerifyStatus = result.response.user.selfieVerify
                AppData.gender = result.response.user.gender
            }

        }

        // Each options object pops back to its own destination with inclusive and saveState both
        // true. Tapping a tab therefore clears the stack down to that tab, replaces it, and keeps
        // its saved state for restoring.
        val navOptions1 = NavOptions.Builder()
            .setPopUpTo(2131363335, true, true)
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()
        val navOptions2 = NavOptions.Builder()
            .setPopUpTo(2131363762, true, true)
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()
        val navOptions3 = NavOptions.Builder()
            .setPopUpTo(2131363811, true, true)
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()
        val likeFragmentOptions = NavOptions.Builder()
            .setPopUpTo(2131363231, true, true)
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()
        val chatFragmentOptions = NavOptions.Builder()
            .setPopUpTo(2131362618, true, true)
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()

        // These listeners receive the tab options built above; personaIcon and chatIv share
        // chatFragmentOptions.
        homeIv.setOnClickListener(NavigationClickListener(0, this, navOptions1))
        preference.setOnClickListener(
            MainNavigateClickListener(
                this,
                navOptions2
            )
        )
        profileIv.setOnClickListener(
            InterestNavClickListener(
                0,
                this,
                navOptions3
            )
        )
        starIv.setOnClickListener(
            LifestyleClickListener(
                0,
                this,
                likeFragmentOptions
            )
        )

        // The persona icon shows the notified drawable while AppData.personaNotified is set; the
        // persona list observer also switches to that drawable on success.
        if (AppData.personaNotified) {
            personaIconIv.setImageResource(2131232588)
        } else {
            personaIconIv.setImageResource(2131232587)
        }
        personaIcon.setOnClickListener(
            MainNavOrLifestyleClickListener(
                0,
                this,
                chatFragmentOptions
            )
        )
        chatIv.setOnClickListener(
            MultiActionClickListener2(
                0,
                this,
                chatFragmentOptions
            )
        )
        // The destination listener is added after all views are bound, since it fires right away
        // for the current destination.
        val CListener = NavDestinationListener(this, transition)
        mainNavController.addOnDestinationChangedListener(CListener)

        // Status 1 locks content through Constant.isLocked and swaps the boost button for the
        // special-offer countdown; status 0 reverses both; any other status leaves the screen as
        // it is.
        offerViewModel.offerLiveData.observe(this
        ) { data ->
            if (data != null) {
                if (data.status == 1) {
                    val offerEnd = data.offerEnd
                    Constant.isLocked = true
                    updateBoostOfferTimer(this, offerEnd, true)
                    isOfferActive = true
                } else if (data.status == 0) {
                    Constant.isLocked = false
                    updateBoostOfferTimer(this, "", false)
                    isOfferActive = false
                }


            }


        }
        // Reads the subscription state. The first true flag among B1, B2 and B3 picks the bundle
        // label, and the label is hidden when none is set. The !! reads throw if the server leaves
        // one of these fields null.
        userViewModel.mtState.observe(this) {

            if (it != null) {

                if (it.B1!!) {
                    bundleName.setVisible()
                    bundleName.text = this.getString(2132017436)
                } else if (it.B2!!) {
                    bundleName.setVisible()
                    bundleName.text = this.getString(2132017440)
                } else if (it.B3!!) {
                    bundleName.setVisible()
                    bundleName.text = this.getString(2132017478)
                } else {
                    bundleName.setGone()
                }
                // Stored here so the boost click handler can pick between the purchase dialog and
                // the boost popup.
                boostCount = it.boostCount!!
                flashCount = it.flashCount!!
                val time = it.boostEnd
                // Values "1" and "2" both disable the button and start the countdown from boostEnd
                // when it is non-empty; the countdown text then arrives through boostTextLive.
                if (it.boost == "1") {
                    boost.disableClick()
                    boost.setBackgroundResource(2131232574)
                    if (time != "") {
                        sharedViewModel.startCountdown(time!!)
                    }

                } else if (it.boost == "2") {
                    boost.disableClick()
                    boost.setBackgroundResource(2131232574)
                    if (time != "") {
                        sharedViewModel.startCountdown(time!!)
                    }


                } else {
                    // Any other boost value re-enables the button and restores its default text.
                    boost.setBackgroundResource(2131232574)
                    boost.text = this.resources.getString(2132017541)
                    boost.enableClick()
                }

            }

        }

        sharedViewModel.boostTextLive.observe(this) { message ->
            boost.text = message
        }
        // Both counts at 0 opens the purchase dialog for boost; any credit opens the boost popup.
        // For example, boostCount "0" and flashCount "2" open the boost popup.
        boost.setOnClickAction {
            // toInt throws NumberFormatException if either count is not whole-number text.
            if (boostCount.toInt() == 0 && flashCount.toInt() == 0) {
                val sortByMainFragment = MainProfileFragment()
                val popUpHelperMain = MtPopupHelper(uid, this, sortByMainFragment, this)
                popUpHelperMain.showPremiumDialog(GlobalData.getMtDataModelBoost(), phonePeViewModel)
            } else {
                val sortByMainFragment = MainProfileFragment()
                val popUpHelperMain = PopUpHelper(this, sortByMainFragment)
                popUpHelperMain.showBoostPopup(userViewModel, uid, boostCount, flashCount, sharedViewModel)
            }

        }

        // The special-offer view, shown only while an offer is active, gets its own listener.
        specialOffer.setOnClickListener(SpecialOfferClickListener(this, 0))
    }

    /**
     * Refreshes likes and who-viewed for a signed-in user, then shows the benefit dialog.
     */
    fun successPopup() {
        Timber.tag("payment_else_condition_popup")
        Timber.d(RazorPayData.benefitType)
        if (uid.isNotEmpty()) {
            likesViewModel.refreshLikes(uid)
            whoViewedViewModel.refresh(uid)
        }
        // The dialog spans the full width with wrap-content height, and can be cancelled by back
        // or an outside touch.
        val builder3 = Dialog(this)
        builder3.setCancelable(true)
        builder3.setCanceledOnTouchOutside(true)
        val window = builder3.window
        if (window != null) {
            WindowHelper.applyBackgroundColor(0, window)
        }
        builder3.setContentView(2131558803)
        builder3.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        AppData.arrow = true
        // Closing the dialog through its button also shows the overlay; cancelling it by back or
        // an outside touch does not.
        val button: AppCompatButton = builder3.findViewById(2131364202)
        button.setOnClickAction {
            AppData.arrow = true
            builder3.dismiss()
            sharedViewModel.setVisible(true)
        }
        builder3.show()
    }

    /**
     * Runs on every return to the screen: it re-attaches the user-data observer, resumes a pending
     * update, re-initiates JusPay if needed, and consumes fragmentType navigation extras.
     */
    override fun onResume() {
        super.onResume()
        userViewModel.userDetail.observe(this, UserDetailObserver(this)) // the user's data queues the reminder pop-ups
        val appUpdateManager = appUpdateManager

        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        // Only availability 3, an update already in progress, restarts the immediate flow here;
        // failures go to UpdateFailureListener.
        appUpdateInfoTask?.addOnSuccessListener { result ->
            when (result.updateAvailability()) {
                3 -> {
                    try {
                        this.appUpdateManager!!.startUpdateFlow(
                            result,
                            this,
                            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                        ).addOnSuccessListener { }
                            .addOnFailureListener { }

                    } catch (e: IntentSender.SendIntentException) {
                        Log.e("AppUpdate_update", "SendIntentException", e)
                    }
                }
            }
        }?.addOnFailureListener(UpdateFailureListener())

        // Re-initiates only when the holder exists but is not initialised; a holder that was never
        // created is left alone.
        if (hyperServiceHolder != null && !hyperServiceHolder!!.isInitialised) {
            try {
                initJusPay()
            } catch (e: Exception) {
                Timber.e("JusPay reinitialization failed: ${e.message}")
            }
        }
        val navController = findNavController(2131363509)
        // fragmentType is removed right after it is read, so the next onResume with the same
        // intent does not navigate again; the receiver extras are left in place.
        val fragmentType = intent.getStringExtra("fragmentType")
        intent.removeExtra("fragmentType")
        val receiverUid = intent.getStringExtra("receiverUid")
        val receiverPhoto = intent.getStringExtra("receiverPhoto")
        val receiverName = intent.getStringExtra("receiverName")
        val receiverAge = intent.getStringExtra("receiverAge")

        // Opens the chat user screen with the receiver's uid, photo, name and age; missing extras
        // are passed on as null strings in the bundle.
        if (fragmentType == "userInfoFragment") {
            Timber.tag("chat: receiverUid")
            Timber.d(receiverUid)
            Timber.tag("chat: receiverPhoto")
            Timber.d(receiverPhoto)
            val bundle = Bundle()
            bundle.putString("receiverUid", receiverUid)
            bundle.putString("receiverPhoto", receiverPhoto)
            bundle.putString("receiverName", receiverName)
            bundle.putString("receiverAge", receiverAge)
            navController.navigate(2131362498, bundle, null)
        }
        // Opens the match profile with fragmentType set to matchProfile and the receiver's uid.
        if (fragmentType == "matchProfile") {
            val bundle = Bundle()
            bundle.putString("fragmentType", "matchProfile")
            bundle.putString("receiverUid", receiverUid)
            Timber.tag("receiver_uid")
            Timber.d(receiverUid)
            navController.navigate(2131364097, bundle, null)
        }

    }

    /**
     * Maps a notification action string to a destination, often the same destination with a
     * different mtnotification argument. An action with no case here does nothing beyond setting
     * AppData.arrow.
     */
    fun handleNotificationNavigation(action: String, receiverUid: String, receiverName: String, receiverPhoto: String) {
        AppData.arrow = true
        // AppData.arrow is already true from the line above; swipeFragment is the one case that
        // sets it back to false.
        when (action) {
            "toppickFragment" -> {
                AppData.arrow = true
                EventLogger.logEvent("notification_selective")
                mainNavController.navigate(2131362895, null, null)
            }
            "selfieVerification" -> {
                Analytics().logEvent("notification_verification")
                val bundle = Bundle()
                bundle.putString("mtnotification", "selfie")
                mainNavController.navigate(2131363335, bundle, null)
            }
            "persona_create" -> {
                // persona_create does not navigate; it only requests the persona list, whose
                // status-1 result switches the persona icon.
                personaViewModel.loadPersonaList(uid)
            }
            "likeFragment" -> {
                AppData.arrow = true
                EventLogger.logEvent("notification_like")
                mainNavController.navigate(2131363231, null, null)
            }
            "soulsway_direct" -> {
                mainNavController.navigate(2131363335, bundleOf("mtnotification" to "soulsway_direct"), null)
            }
            "see_viewed" -> {
                AppData.arrow = true
                EventLogger.logEvent("see_viewed_notifcation_click")
                mainNavController.navigate(2131362895, null, null)
            }
            "bundle" -> {
                EventLogger.logEvent("notification_bundle")
                mainNavController.navigate(2131362407, null, null)
            }
            "midnight_deal" -> {
                AppData.arrow = true
                Analytics().logEvent("midnight_deal_notification_click")
                val bundle = Bundle()
                bundle.putString("mtnotification", "midnight_deal")
                mainNavController.navigate(2131363335, bundle, null)
            }
            "swipeFragment" -> {
                // swipeFragment navigates with no arguments and, unlike the other cases, leaves
                // AppData.arrow false.
                AppData.arrow = false
                EventLogger.logEvent("notification_grid")
                mainNavController.navigate(2131363335, null, null)
            }
            "unlock_like" -> {
                mainNavController.navigate(2131363335, bundleOf("mtnotification" to "unlock_like"), null)
            }
            "chatFragment" -> {
                AppData.arrow = true
                Analytics().logEvent("notification_chat")
                val bundle = Bundle()
                bundle.putString("receiverUid", receiverUid)
                bundle.putString("receiverName", receiverName)
                bundle.putString("receiverPhoto", receiverPhoto)
                mainNavController.navigate(2131363399, bundle, null)
            }
            "soulsway_popup" -> {
                mainNavController.navigate(2131363335, bundleOf("mtnotification" to "soulsway_popup"), null)
            }
            "bundle_offer_admire" -> {
                AppData.arrow = true
                EventLogger.logEvent("bundle_offer_admire_click")
                mainNavController.navigate(2131363580, null, null)
            }
            "superlike" -> {
                mainNavController.navigate(2131363335, bundleOf("mtnotification" to "superlike"), null)
            }
            "like" -> {
                mainNavController.navigate(2131363335, bundleOf("mtnotification" to "like"), null)
            }
            "quiz" -> {
                Analytics().logEvent("notification_quiz")
                val bundle = Bundle()
                bundle.putString("mtnotification", "quiz")
                mainNavController.navigate(2131363335, bundle, null)
            }
            "quote" -> {
                mainNavController.navigate(2131363335, bundleOf("mtnotification" to "quote"), null)
            }
            "fii_like_2" -> {
                AppData.arrow = true
                personaViewModel.setLoading(true)
                Analytics().logEvent("notification_like")
                mainNavController.navigate(2131362826, null, null)
            }
            "tunesFragment" -> {
                AppData.arrow = true
                Analytics().logEvent("notification_grid")

                val bundle = Bundle().apply {
                    putString("name", "")
                    putString("senduidmusic", "")
                    putString("fragmentType", "maingridProfile")
                    putInt("positionToRemove", -1)
                }

                // The destination depends on the musicSendOnce entry in the "music" preferences:
                // exactly "yes" picks the first screen, and anything else, including a missing
                // entry, picks the second.
                val prefs = getSharedPreferences("music", MODE_PRIVATE)
                Timber.tag("musicSendOnce")
                Timber.d(prefs.getString("musicSendOnce", ""))

                if (prefs.getString("musicSendOnce", "") == "yes") {
                    mainNavController.navigate(2131362884, bundle, null)
                } else {
                    mainNavController.navigate(2131362901, bundle, null)
                }
            }
            "matchFragment" -> {
                AppData.arrow = true
                EventLogger.logEvent("notification_match")
                mainNavController.navigate(2131363353, null, null)
            }
            "quote_send" -> {
                AppData.arrow = true
                EventLogger.logEvent("notification_love_quote")
                mainNavController.navigate(2131363231, null, null)
            }
            "chatFragmentInside" -> {
                AppData.arrow = true
                mainNavController.navigate(2131362618, null, null)
            }
            "boostPopup" -> {
                mainNavController.navigate(2131363335, bundleOf("mtnotification" to "boost"), null)
            }
        }
    }

    /**
     * Dismisses the last notification popup and stops the popup queue, so delayed popups are not
     * posted against a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clean up any dialogs
        popupDialog?.dismiss()

        // Clean up popup manager
        popupManager.mainHandler.removeCallbacksAndMessages(null)
        // Clearing the queue and resetting popupShowing together leaves the manager idle for any
        // new instance.
        popupManager.popupQueue.clear()
        popupManager.popupShowing = false
    }

    /**
     * Builds the initiate payload once, then calls initiate 500 ms later on the main thread. If
     * the holder is still null by then, nothing happens.
     */
    fun initJusPay() {
        try {
            // Reusing the cached payload means retries keep the first requestId.
            if (juspayPayload == null) {
                juspayPayload = buildJusPayRequest()
            }

            // The catch covers only building and posting; the delayed initiate runs later, outside
            // this try.
            Handler(Looper.getMainLooper()).postDelayed({
                hyperServiceHolder?.initiate(juspayPayload)
            }, 500)
        } catch (e: Exception) {
            Timber.e("JusPay SDK initialization error: ${e.message}")
            scheduleJusPayRetry()
        }
    }

    /**
     * Waits 1000 ms and calls initJusPay again; each new failure schedules another attempt, with
     * no counter.
     */
    fun scheduleJusPayRetry() {
        Handler(Looper.getMainLooper()).postDelayed({
            initJusPay()
        }, 1000)
    }

    // A failed or unconfirmed SDK start is retried like a failed initJusPay.
    fun handleJuspayInitFailure() {
        Timber.e("JusPay SDK not initialised, retrying")
        scheduleJusPayRetry()
    }

    companion object {
        @JvmStatic
        fun updateBoostOfferTimer(
            activity: MainActivity,
            endDateString: String,
            visible: Boolean
        ) {
            // While the offer is visible, the special-offer view replaces the boost button and the
            // countdown restarts; otherwise the boost button returns.
            if (visible) {
                activity.boost.setGone()
                activity.specialOffer.setVisible()

                val sharedVM = activity.sharedViewModel
                // Drops everything from " (" onward, such as a trailing zone name, so the text
                // ends with the numeric offset that the pattern expects.
                val cleanDateStr = endDateString.substringBefore(" (")
                // The pattern expects the English weekday, month, day, year and 24-hour time, then
                // GMT and an RFC 822 offset such as +0530. A parse failure yields null, so no
                // timer starts even though the boost button stays hidden.
                val format = SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z", Locale.ENGLISH)
                val endDate = try {
                    format.parse(cleanDateStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                endDate?.let {
                    // Any earlier timer is cancelled first, so only one countdown task updates
                    // sharedVM at a time; the new one ticks every second, starting at once.
                    sharedVM.offerTimer?.cancel()
                    sharedVM.offerTimer = Timer().apply {
                        scheduleAtFixedRate(OfferCountdownTask(it, sharedVM), 0, 1000)
                    }
                }
            } else {
                activity.boost.setVisible()
                activity.specialOffer.setGone()
            }
        }

        /**
         * Works on the first child fragment of the nav host and does nothing when there is none.
         * It updates the daily open counter in popupManager.prefs, then queues the popups with
         * three navigation callbacks.
         */
        @JvmStatic
        fun handleUserData(activity: MainActivity, imageUrl: String, gender: Int, blur: Boolean, blurLevel: String, buttonText: String, headText: String, popupType: List<String>) {
            val navHost = activity.supportFragmentManager
                .findFragmentById(2131363509)
            val fragment = navHost?.childFragmentManager?.fragments?.firstOrNull()

            fragment?.let {
                val popHelper = PopUpHelper(activity, it)
                val imageUrlsList = if (imageUrl.isNotEmpty()) listOf(imageUrl) else listOf("")
                val popupManager = activity.popupManager
                // The current time is taken once, so the day check and the stored last_open_date
                // use the same instant.
                val currentTime = System.currentTimeMillis()
                val prefs = popupManager.prefs
                val lastOpenTimestamp = prefs.getLong("last_open_date", 0L)

                // A missing timestamp means the first recorded open, which starts the count at 1.
                if (lastOpenTimestamp == 0L) {
                    prefs.edit()
                        .putInt("app_opens_today", 1)
                        .putLong("last_open_date", currentTime)
                        .apply()
                } else {
                    // A new day of opens starts at 12:01
                    val calendarToday = Calendar.getInstance()
                    calendarToday.set(Calendar.HOUR_OF_DAY, 12)
                    calendarToday.set(Calendar.MINUTE, 1)
                    calendarToday.set(Calendar.SECOND, 0)
                    calendarToday.set(Calendar.MILLISECOND, 0)
                    val startOfToday = calendarToday.timeInMillis

                    val calendarYesterday = Calendar.getInstance()
                    calendarYesterday.add(Calendar.DAY_OF_YEAR, -1)
                    calendarYesterday.set(Calendar.HOUR_OF_DAY, 12)
                    calendarYesterday.set(Calendar.MINUTE, 1)
                    calendarYesterday.set(Calendar.SECOND, 0)
                    calendarYesterday.set(Calendar.MILLISECOND, 0)
                    val startOfYesterday = calendarYesterday.timeInMillis

                    // A new day starts at 12:01. Opening at 13:00 after a last open at 11:00 the
                    // same day is new (last open before 12:01). Opening at 10:00 after a last open
                    // at 15:00 the previous day is not new, since that is after yesterday's 12:01.
                    // Opening at 10:00 after a last open at 09:00 the previous day is new.
                    val isNewDay = (currentTime >= startOfToday && lastOpenTimestamp < startOfToday) ||
                            (currentTime < startOfToday && lastOpenTimestamp <= startOfYesterday)

                    // On a new day the count restarts at 1; otherwise it is incremented. Either
                    // way the timestamp moves to now.
                    if (isNewDay) {
                        prefs.edit()
                            .putInt("app_opens_today", 1)
                            .putLong("last_open_date", currentTime)
                            .apply()
                    } else {
                        val opens = prefs.getInt("app_opens_today", 0) + 1
                        prefs.edit()
                            .putInt("app_opens_today", opens)
                            .putLong("last_open_date", currentTime)
                            .apply()
                    }
                }

                Timber.tag("popupmanager--?>")
                Timber.d("call")

                // The three lambdas navigate to the update screen, the quiz and the profile;
                // popHelper is bound to the fragment found above.
                activity.popupManager.queuePopups(
                    imageUrl,
                    gender,
                    blur,
                    blurLevel,
                    buttonText,
                    headText,
                    popupType,
                    { activity.mainNavController.navigate(R.id.updateFragment) },
                    { activity.mainNavController.navigate(R.id.action_mainProfileFragment_to_quiz) },
                    { activity.mainNavController.navigate(R.id.nav_profile) },
                    popHelper
                )
            }
        }


        /**
         * Shows a short banner-style dialog near the top of the screen that closes itself after
         * three seconds; tapping it is handled by SendRequestClickListener.
         */
        @JvmStatic
        fun showNotificationPopup(
            activity: MainActivity,
            text: String?,
            receiverUid: String,
            action: String?,
            receiverName: String,
            receiverPhoto: String
        ) {
            // Skips the popup for a finishing or destroyed activity, since a dialog cannot be
            // shown on its window.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val inflater = LayoutInflater.from(activity)
                val popupView = inflater.inflate(2131558604, null)
                popupView.findViewById<TextView>(2131363565).text = text

                // Replaces popupDialog, so onDestroy only ever dismisses the latest popup.
                activity.popupDialog = Dialog(activity).apply {
                    setContentView(popupView)
                    setCancelable(true)
                    window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
                    window?.let { WindowHelper.applyBackgroundColor(0, it) }
                }
                // A likeFragment notification also posts true to sharedViewModel.enabled, using
                // postValue so it works from any thread.
                if (action == "likeFragment") {
                    activity.sharedViewModel.enabled.postValue(true)
                }

                // The window is anchored to the top centre and shifted down by 200 pixels through
                // y.
                val params = activity.popupDialog?.window?.attributes
                params?.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                params?.y = 200
                activity.popupDialog?.window?.attributes = params

                // Read after setContentView has added the view to the dialog's layout; a view
                // inflated with no root has no layout params until then.
                val layoutParams = popupView.layoutParams as ViewGroup.MarginLayoutParams
                // 16 dp becomes pixels for the screen's density; for example, 16 dp is 48 px at
                // density 3.0.
                val marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, activity.resources.displayMetrics
                ).toInt()
                layoutParams.setMargins(marginStart, 0, marginStart, 0)
                popupView.layoutParams = layoutParams

                activity.popupDialog?.show()

                // action must be non-null here; a null action throws when the listener is built,
                // after the dialog has already been shown.
                popupView.setOnClickListener(SendRequestClickListener(activity, action!!, receiverUid, receiverName, receiverPhoto))

                // The dialog is captured now, so the timer closes this popup even if a newer one
                // has replaced popupDialog.
                val shownDialog = activity.popupDialog
                Handler(Looper.getMainLooper()).postDelayed({ shownDialog?.dismiss() }, 3000)
            }
        }

        /**
         * A cancellable full-width dialog whose button gets a ViewActionClickListener bound to the
         * dialog.
         */
        @JvmStatic
        fun showSimpleDialog(activity: MainActivity) {
            val dialog = Dialog(activity)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.let { WindowHelper.applyBackgroundColor(0, it) }

            dialog.setContentView(2131558742)

            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val done: AppCompatButton = dialog.findViewById(2131363668)

            done.setOnClickListener(ViewActionClickListener(dialog, 0))

            dialog.show()
        }

        /**
         * A cancellable full-width reward dialog whose button only dismisses it.
         */
        @JvmStatic
        fun rewardPopup(activity: MainActivity) {
            val amber = Dialog(activity)
            amber.setCancelable(true)
            amber.setCanceledOnTouchOutside(true)
            amber.window?.let { WindowHelper.applyBackgroundColor(0, it) }
            amber.setContentView(2131558786)
            amber.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val done: AppCompatButton = amber.findViewById(2131364202)
            done.setOnClickAction {
                amber.dismiss()
            }

            amber.show()
        }

        /**
         * Shows a badge dialog with a custom window animation; the image loads asynchronously
         * through Glide.
         */
        @JvmStatic
        fun showBadgePopup(
            activity: MainActivity,
            title: String?,
            body: String?,
            imageUrl: String?
        ) {
            val amber = Dialog(activity)
            amber.setCancelable(true)
            amber.setCanceledOnTouchOutside(true)
            // The animation style is set before setContentView, on the window's attributes.
            amber.window?.attributes?.windowAnimations = 2132083949
            amber.window?.let { WindowHelper.applyBackgroundColor(0, it) }
            amber.setContentView(2131558442)
            amber.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val image = amber.findViewById<ImageView>(2131362309)
            val badgeText = amber.findViewById<TextView>(2131362310)
            val subText = amber.findViewById<TextView>(2131362308)
            val goToProfile: AppCompatButton = amber.findViewById(2131362605)
            // body fills the main badge text and title fills the smaller line beneath it.
            badgeText.text = body
            subText.text = title
            goToProfile.setGone()
            // Placeholder and error use the same drawable, so a failed or null URL leaves the
            // placeholder in place.
            Glide.with(activity)
                .load(imageUrl)
                .placeholder(2131231344)
                .error(2131231344)
                .into(image)

            amber.show()
        }

        /**
         * Each call creates a new random requestId. Any exception returns the object as filled so
         * far, possibly without its payload.
         */
        @JvmStatic
        fun buildJusPayRequest(): JSONObject {
            val jusRequest = JSONObject()
            val payload = JSONObject()
            try {
                payload.put("action", "initiate")
                payload.put("merchantId", "JUSPAY_MERCHANT_ID")
                payload.put("clientId", "JUSPAY_CLIENT_ID")
                payload.put("environment", "production")
                // UUID.randomUUID gives a random version-4 id, unique per call.
                jusRequest.put("requestId", UUID.randomUUID().toString())
                jusRequest.put("service", "in.juspay.hyperpay")
                jusRequest.put("payload", payload)
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.tag("jus-pay: create")
                Timber.e(e)
            }
            return jusRequest

        }
    }

    /**
     * Every Razorpay error, whatever the code, leads to the failure popup and its attempt count.
     */
    override fun onPaymentError(code: Int, description: String?) {
        Timber.d("payment_failed", code.toString())
        failedPopup()
    }

    /**
     * Razorpay success: it refreshes the subscription state, records the payment, then branches on
     * RazorPayData.benefitType. The first three checks are independent, and the bundle chain below
     * always runs too. For example, unlock_like_1 deep-links to likes and then also reaches the
     * final else and shows successPopup.
     */
    override fun onPaymentSuccess(p: String?) {
        Timber.tag("payment_success")
        Timber.d(p.toString())
        userViewModel.fetchMt(uid)
        try {
            // A null RazorPayData.price throws inside the try and is swallowed, so the rest of the
            // success path still runs.
            val paymentTracker = PaymentTracker.getInstance(this)
            paymentTracker.markPaymentSuccess(this, RazorPayData.price!!)
        } catch (e: Exception) {
        }

        if (RazorPayData.benefitType == "unlock_like_1" || RazorPayData.benefitType == "unlock_like_2" || RazorPayData.benefitType == "unlock_like_3") {
            if (uid.isNotEmpty()) {
                likesViewModel.refreshLikes(uid)
            }
            AppData.arrow = true
            // NavDeepLinkBuilder builds a pending intent for the destination within the app graph;
            // sending it opens that destination with its parent stack.
            val builder = NavDeepLinkBuilder(this)
            builder.setGraph(R.navigation.app_nav_graph)
            builder.setDestination(2131363231)
            val pendingIntent = builder.createPendingIntent()
            sharedViewModel.setVisible(true)
            pendingIntent.send()

        }
        if (RazorPayData.benefitType == "reopen_like") {
            if (uid.isNotEmpty()) {
                likesViewModel.refreshLikes(uid)
            }
            AppData.arrow = true
            val builder = NavDeepLinkBuilder(this)
            builder.setGraph(R.navigation.app_nav_graph)
            builder.setDestination(2131363231)
            val pendingIntent = builder.createPendingIntent()
            sharedViewModel.setVisible(true)
            pendingIntent.send()

        }
        if (RazorPayData.benefitType == "selective_1" || RazorPayData.benefitType == "selective_2") {
            if (uid.isEmpty()) {
                whoViewedViewModel.refresh(uid)
            }
            AppData.arrow = true
            val builder = NavDeepLinkBuilder(this)
            builder.setGraph(R.navigation.app_nav_graph)
            builder.setDestination(2131362895)
            val pendingIntent = builder.createPendingIntent()
            sharedViewModel.setVisible(true)
            pendingIntent.send()

        }

        // bundle_1 and bundle_2 show the bundle popup; the three bundle_3 types show the voucher
        // popup. Each first marks the selfie as pending when the status is still "2".
        if (RazorPayData.benefitType == "bundle_1" || RazorPayData.benefitType == "bundle_2") {
            if (selfieVerifyStatus == "2") {
                userViewModel.updateSelfie(uid, "0")
            }
            showBundlePurchasePopup()


        } else if (RazorPayData.benefitType == "bundle_3" || RazorPayData.benefitType == "bundle_3_fii" || RazorPayData.benefitType == "bundle_3_offer_fii") {

            if (selfieVerifyStatus == "2") {
                userViewModel.updateSelfie(uid, "0")
            }
            showWhatsAppVoucherPopup()

        } else if (RazorPayData.benefitType == "selfie_verification") {
            // selfie_verification always calls updateSelfie(uid, "0"), whatever the current
            // status, then deep-links.
            AppData.arrow = true
            userViewModel.updateSelfie(uid, "0")
            val builder = NavDeepLinkBuilder(this)
            builder.setGraph(R.navigation.app_nav_graph)
            builder.setDestination(2131364428)
            builder.createPendingIntent().send()
        } else {
            // Any other type that contains "bundle_3" still gets the voucher flow; everything
            // else, including the unlock and selective types above, ends with successPopup.
            Timber.tag("payment_else_condition")
            Timber.d(RazorPayData.benefitType)
            if (RazorPayData.benefitType.toString().contains("bundle_3")) {

                if (selfieVerifyStatus == "2") {
                    userViewModel.updateSelfie(uid, "0")
                }
                showWhatsAppVoucherPopup()
            } else {
                successPopup()
            }
        }

    }

    /**
     * Handles two request codes: updateRequestCode for the in-app update and 777 for PhonePe.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled update closes every activity in the task through finishAffinity; any other
        // non-OK result retries checkUpdate.
        if (requestCode == updateRequestCode) {
            if (resultCode != RESULT_OK) {
                if (resultCode != RESULT_CANCELED) {
                    CustomToast(this).showShortToast("Update failed, try again later")
                    checkUpdate()
                } else {
                    CustomToast(this).showShortToast("Please update the app to continue")
                    finishAffinity()
                }
            } else {
                // After a successful update, the stored uid and saved phone number are cleared
                // before navigating.
                Toast.makeText(this, "Update success!", Toast.LENGTH_LONG).show()
                TortenorApplication.prefs.saveString("uid", "")
                getSharedPreferences("set", MODE_PRIVATE).edit().putString("saveuserphonenumber", "").apply()
                mainNavController.navigate(2131364160, null, null)
            }
        }
        // Only a cancelled PhonePe result shows the failure popup; other non-OK codes do nothing.
        if (requestCode == 777) {
            if (resultCode != RESULT_OK) {
                if (resultCode == RESULT_CANCELED) {
                    failedPopup()
                }
            } else {
                // Mirrors onPaymentSuccess, with two differences: only unlock_like_1 and
                // unlock_like_2 deep-link to likes, and the selective types deep-link to a
                // different destination.
                userViewModel.fetchMt(uid)
                try {
                    val paymentTracker = PaymentTracker.getInstance(this)
                    paymentTracker.markPaymentSuccess(this, RazorPayData.price!!)
                } catch (e: Exception) {
                }

                if (RazorPayData.benefitType == "unlock_like_1" || RazorPayData.benefitType == "unlock_like_2") {
                    val builder = NavDeepLinkBuilder(this)
                    builder.setGraph(R.navigation.app_nav_graph)
                    builder.setDestination(2131363231)
                    val pendingIntent = builder.createPendingIntent()
                    sharedViewModel.setVisible(true)
                    pendingIntent.send()
                }
                if (RazorPayData.benefitType == "reopen_like") {
                    AppData.arrow = true
                    val builder = NavDeepLinkBuilder(this)
                    builder.setGraph(R.navigation.app_nav_graph)
                    builder.setDestination(2131363231)
                    val pendingIntent = builder.createPendingIntent()
                    sharedViewModel.setVisible(true)
                    pendingIntent.send()
                }
                // Unlike the Razorpay path, selective purchases here do not refresh who-viewed
                // before the deep link.
                if (RazorPayData.benefitType == "selective_1" || RazorPayData.benefitType == "selective_2") {
                    AppData.arrow = true
                    val builder = NavDeepLinkBuilder(this)
                    builder.setGraph(R.navigation.app_nav_graph)
                    builder.setDestination(2131363335)
                    val pendingIntent = builder.createPendingIntent()
                    sharedViewModel.setVisible(true)
                    pendingIntent.send()
                }

                if (RazorPayData.benefitType == "bundle_1" || RazorPayData.benefitType == "bundle_2") {
                    if (selfieVerifyStatus == "2") {
                        userViewModel.updateSelfie(uid, "0")
                    }
                    showBundlePurchasePopup()
                } else if (RazorPayData.benefitType == "bundle_3" || RazorPayData.benefitType == "bundle_3_fii" || RazorPayData.benefitType == "bundle_3_offer_fii") {
                    if (selfieVerifyStatus == "2") {
                        userViewModel.updateSelfie(uid, "0")
                    }
                    showWhatsAppVoucherPopup()
                } else if (RazorPayData.benefitType == "selfie_verification") {
                    AppData.arrow = true
                    userViewModel.updateSelfie(uid, "0")
                    val builder = NavDeepLinkBuilder(this)
                    builder.setGraph(R.navigation.app_nav_graph)
                    builder.setDestination(2131364428)
                    builder.createPendingIntent().send()
                } else {
                    Timber.tag("payment_else_condition")
                    Timber.d(RazorPayData.benefitType)
                    if (RazorPayData.benefitType.toString().contains("bundle_3")) {
                        if (selfieVerifyStatus == "2") {
                            userViewModel.updateSelfie(uid, "0")
                        }
                        showWhatsAppVoucherPopup()
                    } else {
                        successPopup()
                    }
                }
            }
        }
    }

    /**
     * Sets the heading and duration from RazorPayData.benefitType and closes the dialog after
     * three seconds. Types not matched below keep the layout's own text.
     */
    fun showBundlePurchasePopup() {
        if (uid.isEmpty()) {
            likesViewModel.refreshLikes(uid)
            whoViewedViewModel.refresh(uid)
        }

        val benefit = Dialog(this)
        benefit.window?.let { WindowHelper.applyBackgroundColor(0, it) }
        benefit.setCancelable(true)
        benefit.setContentView(2131558462)

        val headingTextView: TextView = benefit.findViewById(2131362425)
        val durationTextView: TextView = benefit.findViewById(2131362430)
        AppData.arrow = true

        // bundle_1 uses a literal duration string; bundle_2 and bundle_3 read theirs from
        // resources.
        when (RazorPayData.benefitType) {
            "bundle_1" -> {

                headingTextView.text = TortenorApplication.getAppContext().resources.getText(2132017436)
                durationTextView.text = "for 1 week"
            }

            "bundle_2" -> {
                headingTextView.text = TortenorApplication.getAppContext().resources.getText(2132017440)
                durationTextView.text = TortenorApplication.getAppContext().resources.getText(2132017943)
            }

            "bundle_3" -> {
                headingTextView.text = TortenorApplication.getAppContext().resources.getText(2132017478)
                durationTextView.text = TortenorApplication.getAppContext().resources.getText(2132017944)
            }
        }

        // The dismiss is posted before show; three seconds is well past show, so the dialog
        // appears and then closes.
        Handler(Looper.getMainLooper()).postDelayed({
            benefit.dismiss()
        }, 3000)
        benefit.show()
    }

    /**
     * Asks for a mobile number to send the voucher to. The send button starts disabled and is
     * enabled at once only when a 10-character stored number is pre-filled.
     */
    fun showWhatsAppVoucherPopup() {
        val dialog = Dialog(this)

        dialog.setContentView(2131558504)
        dialog.window?.let { WindowHelper.applyBackgroundColor(0, it) }
        dialog.setCancelable(true)
        val couponPreviewCode: AppCompatButton = dialog.findViewById(2131362605)
        val couponCode: TextInputEditText = dialog.findViewById(2131363418)
        val couponLayout: TextInputLayout = dialog.findViewById(2131363419)
        val title: TextView = dialog.findViewById(2131362999)
        val description: TextView = dialog.findViewById(2131364190)
        // Both isEnabled and isClickable are cleared, so the button ignores taps until a number is
        // entered or pre-filled.
        couponPreviewCode.isEnabled = false
        couponPreviewCode.isClickable = false
        title.text = "Get your SnackHub discount Voucher"
        title.setTextColor(ContextCompat.getColor(applicationContext, 2131100646))
        description.text = "Drop your WhatsApp number in the field below and we will send your SnackHub discount voucher to you immediately."
        couponLayout.setBoxStrokeColorStateList(ColorStateList.valueOf(ContextCompat.getColor(applicationContext, 2131100646)))

        couponPreviewCode.backgroundTintList =
            ContextCompat.getColorStateList(applicationContext, 2131100646)

        // The stored number pre-fills the field only at exactly 10 characters; anything else
        // leaves the field empty and the button disabled.
        if (whatsAppMobile.length == 10) {
            couponCode.setText(whatsAppMobile)
            couponPreviewCode.isEnabled = true
            couponPreviewCode.setBackgroundResource(2131231517)
            couponPreviewCode.isClickable = true

        }
        AppData.arrow = true
        dialog.show()
        ClaimCoupon().applyInputFilters(couponCode)
        couponCode.requestFocus()

        couponCode.post(MiscUiRunnable(couponCode, 1))
        couponCode.onFocusChangeListener =
            DrawableFocusListener(this, couponCode, this)

        couponCode.addTextChangedListener(MainActivityTextWatcher(couponPreviewCode))

        couponPreviewCode.setOnClickListener(
            DialogActionClickListener(this, couponCode, dialog)
        )
    }

    /**
     * A touch that starts outside the focused text field clears its focus and hides the keyboard.
     * The event is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                // The field's visible rectangle is compared with the touch's raw screen
                // coordinates, so a tap inside the field keeps the keyboard open.
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // Always delegates, so the keyboard handling never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Counts failed payments in AppData.failedPaymentCount. It logs fb_payment_failed at most once
     * while fb_event_sent is false, then shows a failure dialog whose buttons depend on the count.
     */
    fun failedPopup() {
        // The count lives in AppData, not in preferences, so it resets when the process restarts.
        AppData.failedPaymentCount++
        val paymentTracker = PaymentTracker.getInstance(this)
        // resetIfNewDay runs before the flags are read, so any daily reset the tracker performs is
        // applied first.
        paymentTracker.resetIfNewDay()

        val prefs = paymentTracker.prefs
        val paymentInitiated = prefs.getBoolean("payment_initiated", false)
        val paymentSuccess = prefs.getBoolean("payment_success", false)
        val fbEventSent = prefs.getBoolean("fb_event_sent", false)

        // The event is sent only for a payment that was started, has not succeeded, and has not
        // been reported yet; fb_event_sent then blocks repeats.
        if (paymentInitiated && !paymentSuccess && !fbEventSent) {
            WelroVio(this)
            AppEventsLogger.newLogger(this).logEvent("fb_payment_failed")

            prefs.edit().apply {
                putBoolean("fb_event_sent", true)
                apply()
            }
        }

        val failedPupup = Dialog(this)
        failedPupup.setCancelable(true)
        failedPupup.setCanceledOnTouchOutside(true)

        failedPupup.window?.let { WindowHelper.applyBackgroundColor(0, it) }

        failedPupup.setContentView(2131558509)

        failedPupup.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val proceed: AppCompatButton = failedPupup.findViewById(2131362837)

        val changeboosting: TextView = failedPupup.findViewById<TextView>(2131362600)
        // For counts 1 to 10 the proceed button keeps its resource text, and the second option
        // appears from the second failure on. Above 10, for example at 11, the button reads
        // "Cancel" and the second option is always shown.
        if (AppData.failedPaymentCount <= 10) {
            proceed.text = this.resources.getString(2132018804)
            if (AppData.failedPaymentCount <= 1) {
                changeboosting.setGone()
            } else {
                changeboosting.setVisible()
            }
        } else {
            proceed.text = "Cancel"
            changeboosting.setVisible()
        }


        // Up to ten failures, proceed re-initiates JusPay for another try; after that it only
        // shows the overlay.
        proceed.setOnClickAction {

            failedPupup.dismiss()

            if (AppData.failedPaymentCount <= 10) {
                initJusPay()
            } else {
                sharedViewModel.setVisible(true)
            }
        }

        changeboosting.setOnClickListener(MailOrFilterClickListener(this, failedPupup, 0))

        failedPupup.show()

    }

    /**
     * Forces English resources by wrapping the base context before super.attachBaseContext, the
     * only point where the activity's configuration can be replaced.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = Locale("en")
        val config = newBase.resources.configuration
        // Locale.setDefault changes the default for the whole process, including formatting
        // outside this activity.
        Locale.setDefault(locale)
        config.setLocale(locale)
        val context = newBase.createConfigurationContext(config)
        super.attachBaseContext(ContextWrapper(context))
    }

}
