/*
 * Shows a screen for sending a love quote: the message, background images, GIF choices, remaining
 * count and recipient name all come from the fragment arguments. Several view models are built in
 * onCreate and scoped to the activity, so onViewCreated can rely on them and their state is shared
 * with other fragments of that activity. Background pages are shown in a ViewPager2, and the page
 * on screen is recorded in selectedBackground. The GIF bottom sheet records its choice in
 * selectedGif. When loveQuoteeSend reports status 1, the remaining count in mtState is lowered,
 * events are logged and the screen navigates onward according to the "fragmentType" argument.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.Mt
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.GradientTextViewReverse
import com.tortenor.dating.ui.adapter.BackgroundPagerAdapter
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.WelroVio
import com.tortenor.dating.viewmodel.TortenorSelectViewModel
import com.tortenor.dating.viewmodel.MainProfileViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.chat.MessageViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import app.binding.LoveQuoteBinding
import timber.log.Timber
import app.core.ScaleDepthPageTransformer
import transition.FadePageTransformer

/**
 * The arguments must carry a "lovequoteebackground" list, since the pager adapter in onViewCreated
 * reads backgroundList unconditionally.
 */
class LoveQuoteeSendFragment : BaseFragment<LoveQuoteBinding>() {
    private lateinit var mainProfileViewModel: MainProfileViewModel
    lateinit var sharedViewModel: SharedViewModel
    lateinit var userViewModel: UserViewModel
    lateinit var messageViewModel: MessageViewModel
    private lateinit var userRepository: UserRepository
    private lateinit var userFactory: ViewModelFactory<UserViewModel>
    private lateinit var tortenorSelectViewModel: TortenorSelectViewModel
    private lateinit var tortenorSelectFactory: ViewModelFactory<TortenorSelectViewModel>
    lateinit var userId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses an empty string as the default when no "uid" preference is stored.
        userId = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        appDatabase = AppDatabase(requireContext())
        userRepository = UserRepository(appDatabase)
        // The factory lambda runs only when the activity has no UserViewModel yet, so an existing
        // instance keeps the repository it was created with.
        userFactory=ViewModelFactory{
            UserViewModel(userRepository)
        }
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        userViewModel =
            ViewModelProvider(requireActivity(),userFactory)[UserViewModel::class.java]
        mainProfileViewModel = ViewModelProvider(requireActivity())[MainProfileViewModel::class.java]
        // The repository is assigned again here, and the select view model's factory captures this
        // second instance.
        userRepository = UserRepository(appDatabase)
        tortenorSelectFactory=ViewModelFactory{
            TortenorSelectViewModel(userRepository)
        }
        // Activity scope means the reset() in the send observer acts on the same instance other
        // fragments of this activity read.
        tortenorSelectViewModel=ViewModelProvider(requireActivity(),tortenorSelectFactory)[TortenorSelectViewModel::class.java]
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
    }
    /**
     * Assigned only inside the success branch of the send observer.
     */
    lateinit var fragmentType:String

    private lateinit var backgroundList: ArrayList<String>
    lateinit var gifList: ArrayList<String>
    lateinit var bottomSheet: BottomSheetGIFLayoutFragment
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {

            binding.messageText.text = requireArguments().getString("lovequoteemessage")
            // The !! throws if the list is absent, so callers must always pass both background and
            // GIF lists.
            backgroundList = requireArguments().getStringArrayList("lovequoteebackground")!!
            gifList=requireArguments().getStringArrayList("lovequoteegif")!!
            // getInt gives 0 when "totallovequotee" is missing.
            binding.totalLoveQuoteeText.text = requireArguments().getInt("totallovequotee").toString()
            binding.nameText.text = resources.getString(R.string.name2, requireArguments().getString("name"))
            Timber.tag("name==2=>")
            Timber.d(requireArguments().getString("name"))

        }
        binding.headerLayout.setOnClickListener(ProfileClickListener(this, 0))
        userViewModel.mtState.observe(viewLifecycleOwner) { mt: Mt? ->
            if (mt != null) {
                // On a non-null state, each !! throws if B1, B2 or B3 is null.
                mt.B1!!
                mt.B2!!
                mt.B3!!
            }
        }
        // Only a non-null response with status 1 is acted on; null responses and any other status
        // are ignored.
        userViewModel.loveQuoteeSend.observe(viewLifecycleOwner) { response: GenericResponse? ->
            if (response != null) {
                if (response.status == 1) {
                    sharedViewModel.setVisible(false)
                    // The state is modified in place and then posted back, so observers of mtState
                    // get the lowered count. The !! throws if mtState holds no value.
                    val currentState = userViewModel.mtState.value
                    currentState?.decrementLoveQuoteCount()
                    userViewModel.mtState.postValue(currentState!!)
                    Analytics().logEvent("love_quote_send")
                    val activity = requireActivity()
                    WelroVio(activity)
                    AppEventsLogger.newLogger(activity).logEvent("fb_love_quote_sent")
                    userViewModel.loveQuoteeSendLiveData.value=null


                    // A missing key becomes the string "null" through toString, which falls into
                    // the final else branch. That branch resets the select view model and opens
                    // the select bottom sheet.
                    fragmentType = requireArguments().getString("fragmentType").toString()
                    if (fragmentType == "swipeProfile") {
                        // getInt returns 0 for a missing key, so position is null only when
                        // arguments themselves are null. For example, with no "positionToRemove"
                        // key, index 0 is removed.
                        val position = arguments?.getInt("positionToRemove")
                        if (position != null) {
                            Timber.tag("positiontoremove")
                            Timber.d(position.toString())
                            mainProfileViewModel.removeProfileAt(position)
                        }
                        navigateTo(R.id.action_MessageChatFragment_to_SwipeProfileFragment,null)
                    }else
                        if (fragmentType=="flutrrtunesProfile"){
                            // The bundle starts with type "swipeProfile". Inside this branch the
                            // check below repeats the outer comparison, so the type is overwritten
                            // with "flutrrtunesProfile" and that profile parcelable is copied
                            // along.
                            val bundle= bundleOf(
                                "fragmentType" to "swipeProfile")
                            if (requireArguments().getString("fragmentType")=="flutrrtunesProfile"){
                                bundle.putParcelable(
                                    "flutrrtunesProfile",
                                    requireArguments().getParcelable("flutrrtunesProfile")
                                )
                                bundle.putString("fragmentType",
                                    "flutrrtunesProfile")
                            }
                            // Copies the next images, the swipe profile and the removal position
                            // through unchanged, so the next screen has what this one received.
                            bundle.putStringArrayList("nextProfileImages",requireArguments().getStringArrayList("nextProfileImages"))
                            bundle.putParcelable("swipeProfile",requireArguments().getParcelable("swipeProfile"))
                            bundle.putInt("positionToRemove",requireArguments().getInt("positionToRemove"))

                            navigateTo(R.id.action_MessageChatFragment_to_MtSwipeProfileFragment,bundle)
                        }
                        else{
                            tortenorSelectViewModel.reset()
                            navigateTo(R.id.action_MessageChatFragment_to_tortenorSelectBottomsheetFragment,null)

                        }
                }
            }

        }

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })

        // ViewPager2 holds a single page transformer, so the FadePageTransformer set next replaces
        // the ScaleDepthPageTransformer.
        val pageAdapter =
            BackgroundPagerAdapter(this,backgroundList)

        binding.backgroundPager.adapter=pageAdapter
        binding.backgroundPager.setPageTransformer(ScaleDepthPageTransformer(4))

        binding.backgroundPager.setPageTransformer(FadePageTransformer())
        // Keeps one page built on each side of the current one.
        binding.backgroundPager.offscreenPageLimit=1
        // Replaces the adapter set above with a new instance over the same list.
        binding.backgroundPager!!.adapter = BackgroundPagerAdapter(this,backgroundList)

        // This instance is not attached to the pager. It is used only to look up the background at
        // a selected position, which works because it wraps the same backgroundList.
        val adapter = BackgroundPagerAdapter(this,backgroundList)

        binding.backgroundPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Updated on every page selection, so it always names the background of the page
                // currently on screen.
                selectedBackground = adapter.backgrounds[position] as String
            }
        })
        // A new bottom sheet is built on every click. Its callback stores the chosen GIF in both
        // cases. When the int argument is 0, the preview is cleared and the label shows the
        // text_image string. Any other value loads the GIF into gifImage through Glide.
        binding.gifButton.setOnClickListener {
            bottomSheet = BottomSheetGIFLayoutFragment( gifList
                , { selectedGif: String, int:Int ->
                    this@LoveQuoteeSendFragment.selectedGif=selectedGif
                    if (int==0){
                        binding.gifLabel.text=getString(R.string.text_image)
                        Glide.with(this@LoveQuoteeSendFragment).clear(binding.gifImage)
                        binding.gifImage.setBackgroundResource(0)

                    }else{
                        binding.gifLabel.text=""
                        Glide.with(this@LoveQuoteeSendFragment)
                            .asGif()
                            .load(selectedGif)
                            .into(binding.gifImage)
                    }

                    // The callback dismisses the sheet itself, so the sheet closes after any pick.
                    bottomSheet.dismiss()
                })
            bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)
        }

        // Both handlers receive this fragment and the code 1.
        binding.actionButton.setOnClickListener(ViewActionClickListener(this, 1))
        // The send button is looked up through the root view because the binding does not expose
        // it.
        binding.root.findViewById<View>(R.id.sendQuoteBtn).setOnClickListener(FragmentClickHandler(this, 1))
        // A second back callback with the same action. The dispatcher calls only the most recently
        // added enabled callback, so one press navigates up once.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,object:OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })

    }
    /**
     * Empty until a GIF is picked in the bottom sheet.
     */
    var selectedGif: String = ""
    private lateinit var appDatabase: AppDatabase
    /**
     * Inflates the layout and checks the required child views in order. If any is missing, the
     * loop breaks out early. The do-while(false) runs once and gives break a target, so a missing
     * view skips the return and reaches the error path.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoveQuoteBinding {
        val view = inflater.inflate(2131558541, container, false)
        // Every view below is required; the id of the first missing one is reported.
        var id = 0
        missingId@ do {
            id = 2131361816
            val headerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missingId
            id = 2131362160
            val gifLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = 2131362300
            ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missingId
            id = 2131362301
            ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missingId
            id = 2131362302
            ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missingId
            id = 2131362303
            ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missingId
            id = 2131362304
            ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missingId
            id = 2131362305
            ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missingId
            id = 2131362588
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missingId
            id = 2131362882
            val totalLoveQuoteeText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = 2131362883
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = 2131362968
            ViewBindings.findChildViewById<GradientTextViewReverse>(view, id) ?: break@missingId
            id = 2131362997
            val nameText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = 2131362999
            val actionButton = ViewBindings.findChildViewById<ImageButton>(view, id) ?: break@missingId
            id = 2131363001
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = 2131363002
            ViewBindings.findChildViewById<CardView>(view, id) ?: break@missingId
            id = 2131363251
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missingId
            id = 2131363252
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missingId
            id = 2131363296
            val messageText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = 2131363316
            val backgroundPager = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: break@missingId
            id = 2131363317
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break@missingId
            id = 2131364060
            val gifButton = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: break@missingId
            id = 2131364086
            val gifImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missingId
            id = 2131364296
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = 2131364440
            ViewBindings.findChildViewById<View>(view, id) ?: break@missingId
            // Only ten of the checked views are passed to the binding. The rest are checked for
            // presence only.
            return LoveQuoteBinding(
                view as FrameLayout, headerLayout, gifLabel, totalLoveQuoteeText, nameText,
                actionButton, messageText, backgroundPager, gifButton, gifImage
            )
        } while (false)
        // id still holds the last id tried, which is the missing one, so the message names that
        // view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
     /**
      * Reading this before any page has been selected throws, because lateinit has no default.
      */
     lateinit var selectedBackground: String
}
