/*
 * Runs the user's own profile tab. It wires clicks on cards and buttons to navigation, premium
 * dialogs and analytics events, and it renders data that arrives through LiveData from view models
 * scoped to the activity. onCreate reads the uid and builds the view models, onViewCreated
 * registers the observers and listeners, and onResume fires the requests whose answers those
 * observers receive. Each user detail emission runs bindUserDetails and then setMtData, which
 * keeps the boost counters that the boost button reads. A main-thread handler rotates the
 * quick-card carousel every eight seconds until onDestroyView clears it.
 */
package com.tortenor.dating.ui.fragment.profile

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.Mt
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.model.badge.Achievement
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.activity.ViewActionClickListener
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.FragmentActionListener2
import com.tortenor.dating.ui.fragment.FragmentNavigationClickListener
import com.tortenor.dating.ui.fragment.FragmentClickListener2
import com.tortenor.dating.ui.fragment.FragmentOptionClickListener
import com.tortenor.dating.ui.fragment.DialogOrPopupClickListener
import com.tortenor.dating.ui.fragment.MtOnClickListener
import com.tortenor.dating.ui.fragment.SettingsActionClickListener
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.disableClick
import com.tortenor.dating.utils.enableClick
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.BadgesViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.LoveTarotViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.ProfileLayoutBinding
import timber.log.Timber
import java.util.ArrayList
import unnamed.ModeClickListener
import com.tortenor.dating.data.remote.ServerUrls

/**
 * Observers here are registered with viewLifecycleOwner, so they stop when the view is destroyed
 * and are registered again on the next onViewCreated.
 */
class ProfileFragment : BaseFragment<ProfileLayoutBinding>() {

    private lateinit var viewModelFactory: ViewModelFactory<UserViewModel>
    /**
     * Holds the last selfie code seen by bindUserDetails, and the selfie layout click reads it. It
     * starts at "2" and keeps its previous value when the user's code is not "0", "1" or "2".
     */
    private var selfieVerifyState: String = "2"

    private lateinit var userRepository: UserRepository
    lateinit var userViewModel: UserViewModel
    lateinit var sharedViewModel: SharedViewModel
    var flagOne: Boolean? = false
    var flagTwo: Boolean? = false
    var flagThree: Boolean? = false

    lateinit var uid: String
    lateinit var user: User
    /**
     * The count and limit are kept as strings from the Mt data and parsed with toInt on the boost
     * click. While both are still "0", for example before any Mt emission, that click opens the
     * boost premium dialog rather than the boost popup.
     */
    var boostCount: String = "0"
    var boostLimit: String = "0"
    var boostEnd: String = ""
    lateinit var phonePeViewModel: PhonePeViewModel


    /**
     * Load data immediately when the fragment is resumed:
     */
    override fun onResume() {
        super.onResume()
        // 1) Fetch user details:
        userViewModel.getUser(uid)
        // 2) Fetch Mt data:
        userViewModel.fetchMt(uid)
        // Each resume asks again for the user, the Mt data, the completeness and the tarot token.
        // The answers come back through the LiveData observed in onViewCreated, and every request
        // uses the uid read in onCreate.
        userViewModel.getProfileCompleteness(uid)
        loveTarotViewModel.getLoveTarotToken(uid)
    }


    // Handler for scrolling
    val handler = Handler(Looper.getMainLooper())

    // Number of pages
    val pageCount = 5

    // Index of the card the auto-scroll currently shows
    var currentPage = 0

    private lateinit var badgesViewModel: BadgesViewModel

    // Function to dynamically create navigation dots based on visible cards
    fun rebuildDots() {
        // Adds one gray dot per card that is VISIBLE at call time. Cards shown or hidden later
        // don't change the dot count until this runs again.
        val dotsLayout = binding.quickCards.dotsLayout
        val viewList = listOf(
            binding.quickCards.superlikeCard,    // Superlike
            binding.quickCards.rightSwipeCard,   // Right Swipe
            binding.quickCards.unlockLikesCard,  // Unlock Likes
            binding.quickCards.boostCard,        // Boost
            binding.quickCards.loveQuotesCard    // Love Quotes
        )
        val visibleCount = viewList.count { it.visibility == View.VISIBLE }

        // Clear existing dots
        dotsLayout.removeAllViews()
        for (i in 0 until visibleCount) {
            val dot = View(requireContext()).apply {
                // The dot size comes from the dot_size dimension, but the 8 side margins are raw
                // pixels, because setMargins takes pixel values.
                val size = resources.getDimensionPixelSize(R.dimen.dot_size)
                layoutParams = LinearLayout.LayoutParams(size, size).apply {
                    setMargins(8, 0, 8, 0)
                }
                setBackgroundResource(R.drawable.dot_gray)
            }
            dotsLayout.addView(dot)
        }
        // Highlight the first dot
        highlightDot(0)
    }

    // Function to highlight the correct dot
    fun highlightDot(position: Int) {
        val dotsLayout = binding.quickCards.dotsLayout
        // Example: with three dots, a position of 3 or -1 returns without changing any dot.
        // Otherwise exactly one dot turns red and all the others gray.
        if (position < 0 || position >= dotsLayout.childCount) return // Prevent invalid index access
        for (i in 0 until dotsLayout.childCount) {
            val dot = dotsLayout.getChildAt(i)
            dot.setBackgroundResource(if (i == position) R.drawable.dot_red else R.drawable.dot_gray)
        }
    }

    // Scrolls the carousel to the next card and schedules itself again
    private fun autoScroll(carouselContainer: LinearLayout, fragment: ProfileFragment): Runnable {
        return object : Runnable {
            override fun run() {
                // Ends the loop without posting again once the fragment is no longer added or the
                // container has no children.
                if (!fragment.isAdded || carouselContainer.childCount == 0) return
                // Wraps around the container's children. With five children, page 4 becomes (4 +
                // 1) % 5 = 0. childCount counts every child, whatever its visibility.
                fragment.currentPage = (fragment.currentPage + 1) % carouselContainer.childCount
                val target = carouselContainer.getChildAt(fragment.currentPage)
                // Scrolls horizontally to the left edge of the target child and keeps y at 0.
                fragment.binding.quickCards.cardsScroll.smoothScrollTo(target.left, 0)
                // Posts the same Runnable again, so one chain keeps running every 8000 ms until
                // onDestroyView removes all the handler's callbacks.
                fragment.handler.postDelayed(this, 8000)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled from the start, so while it is registered a back press on this
        // tab goes to the explore screen instead of taking the default back action.
        val callback = object : OnBackPressedCallback(true ) {
            override fun  handleOnBackPressed() {
                if (isAdded) {
                    navigateTo(R.id.fragment_explore, null)
                }
            }
        }
        // Add the callback to the FragmentManager to intercept back press globally
        if (isAdded) {
            // The fragment is passed as the LifecycleOwner, so the dispatcher uses the callback
            // only while the fragment is started and drops it once the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when no uid is stored, and every later request passes this
        // value.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        userRepository = UserRepository(AppDatabase(requireContext()))
        // The factory only builds a UserViewModel when the activity has none yet. Otherwise
        // ViewModelProvider returns the activity's existing instance together with its own
        // repository.
        viewModelFactory = ViewModelFactory {
            UserViewModel(userRepository)
        }
        userViewModel = ViewModelProvider(requireActivity(),viewModelFactory)[UserViewModel::class.java]
        // All the view models are scoped to the activity, so their LiveData and state are shared
        // with other fragments of that activity and outlive a recreation of this fragment.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        loveTarotViewModel = ViewModelProvider(requireActivity())[LoveTarotViewModel::class.java]
        phonePeViewModel = ViewModelProvider(requireActivity())[PhonePeViewModel::class.java]
        // The activity level and the badges are requested once each time the fragment is created,
        // not on every resume.
        userViewModel.getMyActivity(uid)

        badgesViewModel = ViewModelProvider(requireActivity())[BadgesViewModel::class.java]
        badgesViewModel.loadBadges(uid)


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The handler is a fragment field and lives longer than the view. Clearing every callback
        // here ends the auto-scroll chain before it can reach a destroyed binding.
        handler.removeCallbacksAndMessages(null)
    }

    var tarotToken: String = ""

    private lateinit var loveTarotViewModel: LoveTarotViewModel

    // Keeps the boost count and limit in sync with the Mt data
    // One observer object, so the repeated setMtData calls (one per user emission) add it once.
    private val mtDataObserver = Observer<Mt> { MtDataCallback(this)(it) }

    private fun setMtData() {
        // The credits, bundle flags and boost countdown; MtDataCallback reads the user set before
        // this call.
        userViewModel.mtState.observe(viewLifecycleOwner, mtDataObserver)
        // Each map call creates a new derived LiveData. A null count is ignored, so the last known
        // value stays. Example: boostCount 2 and flashCount 5 leave the fields as "2" and "5".
        userViewModel.mtState.map { it.boostCount }.observe(viewLifecycleOwner) { count ->
            count?.let { boostCount = it.toString() }
        }
        userViewModel.mtState.map { it.flashCount }.observe(viewLifecycleOwner) { limit ->
            limit?.let { boostLimit = it.toString() }
        }
    }

    private fun bindUserDetails(user: User) {
        Timber.tag("phone").d(user.phone)
        binding.displayNameTv.text = user.displayName
        val email = user.email
        // The contact line uses the email unless it is empty or the literal text "null". Failing
        // that it uses a phone of at least 10 characters that is not "0" or "null", then
        // "Facebook" when a Facebook token exists, and otherwise it hides the field. Example: an
        // email of "null" and a phone of "0123456789" show the phone.
        if (!email.isNullOrEmpty() && user.email != "null") {
            Timber.tag("phone--1").d(user.phone)
            binding.contactTv.text = user.email
        } else if (user.phone.length >= 10 && user.phone != "0" && user.phone != "null") {
            Timber.tag("phone--1-2").d(user.phone)
            binding.contactTv.text = user.phone
            if (user.phone == "null") {
                Timber.tag("phone--1-3").d(user.phone)
                binding.contactTv.setGone()
            }
        } else {
            val facebookToken = user.facebookToken
            if (!facebookToken.isNullOrEmpty()) {
                binding.contactTv.text = "Facebook"
            } else {
                binding.contactTv.setGone()
            }
        }

        // Code "2" shows the get-verified text but leaves selfieVerifyLayout as it was. Any other
        // code changes no view and keeps selfieVerifyState.
        when (user.selfieVerify) {
            "0" -> {
                binding.getVerifiedTv.setVisible()
                binding.verifiedIcon.setGone()
                binding.selfieVerifyLayout.setVisible()
                binding.selfieStatusTv.text = resources.getString(R.string.verify_your_selfie)
                selfieVerifyState = "0"
            }
            "1" -> {
                binding.getVerifiedTv.setGone()
                binding.selfieVerifyLayout.setGone()
                binding.verifiedIcon.setVisible()
                selfieVerifyState = "1"
            }
            "2" -> {
                binding.getVerifiedTv.setVisible()
                binding.verifiedIcon.setGone()
                selfieVerifyState = "2"
            }
        }

        val profileImages = user.profileImage
        // Only the first image name is loaded, appended to the CDN photos path. With no images, a
        // network fetch of the user is requested instead.
        if (!profileImages.isNullOrEmpty()) {
            Glide.with(binding.profileImage)
                .load("${ServerUrls.cdn}/photos/" + profileImages[0])
                .into(binding.profileImage)
        } else {
            userViewModel.getUserNetwork(uid)
        }

        // A new scroll listener is set on each bind and replaces the one set before it on the
        // carousel.
        binding.quickCards.cardsScroll.setOnScrollChangeListener(ProfileScrollChangeListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first child of the carousel scroll view holds the quick cards, and the cast expects
        // it to be a LinearLayout.
        val carouselContainer = binding.quickCards.cardsScroll.getChildAt(0) as LinearLayout

        // Start cyclic auto-scroll
        handler.postDelayed(autoScroll(carouselContainer, this), 8000)

        binding.exploreSubscriptionTv.setOnClickAction {
            Analytics().logEvent("supper_tortenor_explore_click")
            val bundle= Bundle()
            bundle.putString("bundle_type", "aspire")
            navigateTo(R.id.fragment_subscription, bundle)
        }

        binding.quickPreviewTitle.setText(R.string.quick_preview_title)

        binding.getVerifiedTv.setOnClickListener(FragmentClickListener2(this, 5))

        //badge counts and badges observing
        badgesViewModel.badges.observe(viewLifecycleOwner) { badgesResponse ->
            // Get all achievements from all categories
            val allAchievements = ArrayList<Achievement>()
            // Get all categories
            val categories = badgesResponse.data.categories

            // Build a combined list of all achievements across categories
            for (category in categories) {
                // Flattens the achievements of all categories in category order, so the selection
                // below takes the earliest entries of each status.
                allAchievements.addAll(category.achievements)
            }

            //Completed and total badge count
            val completedTotal = badgesResponse.data.categories.sumOf { it.categoryProgress.completed }
            // The counts come from each category's progress totals, not from the flattened list.
            // Example: categories at 2/5 and 1/4 show "3" and "/9".
            val totalBadges = badgesResponse.data.categories.sumOf { it.categoryProgress.total }

            binding.badgesCompletedTv.text = completedTotal.toString()
            binding.badgesTotalTv.text = "/$totalBadges"

            // Create a selection of 3 achievements (prioritizing completed, then in_progress, then not_started)
            val selectedAchievements = ArrayList<Achievement>()

            // First add completed badges
            selectedAchievements.addAll(allAchievements.filter { it.status == "completed" }.take(3))

            // If we need more, add in_progress badges
            if (selectedAchievements.size < 3) {
                // Fills up to three slots in status order. Example: one completed and five
                // in_progress achievements give the completed one plus the first two in_progress
                // ones. Other status values are never picked.
                selectedAchievements.addAll(allAchievements.filter { it.status == "in_progress" }.take(3 - selectedAchievements.size))
            }

            // If we still need more, add not_started badges
            if (selectedAchievements.size < 3) {
                selectedAchievements.addAll(allAchievements.filter { it.status == "not_started" }.take(3 - selectedAchievements.size))
            }

            // Hide all badges containers initially
            val badgeSlots = listOf(
                Triple(binding.badgeOneIcon, binding.badgeOneName, binding.badgeOneLayout),
                Triple(binding.badgeTwoIcon, binding.badgeTwoName, binding.badgeTwoLayout),
                Triple(binding.badgeThreeIcon, binding.badgeThreeName, binding.badgeThreeLayout)
            )

            // Every slot is hidden first, so a new emission with fewer badges leaves no stale slot
            // from an earlier one.
            badgeSlots.forEach { (_, _, container) ->
                container.visibility = View.GONE
            }

            // Update the UI with the 3 selected achievements
            selectedAchievements.forEachIndexed { index, achievement ->
                if (index < badgeSlots.size) {
                    val (imageView, nameTextView, container) = badgeSlots[index]
                    container.visibility = View.VISIBLE

                    // Each of the three selectable statuses fills the slot the same way, with its
                    // icon URL and name.
                    when (achievement.status) {
                        "completed" -> {
                            // Load badge icon with Glide
                            Glide.with(imageView)
                                .load(achievement.iconUrl)
                                .into(imageView)
                            nameTextView.text = achievement.name
                        }
                        "in_progress" -> {
                            // Also load icon for in_progress badges
                            Glide.with(imageView)
                                .load(achievement.iconUrl)
                                .into(imageView)
                            nameTextView.text = achievement.name
                        }
                        "not_started" -> {
                            // Load icon for not_started badges too
                            Glide.with(imageView)
                                .load(achievement.iconUrl)
                                .into(imageView)
                            nameTextView.text = achievement.name
                        }
                    }
                }
            }

            // If we have no badges at all, show at least one empty slot
            if (selectedAchievements.isEmpty()) {
                // When nothing can be selected, only the first slot shows, with the grey badge
                // icon and a placeholder name.
                badgeSlots[0].third.visibility = View.VISIBLE
                badgeSlots[0].first.setImageResource(R.drawable.ic_badges_grey)
                badgeSlots[0].second.text = "No Badges Yet"
            }
        }

        // Self Verify page navigation
        binding.selfieVerifyLayout.setOnClickAction {
            // Only state "0" opens the selfie screen. States "1" and "2" do nothing on click.
            if (selfieVerifyState=="2")
            {}else if (selfieVerifyState=="0") {
                navigateTo(R.id.fragment_selfie, null)
            }
        }

        binding.settingsBtn.setOnClickListener(SettingsActionClickListener(this, 3))

        binding.optionsBtn.setOnClickListener(FragmentOptionClickListener(this, 3))

        //boost click
        binding.boostTv.setOnClickAction{

            Analytics().logEvent("profile_boost_click")

            // Example: before any Mt data both fields are "0", so the boost premium dialog opens.
            // A boostCount of "1" with a limit of "0" opens the boost popup, which is passed the
            // current counts.
            if (boostCount.toInt() == 0 &&   boostLimit.toInt() == 0){
                MtPopupHelper(uid,requireContext(),this,requireActivity()).apply{
                    val dataModel =  GlobalData.getMtDataModelBoost()
                    showPremiumDialog(dataModel,phonePeViewModel)
                }
            }else{
                PopUpHelper(requireContext(), this).apply {
                    showBoostPopup(userViewModel, uid, boostCount, boostLimit, sharedViewModel)
                }
            }
        }

        binding.badgeOneLayout.setOnClickAction { navigateTo(R.id.badgeFragment, null) }

        //My Likes navigation
        binding.myLikesTv.setOnClickAction {
            navigateTo(R.id.fragment_likes, null)
        }

        // Observe the user details that are returned
        //  after we request them on "resume" in userViewModel:
        userViewModel.userDetail.observe(viewLifecycleOwner) { result ->
            when(result) {
                is UserDetailResult.fromNetwork -> {
                    // Network and local results take the same path: store the user, bind the
                    // views, then attach the Mt observers.
                    user = result.response.user
                    val boostStatus = user.boostStatus
                    bindUserDetails(user)
                    setMtData()
                }
                is UserDetailResult.localDb -> {
                    user = result.user
                    val boostStatus = user.boostStatus
                    bindUserDetails(user)
                    setMtData()
                }
                else -> {
                    // Anything else, re-fetch the user details
                    userViewModel.getUser(uid)
                }
            }
        }


        sharedViewModel.boostTextLive.observe(viewLifecycleOwner){
            // Only the exact text "Boost Now" turns the button back on, showing the localized
            // boost_now string and hiding the icon. Any other text is shown as it is, with the
            // icon visible and clicks turned off.
            if (it =="Boost Now"){
                binding.boostTv.text = getString(R.string.boost_now)
                binding.boostTv.enableClick()
                binding.profileBoostIcon.setGone()
            }else{
                binding.profileBoostIcon.setVisible()
                binding.boostTv.text = it
                binding.boostTv.disableClick()
            }
        }

        loveTarotViewModel.tarotResult.observe(viewLifecycleOwner){
            // Keeps the latest token in tarotToken, which stays empty until the first tarot result
            // arrives.
            tarotToken = it.jwtToken
        }


        // The tab's own fetchMt answers on mt; the counters follow mtState, as home hands it on.
        userViewModel.mt.observe(viewLifecycleOwner) {
            if (it != null) {
                // Null emissions are skipped, so the counters keep the last Mt state they were
                // given.
                userViewModel.setMt(it.mt)
            }
        }

        userViewModel.boost.observe(viewLifecycleOwner){ it ->
            it?.let {
                // A boost status of 1 sets the shared visibility flag to false and fetches the Mt
                // data again, whose answer reaches the counters through the mt observer and setMt.
                if (it.status == 1){
                    sharedViewModel.setVisible(false)
                    userViewModel.fetchMt(uid)
                }
            }
        }

        //show my activity
        userViewModel.myActivity.observe(viewLifecycleOwner){ it ->
            it?.let { activityResponse ->
                binding.activityLevelTv.text = activityResponse.activity

                // Use the activity level to set animation
                Timber.tag("activity_score").d(activityResponse.activity.toString())
                // Matching ignores case. A level other than low, high or super max keeps whatever
                // animation was set before, while the text is still updated.
                when (activityResponse.activity.lowercase()) {
                    "low" -> {
                        binding.activityMeter.setAnimation(R.raw.meter_grey)
                        binding.activityMeter.pauseAnimation()
                    }
                    "high" -> {
                        binding.activityMeter.setAnimation(R.raw.meter_blackpink)
                        binding.activityMeter.playAnimation()
                    }
                    "super max" -> {
                        binding.activityMeter.setAnimation(R.raw.meter_yellow)
                        binding.activityMeter.playAnimation()
                    }
                }
            }
        }

        binding.activityCard.setOnClickAction {

            val popUpHelper= PopUpHelper(requireContext(), this@ProfileFragment)
            // The sheet reads the level from activityLevelTv, so it shows the last value the
            // myActivity observer wrote there.
            val activityLevelText = binding.activityLevelTv.text.toString()
            // Create BottomSheetDialog
            val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

            // Manually set the content view using layoutInflater
            val view = layoutInflater.inflate(R.layout.bottomsheet_activity_level, null)
            bottomSheetDialog.setContentView(view)

            // Find views within the layout
            val textView = view.findViewById<TextView>(R.id.textViewActivityLevel)
            val imageView = view.findViewById<LottieAnimationView>(R.id.imageViewProgress)
            val textView2 = view.findViewById<TextView>(R.id.textView2)

            // Set text
            textView?.text = activityLevelText

            // Uses the same mapping as the activity meter. textView2 is hidden only for high and
            // super max, and the safe calls skip any view the layout lacks.
            when (activityLevelText.lowercase()) {
                "low" -> {
                    imageView?.setAnimation(R.raw.meter_grey)
                    imageView?.pauseAnimation()
                }
                "high" -> {
                    imageView?.setAnimation(R.raw.meter_blackpink)
                    imageView?.playAnimation()
                    textView2?.setGone()
                }
                "super max" -> {
                    imageView?.setAnimation(R.raw.meter_yellow)
                    imageView?.playAnimation()
                    textView2?.setGone()
                }
            }

            bottomSheetDialog.show()

        }

        userViewModel.profileCompleteness.observe(viewLifecycleOwner) { it ->
            it?.let {
                val progress = it.complete
                // Animates the bar from its current progress to the new value over one second.
                // Example: a complete value of 60 moves the bar to 60 and fills the
                // completed_percentage string with 60.
                val animator = ObjectAnimator.ofInt(binding.profileProgress, "progress", progress).apply {
                    duration = 1000 // Animation duration in milliseconds
                    interpolator = DecelerateInterpolator() // Smooth animation
                }
                animator.start()
                binding.profileProgressTv.text = getString(R.string.completed_percentage, progress)
            }
        }

        binding.matchedConnectionsCard.setOnClickListener(DialogOrPopupClickListener(this, 2))

        binding.verifyProfileCard.setOnClickListener(ViewActionClickListener(this, 5))

        binding.tarotCard.setOnClickListener(ProfileTarotClickListener(this, 1))

        binding.socialLinksCard.setOnClickListener(FragmentNavigationClickListener(this, 5))

        binding.mtPackCard.setOnClickListener(MtOnClickListener(this, 4))

        binding.astroProfileCard.setOnClickListener(FragmentActionListener2(this, 3))

        binding.modeSelectorCard.setOnClickListener(ModeClickListener(this, 4))


        // Superlike card click
        binding.quickCards.superlikeCard.setOnClickAction{

            // Each quick card opens a premium dialog built from the matching GlobalData model,
            // using the activity-scoped PhonePe view model.
            Analytics().logEvent("superlike_profile_click")
            MtPopupHelper(uid,requireContext(),this@ProfileFragment,requireActivity()).apply{
                val dataModel =  GlobalData.getMtDataModelSuperlike()
                showPremiumDialog(dataModel,phonePeViewModel)
            }
        }

        // Right swipe card click
        binding.quickCards.rightSwipeCard.setOnClickAction(
            {
                Analytics().logEvent("right_swipes_profile_click")
                MtPopupHelper(uid,requireContext(),this@ProfileFragment,requireActivity()).apply{
                    val dataModel =  GlobalData.mtDataModelRightSwipe
                    showPremiumDialog(dataModel,phonePeViewModel)
                }
            }
        )

        // Unlock Likes card click
        binding.quickCards.unlockLikesCard.setOnClickAction(
            {
                Analytics().logEvent("unlock_likes_profile_click")
                MtPopupHelper(uid,requireContext(),this@ProfileFragment,requireActivity()).apply{
                    val dataModel =  GlobalData.getMtDataModelUnlockLike()
                    // Unlock likes calls showFiiPremiumDialog with an empty third argument instead
                    // of showPremiumDialog.
                    showFiiPremiumDialog(dataModel,phonePeViewModel, "")
                }
            }
        )

        // Boost card click
        binding.quickCards.boostCard.setOnClickAction {
            MtPopupHelper(uid,requireContext(),this@ProfileFragment,requireActivity()).apply{
                val dataModel = GlobalData.getMtDataModelBoost()
                showPremiumDialog(dataModel,phonePeViewModel)
            }
        }

        // Love Quotes card click
        binding.quickCards.loveQuotesCard.setOnClickAction {
            Analytics().logEvent("love_quotes_profile_click")
            MtPopupHelper(uid,requireContext(),this@ProfileFragment,requireActivity()).apply{
                val dataModel = GlobalData.getMtDataModelQuote()
                showPremiumDialog(dataModel,phonePeViewModel)
            }
        }
        //Profile Image
        binding.profileImage.setOnClickAction {
            val bundle= Bundle()
            // Passes fragmentType "ownProfile" in the bundle to the profile detail destination.
            bundle.putString("fragmentType", "ownProfile")
            navigateTo(R.id.fragment_profile_detail,bundle)
        }

        // An observer object of each view's own: a lambda that captures nothing is one shared
        // observer, which LiveData refuses for a new Profile tab's view while the old one stands.
        sharedViewModel.offerTextLive.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(value: String) {}
        })
        // Runs last, after all the listeners are set, so the dots match the cards visible at this
        // point and the first dot is highlighted.
        rebuildDots()
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileLayoutBinding {

        // attachToParent is false, so the returned root is not attached to container here.
        return ProfileLayoutBinding.inflate(inflater, container, false)
    }
}
