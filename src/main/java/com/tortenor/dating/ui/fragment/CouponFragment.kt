/*
 * Shows the signed-in user's coupon offers in a grid and opens a detail view when an offer is
 * picked. onCreate reads the uid and builds the view models: coupon and phone-check models are
 * scoped to the activity, and the user model is scoped to this fragment. createBinding inflates
 * the layout and checks every required child, and onViewCreated attaches a two-column grid and the
 * adapter. onStart observes the coupon list and the phone lookup, then sends both requests with
 * the uid. showCouponDialog opens a bottom sheet for titled offers, and otherwise a number-entry
 * dialog that is prefilled from the number stored by the phone lookup.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ImageListBinding
import app.core.ScreenTracker
import app.tasks.UiActionRunnable
import com.bumptech.glide.Glide
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.response.Offer
import com.tortenor.dating.data.repository.CouponRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.adapter.ExploreAllCouponAdapter
import com.tortenor.dating.ui.adapter.ItemClickListenerCoupon
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.ClaimCoupon
import com.tortenor.dating.utils.Util
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.CouponsViewModel
import com.tortenor.dating.viewmodel.ExploreAllCouponViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import timber.log.Timber

/**
 * The fragment passes itself to ExploreAllCouponAdapter as its ItemClickListenerCoupon, and
 * showCouponDialog is its override of that interface.
 */
class CouponFragment : BaseFragment<ImageListBinding>(), ItemClickListenerCoupon {
    /**
     * Nullable and held by the fragment rather than the view, so it outlives view recreation;
     * onViewCreated builds it only while null and re-attaches the same instance to each new
     * RecyclerView.
     */
    private var exploreAllCouponAdapter: ExploreAllCouponAdapter? = null
    lateinit var appDatabase: AppDatabase
    lateinit var couponsViewModel: CouponsViewModel
    lateinit var userViewModel: UserViewModel
    lateinit var factory: ViewModelFactory<CouponsViewModel>
    lateinit var couponRepository: CouponRepository
    lateinit var exploreAllCouponViewModel: ExploreAllCouponViewModel
    lateinit var factoryExplore: ViewModelFactory<ExploreAllCouponViewModel>
    lateinit var userRepository: UserRepository
    /**
     * Set in onCreate and first read in onStart; reading it before onCreate runs would throw
     * because it is lateinit.
     */
    lateinit var uid: String
    /**
     * Overwritten only by a status-1 phone lookup in onStart. The default "1" has length 1, which
     * fails the length-10 test in showCouponDialog, so the dialog stays empty until a 10-character
     * number has arrived.
     */
    private var mobileNumber="1"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Navigates back through the action id whenever the system back gesture reaches this
        // fragment.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded) {
                    navigateTo(R.id.action_couponFragment_back, null)
                }
            }
        }
        if (isAdded) {
            // The callback is registered with this fragment as lifecycle owner, so it is active
            // only while the fragment is at least started and is removed when the fragment is
            // destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.logScreenView("settings_screen")
        // getString returns a nullable String; toString turns that result into the non-null value
        // the lateinit field needs.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()

        appDatabase = AppDatabase(requireContext())
        appDatabase = AppDatabase(requireContext())
        couponRepository = CouponRepository()
        factory = ViewModelFactory { CouponsViewModel(couponRepository) }
        // Activity-scoped, so other fragments in the same activity share this model. The factory
        // lambda runs only when the activity's store has no CouponsViewModel yet; otherwise the
        // existing instance is returned and the new repository is not used.
        couponsViewModel = ViewModelProvider(
            requireActivity(),
            factory
        )[CouponsViewModel::class.java]
        val couponAdapter = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        factoryExplore =
            ViewModelFactory { ExploreAllCouponViewModel(couponRepository) }
        // Also activity-scoped with the same shared repository, so the phone lookup result
        // survives this fragment being recreated.
        exploreAllCouponViewModel = ViewModelProvider(
            requireActivity(),
            factoryExplore
        )[ExploreAllCouponViewModel::class.java]

        userRepository = UserRepository(appDatabase)
        val userFactory = ViewModelFactory { UserViewModel(userRepository) }
        // Fragment-scoped, unlike the two models above, so each new instance of this fragment gets
        // its own UserViewModel.
        userViewModel = ViewModelProvider(this, userFactory)[UserViewModel::class.java]
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ImageListBinding {
        // attachToParent is false because the caller attaches the returned root itself.
        val rootView = layoutInflater.inflate(R.layout.image_list, parent, false)
        // Bind every required child; the id of the first missing one is reported
        var missingId = R.id.leftImage
        val leftImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.leftImage)
        if (leftImage != null) {
            missingId = R.id.rightImage
            val rightImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.rightImage)
            if (rightImage != null) {
                missingId = R.id.headerCard
                // headerCard, couponsButton, headerLayout, couponsCard and listCard are only
                // checked for presence; none of them is passed into the binding.
                if (ViewBindings.findChildViewById<CardView>(rootView, R.id.headerCard) != null) {
                    missingId = R.id.backButton
                    val actionButton = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.backButton)
                    if (actionButton != null) {
                        missingId = R.id.couponsButton
                        if (ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.couponsButton) != null) {
                            missingId = R.id.headerLayout
                            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.headerLayout) != null) {
                                missingId = R.id.couponsCard
                                if (ViewBindings.findChildViewById<CardView>(rootView, R.id.couponsCard) != null) {
                                    missingId = R.id.headerText
                                    val titleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.headerText)
                                    if (titleText != null) {
                                        missingId = R.id.listCard
                                        if (ViewBindings.findChildViewById<CardView>(rootView, R.id.listCard) != null) {
                                            missingId = R.id.recyclerList
                                            val recyclerList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerList)
                                            if (recyclerList != null) {
                                                missingId = R.id.badgeImage
                                                val badgeImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.badgeImage)
                                                if (badgeImage != null) {
                                                    missingId = R.id.subtitleText
                                                    val subtitleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.subtitleText)
                                                    if (subtitleText != null) {
                                                        // The root must be a FrameLayout, or the cast throws
                                                        // ClassCastException. Arguments are positional: the
                                                        // backButton view becomes the binding's actionButton
                                                        // and headerText becomes titleText, which are the
                                                        // names onViewCreated uses.
                                                        return ImageListBinding(
                                                            rootView as FrameLayout,
                                                            leftImage,
                                                            rightImage,
                                                            actionButton,
                                                            titleText,
                                                            recyclerList,
                                                            badgeImage,
                                                            subtitleText,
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
        // Example: if every view up to listCard exists but recyclerList does not, missingId still
        // holds R.id.recyclerList, and the message shows that id's full resource name.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The base class keeps the binding under a general type, so it is cast to reach the named
        // views.
        val binding = binding as ImageListBinding
        val columnCount = 2
        // With two columns, each offer takes one cell and rows fill left to right.
        val gridLayoutManager = GridLayoutManager(requireActivity(), columnCount)
        binding.recyclerList.layoutManager = gridLayoutManager

        if (exploreAllCouponAdapter == null) {
            exploreAllCouponAdapter = ExploreAllCouponAdapter(this)
        }
        binding.recyclerList.adapter = exploreAllCouponAdapter

        binding.actionButton.setOnClickListener {
            navigateBack()
        }

        binding.titleText.setOnClickListener(FragmentActionClickListener2(this, 0))   // explore more coupons

        // setInvisible keeps the space of both images, so the header layout stays the same whether
        // the decoration is shown or not.
        if (AppData.christmasEnabled) {
            binding.leftImage.setVisible()
            binding.rightImage.setVisible()
        }else{
            binding.leftImage.setInvisible()
            binding.rightImage.setInvisible()
        }


    }

    override fun onStart() {
        super.onStart()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Only a non-null
        // response with status 1 changes the screen; any other status leaves the current state as
        // it is.
        couponsViewModel.coupons.observe(viewLifecycleOwner) { couponResponse ->
            if (couponResponse != null && couponResponse.status == 1) {
                // A status-1 response with null offers throws here.
                val couponsList = couponResponse.offers!!
                val binding = binding as ImageListBinding
                // An empty list hides the grid and shows the badge and subtitle in its place; a
                // non-empty list does the opposite.
                if (couponsList.isNotEmpty()) {
                    Timber.tag("check--66->").d("${couponsList.size}")
                    binding.recyclerList.setVisible()
                    binding.badgeImage.setGone()
                    binding.subtitleText.setGone()
                    // The adapter is non-null here because onViewCreated always runs before
                    // onStart.
                    exploreAllCouponAdapter!!.couponList = couponsList
                    exploreAllCouponAdapter!!.notifyDataSetChanged()
                    exploreAllCouponAdapter!!.updateList(couponsList)
                } else {
                    binding.recyclerList.setGone()
                    binding.badgeImage.setVisible()
                    binding.subtitleText.setVisible()

                }
            }

        }
        exploreAllCouponViewModel
            .whatsAppCheck
            .observe(
                viewLifecycleOwner,
            ) { response ->
                if (response != null) {
                    // Only status 1 stores the number; any other status leaves mobileNumber at its
                    // previous value.
                    when (response.status) {
                        1 -> {
                            response.mobile.let {
                                mobileNumber=response.mobile
                            }

                        }
                    }
                }
            }
        // Both requests are sent after their observers are attached, and their results reach the
        // screen only through those observers.
        exploreAllCouponViewModel.whatsAppMobileNumberExistCheck(uid)

        couponsViewModel.loadCoupons(uid)
    }

    override fun showCouponDialog(offer: Offer) {
        // An offer whose title is not the empty string gets the detail bottom sheet; otherwise the
        // number-entry dialog in the else branch is shown.
        if (offer.title!="") {
            val modalBottomSheet =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
            // requireParentFragment throws IllegalStateException unless this fragment is hosted as
            // a child of another fragment. Inflating with a null root drops the layout_ attributes
            // of the sheet's root element.
            val sheetView: View =
                requireParentFragment().layoutInflater.inflate(
                    R.layout.bottom_sheet_coupon,
                    null,
                )
            modalBottomSheet.setContentView(sheetView)

            // These lookups only work after setContentView. The description and action button are
            // force-unwrapped, so the sheet layout must contain both views.
            val image = modalBottomSheet.findViewById<ImageView>(R.id.image)
            val storeName = modalBottomSheet.findViewById<TextView>(R.id.storeName)
            val categoryName = modalBottomSheet.findViewById<TextView>(R.id.categoryName)
            val expiryTime = modalBottomSheet.findViewById<TextView>(R.id.expiryTime)
            val couponCodeTitle = modalBottomSheet.findViewById<TextView>(R.id.couponCodeTitle)
            val couponCodeDescription =
                modalBottomSheet.findViewById<TextView>(R.id.couponCodeDescription)!!
            val couponCodeActionButton =
                modalBottomSheet.findViewById<AppCompatButton>(R.id.actionButton)!!
            val couponCodeCopyLayout = modalBottomSheet.findViewById<LinearLayout>(R.id.copyLayout)
            val couponCodeCopyText = modalBottomSheet.findViewById<TextView>(R.id.couponCode)
            val couponCodeCopyButton =
                modalBottomSheet.findViewById<AppCompatButton>(R.id.couponCodeCopyButton)

            // The sheet is shown first and then filled, so the image, texts and visibility changes
            // are applied while it is already on screen.
            modalBottomSheet.show()
            //logAnalyticsEvent
            Analytics().logEvent("coupon_pop_up_show")
            // load store image
            Glide
                .with(image!!)
                .load(offer.store.logo_square_url)
                .placeholder(R.drawable.transparent)
                .into(image)
            storeName!!.text = offer.store.store_name
            categoryName!!.text = offer.category.category_name

            // custom description
            val htmlString = offer.description
            // Split the description into paragraphs
            val paragraphs = htmlString.split("\n\n")

            // Paragraphs are joined back with the same "\n\n" and bullets with the same "•", so
            // the text does not change and only the bullets get styling. Example: "A•B\n\nC" gives
            // paragraphs ["A•B","C"], and the output is "A•B\n\nC" with the bullet at index 1
            // styled.
            val spannableStringBuilder = SpannableStringBuilder()
            for (paragraphIndex in paragraphs.indices) {
                val paragraph = paragraphs[paragraphIndex]

                if (paragraphIndex > 0) {
                    spannableStringBuilder.append("\n\n")
                }

                val processedParagraph = paragraph
                val words = processedParagraph.split("•")

                for (wordIndex in words.indices) {
                    if (wordIndex > 0) {
                        spannableStringBuilder.append("•")
                        // The span covers just the bullet that was appended, from length-1 to
                        // length. EXCLUSIVE_EXCLUSIVE keeps later appended text outside the span.
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.qrCodeWhite,
                                ),
                            ),
                            spannableStringBuilder.length - 1,
                            spannableStringBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )

                        // Style 1 is Typeface.BOLD, and size -1 leaves the text size unchanged, so
                        // this span only makes the bullet bold.
                        spannableStringBuilder.setSpan(
                            TextAppearanceSpan(null, 1, -1, null, null),
                            spannableStringBuilder.length - 1,
                            spannableStringBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    spannableStringBuilder.append(words[wordIndex])
                }
            }

            couponCodeDescription.text = spannableStringBuilder

            couponCodeActionButton.text = resources.getString(R.string.redeem_now)

            // Check if title is not null or empty
            if (!offer.title.isNullOrEmpty()) {
                // Null and empty titles both take the else branch and hide the view.
                couponCodeTitle?.setVisible()
                couponCodeTitle?.text = offer.title
            } else {
                couponCodeTitle?.setGone()
            }
            // Check if expires_on is not null before formatting the date
            if (offer.expires_on != null) {
                expiryTime?.setVisible()
                // The date is passed to Util.formatDate as a string and inserted into the
                // expires_on string resource.
                expiryTime?.text =
                    resources.getString(
                        R.string.expires_on,
                        Util.formatDate(offer.expires_on.toString()),
                    )
            } else {
                expiryTime?.setGone()
            }

            // Check if coupon_code is not null or empty
            if (!offer.coupon_code.isNullOrEmpty()) {
                couponCodeCopyLayout?.setVisible()
                // Once a code is present, the couponCode view must exist in the sheet layout;
                // otherwise this force-unwrap throws.
                couponCodeCopyText!!.text = offer.coupon_code
            } else {
                couponCodeCopyLayout?.setGone()
            }

            couponCodeCopyButton?.setOnClickListener(CopyTextClickListener(this, couponCodeCopyText))

            // The offer is handed to the listener, so the redeem action works on the offer this
            // sheet shows.
            couponCodeActionButton.setOnClickListener(CouponOrDialogClickListener(0, this, offer))

        } else {
            // A plain Dialog, used for offers that have no title.
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.popup_deals_select_voucher)
            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            dialog.window?.setDimAmount(0F)
            dialog.setCancelable(true)
            // Each of these lookups is force-unwrapped, so popup_deals_select_voucher must contain
            // all five views.
            val actionButton = dialog.findViewById<AppCompatButton>(R.id.actionButton)!!
            val mobileNumberText = dialog.findViewById<TextInputEditText>(R.id.discountPrice)!!
            val mobileNumberTextInputLayout = dialog.findViewById<TextInputLayout>(R.id.textInputLayout)!!
            val headerText = dialog.findViewById<TextView>(R.id.headerText)!!
            val desText = dialog.findViewById<TextView>(R.id.subHeaderText)!!

            // The submit button starts disabled and is enabled only when the field holds exactly
            // 10 characters.
            actionButton.isEnabled = false
            actionButton.isClickable = false

            headerText.text="Get your Snack Shack discount Voucher"
            headerText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            desText.text= "Drop your WhatsApp number in the field below and we will send your Snack Shack discount voucher to you immediately."
            mobileNumberTextInputLayout.setBoxStrokeColorStateList(
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            )
            actionButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)

            // The prefill runs before the TextWatcher below is added, so setText does not trigger
            // it; this is why the button is enabled here by hand.
            if (mobileNumber.length==10) {
                mobileNumberText.setText(mobileNumber)
                actionButton.isEnabled=true
                actionButton.setBackgroundResource(R.drawable.bg_button_rounded_maroon)
                actionButton.isClickable=true
            }

            dialog.show()
            // The input filters are applied after the prefill, so they act only on later edits and
            // not on the stored number.
            ClaimCoupon().applyInputFilters(mobileNumberText)
            val context = requireContext()
            mobileNumberText.requestFocus()
            // Posting defers the runnable to the field's message queue, so it runs after show()
            // has attached the dialog window.
            mobileNumberText.post(UiActionRunnable(mobileNumberText,
                3
            ))
            mobileNumberText.onFocusChangeListener =
                MobileFieldFocusListener(context, mobileNumberText, this)

            mobileNumberText.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Runs on every edit and checks only the length. For example, 9 characters disable
                // the button, 10 enable it with the maroon background, and 11 disable it again.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    Timber.tag("length_mobile_number").d((s.length).toString())
                    if (s.length==10){
                        actionButton.isEnabled = true
                        actionButton.setBackgroundResource(R.drawable.bg_button_rounded_maroon)
                        actionButton.isClickable = true
                    }else{
                        actionButton.isEnabled = false
                        actionButton.isClickable = false
                        actionButton.setBackgroundResource(R.drawable.bg_button_rounded_light_black)
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })

            // The listener gets the field and the dialog, so it can read the entered number and
            // close the dialog.
            actionButton.setOnClickListener(
                DialogOrSelectionClickListener(this, mobileNumberText, dialog, 0))


        }
    }
}
