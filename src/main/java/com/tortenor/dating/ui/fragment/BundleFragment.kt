/*
 * Runs the bundle screen, which offers three tiers keyed "admire", "adore" and "aspire" and picks
 * the tier to show, first from the fragment argument and then from the user's entitlements.
 * onCreate gathers activity-scoped view models and starts the entitlement load. onViewCreated
 * wires the buttons, applies the first tier and observes mt and mtState, whose results drive
 * updateBundleState and applyBundleStyle. applyBundleStyle writes the bundleType and bundlePrice
 * fields that both buy buttons later pass to MtPopupHelper.showPaymentSheet, so a click sends
 * whatever tier was styled last. updateBundleState shows or hides the get, buy and active-till
 * controls from the has* flags and writes the formatted end date.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.activity.MultiActionClickListener2
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.BundleViewModel
import com.tortenor.dating.viewmodel.OfferViewModel
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import app.binding.LottieScreenBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

/**
 * Views are reached through binding, which comes from BaseFragment and is inflated by
 * createBinding. applyBundleStyle and updateBundleState both touch it, so they are only called
 * from onViewCreated and from observers tied to viewLifecycleOwner.
 */
class BundleFragment : BaseFragment<LottieScreenBinding>() {
    /**
     * Read once in onCreate, then handed to fetchMt, setAttemptVisit and every showPaymentSheet
     * call.
     */
    lateinit var uid: String
    /**
     * Scoped to the activity and shared with other fragments there; only countLiveData is used, in
     * setupTabSelection.
     */
    lateinit var bundleViewModel: BundleViewModel
    private lateinit var userRepository: UserRepository
    /**
     * ViewModelProvider keyed on the activity returns an existing UserViewModel if one is already
     * there, so this factory and its repository are only used when the activity has none yet.
     */
    private lateinit var userViewModelFactory: ViewModelFactory<UserViewModel>
    private lateinit var userViewModel: UserViewModel
    /**
     * Receives the "attempt" record when the buy button is pressed.
     */
    lateinit var offerViewModel: OfferViewModel
    /**
     * Only passed through to showPaymentSheet; it is never read here.
     */
    lateinit var phonePeViewModel: PhonePeViewModel

    /**
     * Copied from entitlements B1, B2 and B3 in the mtState observer and false until the first
     * emission. updateBundleState tests them in the order admire, adore, aspire, and the first
     * true flag picks the layout.
     */
    private var hasAdmire = false
    private var hasAdore = false
    private var hasAspire = false

    /**
     * These defaults equal the non-new-user aspire values. Every branch of applyBundleStyle
     * overwrites both fields. btnGetBundle tests bundleType with startsWith("bundle_3"), so
     * "bundle_3" and "bundle_3_offer" both open the coupon sheet.
     */
    var bundleType = "bundle_3"
    /**
     * Empty until entitlements arrive. While it is blank, updateBundleState writes the "Invalid
     * Date" placeholder.
     */
    private var bundleEndTime = ""
    var bundlePrice = "299"
    override fun createBinding(inflater: LayoutInflater,
                               container: ViewGroup?): LottieScreenBinding =
        LottieScreenBinding.inflate(inflater, container, false)

    /**
     * The view models are fetched here, before any view exists, using requireActivity. Instances
     * are therefore shared with the activity's other fragments and outlive this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()


        bundleViewModel = ViewModelProvider(requireActivity())[BundleViewModel::class.java]

        userRepository = UserRepository(AppDatabase(requireContext()))

        userViewModelFactory = ViewModelFactory {
            UserViewModel(userRepository)
        }

        userViewModel =
            ViewModelProvider(requireActivity(), userViewModelFactory)[UserViewModel::class.java]

        val moviesViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

        offerViewModel =
            ViewModelProvider(requireActivity())[OfferViewModel::class.java]

        // Starts loading entitlements. The results arrive through mtState, which onViewCreated
        // observes.
        userViewModel.fetchMt(uid)

        phonePeViewModel = ViewModelProvider(requireActivity())[PhonePeViewModel::class.java]


    }


    /**
     * Order of work: close button, starting tab visibility, the first tier from the argument,
     * click handlers, entitlement observers, and finally the tooltip icons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            activity?.finish()
        }

        // Starting state: the tab layout is shown and the content panel is hidden.
        // updateBundleState reverses both once an owned tier calls for it.
        binding.tabLayout.setVisible()
        binding.tabContent.setGone()

        // With no argument the screen opens on "aspire". A string other than the three tier keys
        // matches no branch in applyBundleStyle, so no styling is applied and bundleType and
        // bundlePrice keep their current values.
        val bundle_type = arguments?.getString("bundle_type")
        bundle_type?.let {
            Timber.i("bundle_check_argument $bundleType")
            applyBundleStyle(it)
        } ?: run {
            applyBundleStyle("aspire")
        }

        // Both "bundle_3" types open the coupon sheet first. Every other type goes straight to the
        // payment sheet with the current bundleType and bundlePrice.
        binding.btnGetBundle.setOnClickAction {
            if(bundleType.startsWith("bundle_3")){
                // The sheet's views are looked up after setContentView and come back nullable.
                // Those the code needs are forced with !!, so the bundle_coupon layout must
                // contain them.
                val dialog = BottomSheetDialog(requireContext(),R.style.TransparentDialog)
                dialog.setContentView(requireActivity().layoutInflater.inflate(R.layout.bundle_coupon, null))

                val imgProduct = dialog.findViewById<ImageView>(R.id.imgProduct)
                val tvProductName = dialog.findViewById<TextView>(R.id.tvProductName)
                val tvCategory = dialog.findViewById<TextView>(R.id.tvCategory)
                val tvCouponInfo = dialog.findViewById<TextView>(R.id.tvCouponInfo)
                val tvDiscount = dialog.findViewById<TextView>(R.id.tvDiscount)
                val tvHowToAvail = dialog.findViewById<TextView>(R.id.tvHowToAvail)
                val tvTermsTitle = dialog.findViewById<TextView>(R.id.tvTermsTitle)
                val tvTerms = dialog.findViewById<TextView>(R.id.tvTerms)
                val btnGetBundle = dialog.findViewById<AppCompatButton>(R.id.btnGetBundle)
                val llClaimCoupon = dialog.findViewById<LinearLayout>(R.id.llClaimCoupon)
                val tvGetDiscount = dialog.findViewById<TextView>(R.id.tvGetDiscount)
                val btnClaimCoupon = dialog.findViewById<AppCompatButton>(R.id.btnClaimCoupon)
                val tvClose = dialog.findViewById<TextView>(R.id.tvClose)

                tvClose?.setVisible()
                dialog.show()

                tvTermsTitle!!.setVisible()
                tvTerms!!.setVisible()
                // Greys the sheet's button. Its label and click handling are set further down.
                btnGetBundle!!.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(),
                    R.color.bundle_color_disabled))

                Analytics().logEvent("coupon_pop_up_show")
                // createBulletText reads this text: each "•" becomes a bullet icon and each
                // newline becomes a blank line.
                val htwstring = "• Download the QR code into your phone\n" +
                        "• Use a QR Code scanner (eg. Google Lens) to scan the QR code\n" +
                        "• Download the WOW! Eats App to avail the discount."

                val htwsp=createBulletText(htwstring)
                tvHowToAvail!!.text = htwsp

                val twstring = "• Offer valid on the Wow! Eats app and nearest store." +
                        "Redemption of upto Rs. 100 per transaction.\n" +
                        "• Minimum bill value of Rs. 299\n" +
                        "• Offer not applicable on discounted products like combos and savers.\n" +
                        "• Offer not applicable in airports and shop in shops."
                val twsp=createBulletText(twstring)
                tvTerms.text = twsp

                Glide.with(imgProduct!!).load(R.drawable.ic_wowmomo).placeholder(R.drawable.user_img).into(imgProduct)
                tvProductName!!.text = "WOW! Momo"
                tvCategory!!.text = "Food"
                tvClose?.setVisible()
                tvClose?.text = requireContext().resources.getString(R.string.close)
                tvDiscount?.setVisible()
                tvDiscount?.text = requireContext().resources.getString(R.string.wowmomo_discount)

                // The label depends on AppData.isNewUser. Only the text changes; the colours set
                // next are the same for both.
                if(AppData.isNewUser)
                btnGetBundle.text = context?.resources?.getString(R.string.current_quiz_bundle)
                else
                    btnGetBundle.text = context?.resources?.getString(R.string.quiz_bundle)

            btnGetBundle.setTextColor(ContextCompat.getColor(requireContext(),R.color.gray_101))
            tvDiscount?.setBackgroundResource(R.drawable.coupon_bg)
            tvDiscount!!.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.discount),
                null,null,null)

                // Clicks on the sheet's button go to MultiActionClickListener2, which is given 1,
                // the open dialog and this fragment.
                btnGetBundle.setOnClickListener(MultiActionClickListener2(1, dialog,this))
            }
            else {
                MtPopupHelper(uid, requireContext(), this,requireActivity())
                    .showPaymentSheet(uid, bundleType, "1", bundlePrice, bundleType, requireContext(), this, "", null, phonePeViewModel)

            }
         }

        // The screen's own fetchMt answers on mt; it is handed on to mtState, as the other screens do.
        userViewModel.mt.observe(viewLifecycleOwner) {
            if (it != null) {
                // setMt feeds mtState, which fires the entitlement observer below.
                userViewModel.setMt(it.mt)
            }
        }

        // Null emissions are ignored. For each owned tier the observer runs updateBundleState and
        // then applyBundleStyle, in the order admire, adore, aspire. When several are true, the
        // last one sets the final type, price and tab. Example: B1 false, B2 true, B3 false:
        // updateBundleState("adore") hides the get and buy buttons and the tab layout and shows
        // active-till; applyBundleStyle("adore") then shows tabContent2 and sets bundle_2 or
        // bundle_2_offer.
        userViewModel.mtState.observe(viewLifecycleOwner) { entitlements ->
            if (entitlements != null) {
                hasAdmire = entitlements.B1!!
                hasAdore = entitlements.B2!!
                hasAspire = entitlements.B3!!
                bundleEndTime = entitlements.bundleEndTime!!

                if(hasAdmire){
                    updateBundleState("admire")
                    applyBundleStyle("admire")
                }
                if(hasAdore){
                    updateBundleState("adore")
                    applyBundleStyle("adore")
                }
                if(hasAspire){
                    updateBundleState("aspire")
                    applyBundleStyle("aspire")
                }

            }
        }

        // Opens the payment sheet for the tier styled last. It also records an "attempt" against
        // that bundleType.
        binding.btnBuyBundle.setOnClickAction {
            Timber.i("bundle_check " +"$uid, $bundleType, $bundlePrice")
            MtPopupHelper(uid, requireContext(), this,requireActivity())
                    .showPaymentSheet(uid, bundleType, "1", bundlePrice, bundleType, requireContext(), this, "", null, phonePeViewModel)

            offerViewModel.setAttemptVisit(uid, "attempt", bundleType)
        }

        // Each call gives one tooltip string to three views, one per tier column.
        setInfoClickListeners(R.string.tool_tip_unstuck_chat, listOf(binding.llUnstuckChat1, binding.llUnstuckChat2, binding.llUnstuckChat3))
        setInfoClickListeners(R.string.tool_tip_tortenor_pin, listOf(binding.llTortenorPin1, binding.llTortenorPin2, binding.llTortenorPin3))
        setInfoClickListeners(R.string.tool_tip_gemini, listOf(binding.llGemini1, binding.llGemini2, binding.llGemini3))
        setInfoClickListeners(R.string.tool_tip_access_tortenor_plus, listOf(binding.llPlus1, binding.llPlus2, binding.llPlus3))
        setInfoClickListeners(R.string.video_tool_tip, listOf(binding.llVideoChat1, binding.llVideoChat2, binding.llVideoChat3))
        setInfoClickListeners(R.string.super_charged_back, listOf(binding.llSupercharged1, binding.llSupercharged2, binding.llSupercharged3))
        setInfoClickListeners(R.string.login_bundle_tooltip, listOf(binding.llUnlimitedGemini1, binding.llUnlimitedGemini2, binding.llUnlimitedGemini3))
        setInfoClickListeners(R.string.tool_tip_astrology_report, listOf(binding.llFullAstrology1, binding.llFullAstrology2, binding.llFullAstrology3))
        setInfoClickListeners(R.string.elite_univrsity_tool_tip, listOf(binding.llEliteUniv1, binding.llEliteUniv2, binding.llEliteUniv3))

    }

    // Shows the given tooltip text in a snackbar pinned to the top of the screen
    fun setInfoClickListeners(infoTextId: Int, infoViews: List<View>) {
        // Each view gets its own click action. The null check on the fragment's view skips clicks
        // that arrive after the view is gone.
        for (icon in infoViews) {
            icon.setOnClickAction { val rootView = view
                    if (rootView != null) {
                        val customText = resources.getString(infoTextId)
                        Snackbar.make(
                                rootView,
                                customText,
                                Snackbar.LENGTH_SHORT
                        )
                            .apply {
                                // Inside apply, view is the Snackbar's own view, not the
                                // fragment's view.
                                val snackbarView = view
                                val textView =
                                    snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                                // setTextSize(float) is in sp. The padding here and the margins
                                // below are raw pixels.
                                textView.textSize = 18f
                                textView.setPadding(24, 24, 24, 24)

                                val params = snackbarView.layoutParams as ViewGroup.MarginLayoutParams
                                params.setMargins(16, 16, 16, 16)
                                snackbarView.layoutParams = params

                                // The bar is moved to the top in one of two ways. If its parent's
                                // params are CoordinatorLayout params, their gravity is set.
                                // Otherwise the bar's own params are replaced.
                                val parent = snackbarView.parent
                                if (parent is ViewGroup) {
                                    val layoutParams = parent.layoutParams

                                    if (layoutParams is CoordinatorLayout.LayoutParams) {
                                        layoutParams.gravity = Gravity.TOP
                                    } else {
                                        // Copies width, height and the 16-pixel margins from
                                        // params, then adds top gravity.
                                        val newLayoutParams = FrameLayout.LayoutParams(params)
                                        newLayoutParams.gravity = Gravity.TOP
                                        snackbarView.layoutParams = newLayoutParams
                                    }
                                }
                            }
                            .show()
                    }
            }
        }
    }

    /**
     * For the chosen tier it sets button colours, bundleType and bundlePrice, the visible tab
     * content and the highlighted tab. It reruns setupTabSelection each time. The mtState observer
     * may call it several times in a row, and the last call wins.
     */
    fun applyBundleStyle(bundle: String) {
        when (bundle) {
            "admire" -> {
                binding.btnGetBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnGetBundle.backgroundTintList =               ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.bundle_color_1
                )
                binding.btnBuyBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnBuyBundle.backgroundTintList =                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.bundle_color_1
                )
                // Admire has no new-user variant: always "bundle_1" at "149".
                bundleType = "bundle_1"
                bundlePrice = "149"
                setupTabSelection()
                binding.lottieElite.setGone()
                binding.tabContent1.setVisible()
                binding.tabContent2.setGone()
                binding.tabContent3.setGone()
                binding.tvDescription3.text  = getString(R.string.admire_desc)
                binding.tvDescription4.text = getText(R.string.lite_minimum)
                binding.btnGetBundle.text = "Get Amoura Lite for ₹149"
                binding.tab1.setBackgroundResource(R.drawable.tab_gradient_bg)
                binding.tab3.background = null
                binding.tab2.background = null
            }

            "adore" -> {
                binding.btnGetBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnGetBundle.backgroundTintList =            ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.bundle_color_1
                )
                binding.btnBuyBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnBuyBundle.backgroundTintList =                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.bundle_color_1
                )
                setupTabSelection()
                binding.lottieElite.setGone()
                binding.tabContent1.setGone()
                binding.tabContent2.setVisible()
                binding.tabContent3.setGone()
                // Only adore shows the tabContent container here; admire and aspire leave it as it
                // was.
                binding.tabContent.setVisible()

                // New users get "bundle_2_offer" at "169", an offer badge and the active_till and
                // plan_ends_in texts. Everyone else gets "bundle_2" at "199".
                if (AppData.isNewUser) {
                    binding.tvDescription3.text = getString(R.string.adore_offer_desc)
                    binding.tvDescription3.setBackgroundResource(R.drawable.offer_badge_bg)
                    binding.tvDescription3.setTextColor(resources.getColor(R.color.offer_text))
                    binding.tvDescription4.text = getText(R.string.unlock_new_user)
                    binding.btnGetBundle.text  = getText(R.string.get_tortenor_plus_169)
                    bundleType = "bundle_2_offer"
                    bundlePrice = "169"
                    binding.tvDescription1.text = getString(R.string.active_till)
                    binding.tvDescription2.text = getString(R.string.plan_ends_in)
                } else {
                    binding.tvDescription3.text = getString(R.string.adore_desc)
                    binding.tvDescription4.text = getText(R.string.plus_minimum)
                    binding.btnGetBundle.text  = "Get Amoura Plus for ₹199"
                    bundleType = "bundle_2"
                    bundlePrice = "199"
                }

                binding.tab2.setBackgroundResource(R.drawable.tab_gradient_bg)
                binding.tab3.background = null
                binding.tab1.background = null
            }

            "aspire" -> {
                // isAspireEnabled only chooses between the normal and disabled colours. Neither
                // button is blocked here.
                if(AppData.isAspireEnabled) {
                    binding.aspireBackground.setBackgroundResource(R.drawable.tab_gradient_round)
                    binding.btnGetBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    binding.btnGetBundle.backgroundTintList =  ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.bundle_color_2)

                    binding.btnBuyBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    binding.btnBuyBundle.backgroundTintList =  ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.bundle_color_2)
                } else {
                    binding.aspireBackground.setBackgroundResource(R.drawable.tab_gradient_round1)
                    binding.btnGetBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_101))
                    binding.btnGetBundle.backgroundTintList =  ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.bundle_color_disabled)

                    binding.btnBuyBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_101))
                    binding.btnBuyBundle.backgroundTintList =  ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.bundle_color_disabled)
                }

                binding.lottieElite.setVisible()
                setupTabSelection()
                binding.tabContent1.setGone()
                binding.tabContent2.setGone()
                binding.tabContent3.setVisible()
                binding.tabLayout.setVisible()

                // New users see the offer animation and get "bundle_3_offer" at "225". Others get
                // the elite animation and "bundle_3" at "299". Both types start with "bundle_3",
                // so btnGetBundle opens the coupon sheet either way.
                if (AppData.isNewUser) {
                    binding.lottieOffer.setVisible()
                    binding.lottieOffer.playAnimation()
                    binding.btnGetBundle.text  = "Get Amoura Elite for ₹225"
                    binding.btnBuyBundle.text  = getText(R.string.current_quiz_bundle)
                    bundleType = "bundle_3_offer"
                    bundlePrice = "225"
                    binding.tvDescription1.text = getString(R.string.active_till)
                    binding.tvDescription2.text = getString(R.string.plan_ends_in)
                } else {
                    binding.lottieOffer.setGone()
                    binding.lottieOffer.cancelAnimation()
                    binding.lottieElite.playAnimation()
                    binding.btnGetBundle.text  = "Get Amoura Elite for ₹299"
                    binding.btnBuyBundle.text  = "Get Amoura Elite for ₹299"
                    bundleType = "bundle_3"
                    bundlePrice = "299"
                }

                if(AppData.isAspireEnabled) {
                    binding.tab3.setBackgroundResource(R.drawable.tab_gradient_round)
                    binding.aspireBackground.setBackgroundResource(R.drawable.tab_gradient_round)
                }
                else{
                    binding.tab3.setBackgroundResource(R.drawable.tab_gradient_round1)
                    binding.aspireBackground.setBackgroundResource(R.drawable.tab_gradient_round1)
                }

                binding.tab1.background = null
                binding.tab2.background = null
                // Invisible, not gone, so the badge keeps its space in the layout.
                binding.tvBadge.setInvisible()
            }
        }
    }

    /**
     * Splits on newlines and rejoins lines with "\n\n". Within a line it splits on "•" and puts a
     * centred bullet_icon image on a single space before every part after the first. Example: "•
     * A\n• B" gives lines "• A" and "• B"; "• A" splits to "" and " A", so the result is icon, "
     * A", blank line, icon, " B". If the drawable is missing, the space and icon are left out.
     */
    private fun createBulletText(text: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()

        val lines = text.split("\n")
        for ((index, line) in lines.withIndex()) {
            if (index > 0) {
                spannableStringBuilder.append("\n\n")
            }

            val parts =line.split("•")

            for ((i, part) in parts.withIndex()) {
                if (i > 0) {
                    val bulletDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.bullet_icon)
                    // An ImageSpan needs bounds on its drawable to measure it; the intrinsic size
                    // is used.
                    bulletDrawable?.setBounds(0, 0, bulletDrawable.intrinsicWidth, bulletDrawable.intrinsicHeight)
                    val imageSpan = bulletDrawable?.let { ImageSpan(it, DynamicDrawableSpan.ALIGN_CENTER) }


                    imageSpan?.let {
                        spannableStringBuilder.append(" ")
                        // The span covers only the space just appended. SPAN_EXCLUSIVE_EXCLUSIVE
                        // keeps text appended later out of the span.
                        spannableStringBuilder.setSpan(it, spannableStringBuilder.length - 1, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                spannableStringBuilder.append(part)
            }
        }

        return spannableStringBuilder
    }

    /**
     * Observes countLiveData only to log the tab id. Each tab gets a click listener built from
     * this fragment and an index.
     */
    private fun setupTabSelection() {

        // The observer names this fragment, so each fragment's view gets an observer of its own
        // (a lambda capturing nothing is one shared object, which LiveData refuses for a second owner).
        bundleViewModel.countLiveData.observe(viewLifecycleOwner) { tabId ->
            Timber.d("tab_id $tabId ${this@BundleFragment.id}")

        }

        binding.tab1.setOnClickListener(
            ViewActionClickListener(
                this, 0
            )
        )

        binding.tab2.setOnClickListener(
            ProfileClickListener(
                this, 1
            )
        )

        binding.tab3.setOnClickListener(
            ProfileActionClickListener(
                this, 0
            )
        )


    }

    /**
     * The bundle argument chooses the button colours. Visibility then follows the first true flag
     * among hasAdmire, hasAdore and hasAspire, whatever the argument. With all flags false,
     * visibility is left unchanged. The end-date text is written for every argument, including
     * unknown ones.
     */
    fun updateBundleState(bundle: String) {
        when (bundle) {
            "adore" -> {
                binding.btnGetBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnGetBundle.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.bundle_color_1
                )
                binding.btnBuyBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnBuyBundle.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.bundle_color_1
                )

                // Admire is owned while the adore tier is being styled, so the buy button stays
                // visible with the getElitePremium label.
                if (hasAdmire) {
                    binding.btnGetBundle.setGone()
                    binding.btnActiveTill.setGone()
                    binding.btnBuyBundle.setVisible()
                    binding.tabLayout.setGone()
                    binding.tabContent.setVisible()
                    binding.btnBuyBundle.text  = resources.getString(R.string.getElitePremium)
                } else if(hasAdore) {
                    binding.btnGetBundle.setGone()
                    binding.btnActiveTill.setVisible()
                    binding.btnBuyBundle.setGone()
                    binding.tabLayout.setGone()
                    binding.tabContent.setVisible()
                } else if(hasAspire) {
                    binding.btnGetBundle.setGone()
                    binding.btnActiveTill.setGone()
                    binding.btnBuyBundle.setGone()
                    binding.tvBadge.setInvisible()
                    binding.tabLayout.setVisible()
                    binding.tabContent.setGone()
                }
            }


            "aspire" -> {
                // Same colour rule as applyBundleStyle's aspire branch.
                val bundle_1_background = AppData.isAspireEnabled
                if (bundle_1_background) {
                    binding.aspireBackground.setBackgroundResource(R.drawable.tab_gradient_round)
                    binding.btnGetBundle.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.bundle_color_2)
                    binding.btnGetBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    binding.btnBuyBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    binding.btnBuyBundle.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.bundle_color_2)
                }
                else{
                    binding.aspireBackground.setBackgroundResource(R.drawable.tab_gradient_round1)
                    binding.btnGetBundle.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.bundle_color_disabled)
                    binding.btnGetBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_101))
                    binding.btnBuyBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_101))
                    binding.btnBuyBundle.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.bundle_color_disabled)
                }


                // Owning admire or adore leaves the buy button visible and active-till hidden.
                // Only when aspire alone is owned does active-till show, with the tab layout
                // visible again.
                if (hasAdmire) {
                    binding.btnGetBundle.setGone()
                    binding.btnActiveTill.setGone()
                    binding.btnBuyBundle.setVisible()
                    binding.tabLayout.setGone()
                    binding.tabContent.setVisible()
                } else if(hasAdore) {
                    binding.btnGetBundle.setGone()
                    binding.btnActiveTill.setGone()
                    binding.btnBuyBundle.setVisible()
                    binding.tabLayout.setGone()
                    binding.tabContent.setVisible()
                } else if(hasAspire) {
                    binding.btnGetBundle.setGone()
                    binding.btnActiveTill.setVisible()
                    binding.btnBuyBundle.setGone()
                    binding.tvBadge.setInvisible()
                    binding.tabLayout.setVisible()
                    binding.tabContent.setGone()
                }
            }

            "admire" -> {
                binding.btnGetBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnGetBundle.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.bundle_color_1
                )
                binding.btnBuyBundle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnBuyBundle.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.bundle_color_1
                )

                // When admire itself is owned, active-till replaces both buttons.
                if (hasAdmire) {
                    binding.btnGetBundle.setGone()
                    binding.btnActiveTill.setVisible()
                    binding.tabLayout.setGone()
                    binding.tabContent.setVisible()
                    binding.btnBuyBundle.setGone()
                } else if(hasAdore) {
                    binding.btnGetBundle.setGone()
                    binding.btnActiveTill.setGone()
                    binding.btnBuyBundle.setGone()
                    binding.tabLayout.setGone()
                    binding.tabContent.setVisible()
                } else if(hasAspire) {
                    binding.btnGetBundle.setGone()
                    binding.btnActiveTill.setGone()
                    binding.btnBuyBundle.setGone()
                    binding.tvBadge.setInvisible()
                    binding.tabLayout.setVisible()
                    binding.tabContent.setGone()
                }
            }
        }

        // Expects text with a day name, month, day, year and time, then "GMT" with a numeric
        // offset and a zone name in parentheses. It is rewritten as day, short month name and
        // year.
        val date = run {
            var formattedDate: String? = "Invalid Date"
            if (bundleEndTime.isNotBlank()) {
                try {
                    // Locale.ENGLISH lets English day and month names parse whatever the device
                    // language is.
                    val inputFormat = SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (zzzz)", Locale.ENGLISH)
                    val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    val dateObj = inputFormat.parse(bundleEndTime)
                    // A parse failure throws ParseException, which is caught below, so
                    // formattedDate keeps its placeholder.
                    formattedDate = dateObj?.let { outputFormat.format(it) }
                } catch (e: ParseException) {
                    // an unparseable end time falls back to the placeholder text
                }
            }
            // Also covers the case where the let produced null.
            formattedDate ?: "Invalid Date"
        }

        // Written even when btnActiveTill is hidden, so the date is ready if a later state shows
        // it.
        binding.btnActiveTill.text = requireContext().getString(R.string.bundle_end_content_new, date)

    }
}
