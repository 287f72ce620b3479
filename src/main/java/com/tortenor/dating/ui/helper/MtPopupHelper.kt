/*
 * Builds and shows the purchase pop-ups: bundle status sheets, a three-plan picker, two
 * full-screen premium dialogs with a slide carousel, an upsell sheet, image and unlock sheets, and
 * a payment-method sheet. Every show method follows the same order. It inflates a layout, looks up
 * views, fills text and visibility from an MtDataModel and AppData flags, attaches click
 * listeners, and then shows the dialog. Listeners receive this helper and Ref boxes for the
 * selected plan, price, bundle name or product id. Because the sheet and its listeners share the
 * same box, a tap on one card changes what a later purchase tap reads. startRazorpayPayment sends
 * a payment to JusPay, PhonePe or a Razorpay helper, depending on flags. Companion helpers order
 * the carousel slides and mark the page dots.
 */
package com.tortenor.dating.ui.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.model.mt.MtDataModel
import com.tortenor.dating.data.model.request.PhonePePaymentRequest
import com.tortenor.dating.data.model.response.MtSlideItem
import com.tortenor.dating.ui.GradientTextView
import com.tortenor.dating.ui.activity.ViewActionClickListener
import com.tortenor.dating.ui.adapter.MtViewPagerAdapter
import com.tortenor.dating.ui.fragment.FragmentClickHandler
import com.tortenor.dating.ui.fragment.profile.ProfileTarotClickListener
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.BlackWhiteTransformation
import com.tortenor.dating.utils.BundleTimerManager
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.PaymentTracker
import com.tortenor.dating.utils.RazorPayData
import com.tortenor.dating.utils.RazorpayHelper
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.tuyenmonkey.mkloader.MKLoader
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.jvm.internal.Ref
import app.core.EventLogger
import unnamed.ActionClickListener
import unnamed.WindowHelper
import com.tortenor.dating.data.remote.ServerUrls

/**
 * context supplies resources, colours and Glide requests. activity's layoutInflater inflates most
 * sheets, while showProfileImagesSheet uses fragment's inflater. uid is sent as the payer id in
 * startRazorpayPayment. showPaymentSheet declares its own uid, context and fragment parameters,
 * which shadow these properties inside that method only.
 */
class MtPopupHelper(
    val uid: String,
    val context: Context,
    val fragment: Fragment,
    val activity: Activity
) {


    /**
     * Opens a bottom sheet naming the bundle the user already holds. The first true flag wins in
     * the order hasBundle1, hasBundle2, hasBundle3. For example, hasBundle1 and hasBundle3 both
     * true give "Lite" and an "Upgrade" button. With no flag set, the header, title and button
     * keep their layout text and the bottom container is hidden. dialog is the caller's dialog and
     * is only handed to the listeners; dialog1 is the sheet built here.
     */
    @SuppressLint("SetTextI18n")
    fun showBundleStatusSheet(mtDataModel: MtDataModel, phonePeViewModel: PhonePeViewModel, dialog: Dialog) {
        val dialog1 = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
        // Inflating with a null root is why the sheet view gets its parent only through
        // setContentView below.
        val sheetView = activity.layoutInflater.inflate(R.layout.sheet_bundle, null)
        dialog1.setContentView(sheetView)
        Analytics().logEvent("mt_ui_${mtDataModel.mtType}")
        // setContentView places the view inside the bottom-sheet container.
        // BottomSheetBehavior.from needs that container, not the inflated view, and throws if the
        // view it gets carries no bottom-sheet behaviour.
        val parent = sheetView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        // PEEK_HEIGHT_AUTO lets the behaviour compute the collapsed height itself rather than
        // using a fixed pixel value.
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        val vip = dialog1.findViewById<AppCompatButton>(R.id.cardBtn)
        val premTitle = dialog1.findViewById<TextView>(R.id.premium_title)
        val upgradeBtn = dialog1.findViewById<AppCompatButton>(R.id.upgradeBtn)
        val bg = dialog1.findViewById<FrameLayout>(R.id.bg)
        val bottomBg = dialog1.findViewById<LinearLayout>(R.id.bottom_toggle_container)
        val headerBundleTv = dialog1.findViewById<GradientTextViewRed>(R.id.heading)
        // Branch order sets the priority: Lite is checked before Plus, and Plus before Elite. Only
        // Elite changes the button text to "Explore".
        if (mtDataModel.hasBundle1 || mtDataModel.hasBundle2 || mtDataModel.hasBundle3) {
            if (mtDataModel.hasBundle1) {
                headerBundleTv?.text = "You’re active on Lite"
                premTitle?.setText(R.string.tortenor_lite)
                upgradeBtn?.text = "Upgrade"
            } else if (mtDataModel.hasBundle2) {
                headerBundleTv?.text = "You’re active on Plus"
                premTitle?.setText(R.string.tortenor_plus)
                upgradeBtn?.text = "Upgrade"
            } else if (mtDataModel.hasBundle3) {
                headerBundleTv?.text = "You’re active on Elite"
                premTitle?.setText(R.string.tortenor_elite)
                upgradeBtn?.text = "Explore"
            }
        }
        // The layout must contain bottom_toggle_container, because `!!` throws a
        // NullPointerException when findViewById returns null.
        if (mtDataModel.hasBundle1 || mtDataModel.hasBundle2 || mtDataModel.hasBundle3) {
            bottomBg!!.setVisible()
        } else {
            bottomBg!!.setGone()
        }
        // The upgrade listener gets the caller's dialog, not this sheet, together with this helper
        // and the PhonePe view model.
        upgradeBtn?.setOnClickListener(
            MtBundleCheckDialogListener(dialog, mtDataModel, this, phonePeViewModel)
        )

      // The background tap handler gets the sheet and the code 8. The code is passed through
      // unchanged.
      bg?.setOnClickListener(FragmentClickHandler(dialog1,8))
        // The card button listener gets both dialogs, so it can act on the caller's dialog and on
        // this sheet.
        vip?.setOnClickListener(NormalBoostClickListener(dialog,this,dialog1,phonePeViewModel))
        // show comes last, so every listener is attached before the user can tap.
        dialog1.show()
    }

    /**
     * Same text and visibility logic as showBundleStatusSheet, but it inflates
     * sheet_bundle_inactive. The upgrade, background (code 10) and card button taps go to
     * BundleCheckClickListener, ActionClickListener and MtRightSwipeUnlimitedListener instead. The
     * same flag priority Lite, then Plus, then Elite decides the header.
     */
    fun showBundleStatusSheetAlt(mtDataModel: MtDataModel, phonePeViewModel: PhonePeViewModel, dialog: Dialog) {
        val dialog1 = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
        val sheetView = activity.layoutInflater.inflate(R.layout.sheet_bundle_inactive, null)
        dialog1.setContentView(sheetView)
        Analytics().logEvent("mt_ui_${mtDataModel.mtType}")
        val parent = sheetView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        val vip = dialog1.findViewById<AppCompatButton>(R.id.cardBtn)
        val premTitle = dialog1.findViewById<TextView>(R.id.premium_title)
        val upgradeBtn = dialog1.findViewById<AppCompatButton>(R.id.upgradeBtn)
        val bg = dialog1.findViewById<FrameLayout>(R.id.bg)
        val bottomBg = dialog1.findViewById<LinearLayout>(R.id.bottom_toggle_container)
        val headerBundleTv = dialog1.findViewById<GradientTextViewRed>(R.id.heading)
        if (mtDataModel.hasBundle1 || mtDataModel.hasBundle2 || mtDataModel.hasBundle3) {
            if (mtDataModel.hasBundle1) {
                headerBundleTv?.text = "You’re active on Lite"
                premTitle?.setText(R.string.tortenor_lite)
                upgradeBtn?.text = "Upgrade"
            } else if (mtDataModel.hasBundle2) {
                headerBundleTv?.text = "You’re active on Plus"
                premTitle?.setText(R.string.tortenor_plus)
                upgradeBtn?.text = "Upgrade"
            } else if (mtDataModel.hasBundle3) {
                headerBundleTv?.text = "You’re active on Elite"
                premTitle?.setText(R.string.tortenor_elite)
                upgradeBtn?.text = "Explore"
            }
        }
        if (mtDataModel.hasBundle1 || mtDataModel.hasBundle2 || mtDataModel.hasBundle3) {
            // As above, `!!` makes the bottom container a required view of this layout.
            bottomBg!!.setVisible()
        } else {
            bottomBg!!.setGone()
        }
        upgradeBtn?.setOnClickListener(
            BundleCheckClickListener(dialog, mtDataModel, this, phonePeViewModel)
        )

        // ActionClickListener gets the sheet and the code 10, passed through unchanged.
        bg?.setOnClickListener(ActionClickListener(dialog1,10))
        vip?.setOnClickListener(MtRightSwipeUnlimitedListener(dialog,this,dialog1,phonePeViewModel))
        dialog1.show()
    }

    /**
     * Shows a three-plan picker whose cards are labelled 149, 199 and 299. The feature rows list
     * what the selected plan includes, with the wording picked by mtType. Plan 1 starts selected,
     * with price "149" and bundle "bundle_1", and applyPlanFeatureColors paints that state before
     * the first tap. Each plan card listener receives the same selectedPlan, screenType, views and
     * list holders. The continue button listener reads selectedPlan, planPrice and planBundle when
     * tapped, so it sees whatever the last card tap left in them.
     */
    fun showBundlePlansSheet(mtDataModel: MtDataModel, phonePeViewModel: PhonePeViewModel, dialog: Dialog) {
        val dialog1 = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
        val sheetView = activity.layoutInflater.inflate(2131558818, null)
        dialog1.setContentView(sheetView)
        Analytics().logEvent("mt_bundle_popup")
        val parent = sheetView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        // The show listener is set before show() so it runs when the sheet first appears, and it
        // gets this sheet's behaviour object.
        dialog1.setOnShowListener(BehaviorExpandOnShowListener(behavior))
        // Only the value "mt_screen_1" changes colours in applyPlanFeatureColors. Any other stored
        // value, including the "" default when the key is missing, takes the other colour
        // branches.
        val screenType = TortenorApplication.prefs.sharedPreferences.getString("mt_screen_type", "")
        // Plan number 1, 2 or 3. The value 1 here matches the initial price "149" and bundle
        // "bundle_1" set below.
        val selectedPlan = Ref.IntRef().apply { element = 1 }
        val closeBtn = dialog1.findViewById<ImageView>(2131364398)
        val titleText = dialog1.findViewById<TextView>(2131362429)
        val plan149 = dialog1.findViewById<LinearLayout>(2131362178)
        val plan199 = dialog1.findViewById<LinearLayout>(2131362197)
        val plan299 = dialog1.findViewById<LinearLayout>(2131362266)
        val planLabel149 = dialog1.findViewById<TextView>(2131362184)
        val planLabel199 = dialog1.findViewById<TextView>(2131362203)
        val planLabel299 = dialog1.findViewById<TextView>(2131362271)
        val planSubLabel199 = dialog1.findViewById<TextView>(2131362199)
        val planSubLabel299 = dialog1.findViewById<TextView>(2131362268)
        val featuresTitle = dialog1.findViewById<TextView>(2131363711)
        val featureIcon1 = dialog1.findViewById<ImageView>(2131362859)
        val featureText1 = dialog1.findViewById<TextView>(2131362405)
        val featureText2 = dialog1.findViewById<TextView>(2131362410)
        val featureText3 = dialog1.findViewById<TextView>(2131362411)
        val featureText4 = dialog1.findViewById<TextView>(2131362412)
        val featureText5 = dialog1.findViewById<TextView>(2131362413)
        val featureText6 = dialog1.findViewById<TextView>(2131362414)
        val featureText7 = dialog1.findViewById<TextView>(2131362415)
        val featureIcon2 = dialog1.findViewById<ImageView>(2131362416)
        val featureIcon3 = dialog1.findViewById<ImageView>(2131362417)
        val featureIcon4 = dialog1.findViewById<ImageView>(2131362418)
        val featureIcon5 = dialog1.findViewById<ImageView>(2131362419)
        val featureIcon6 = dialog1.findViewById<ImageView>(2131362420)
        val featureIcon7 = dialog1.findViewById<ImageView>(2131362421)
        val cardBtn = dialog1.findViewById<AppCompatButton>(R.id.cardBtn)
        // planPrice and planBundle are Ref boxes rather than plain vals. Listeners built now keep
        // the box, so later writes by other listeners are visible to them at tap time.
        val planPrice = Ref.ObjectRef<String>().apply { element = "149" }
        val planBundle = Ref.ObjectRef<String>().apply { element = "bundle_1" }
        // The continue button receives the caller's dialog, the three selection boxes, this
        // helper, the sheet and the view model.
        cardBtn?.setOnClickListener(
            MtBundleSelectListener(dialog, selectedPlan, planPrice, planBundle, this, dialog1, phonePeViewModel)
        )
        // The close icon dismiss listener gets the sheet and the code 7.
        closeBtn?.setOnClickListener(DismissClickListener(dialog1, 7))
        // The three lists start empty and only a matching mtType below fills them.
        // applyPlanFeatureColors clears any feature row that its list has no entry for.
        val variant1Texts = Ref.ObjectRef<List<String>>().apply { element = emptyList() }
        val variant2Texts = Ref.ObjectRef<List<String>>().apply { element = emptyList() }
        val variant3Texts = Ref.ObjectRef<List<String>>().apply { element = emptyList() }
        // The when has no else branch. An mtType not listed, such as "rewind" or "tunes", leaves
        // all three lists empty and the title at its layout text, so every feature row is blank on
        // each plan.
        when (mtDataModel.mtType) {
            "selective" -> {
                // Seven entries, so with plan 1 selected all seven rows are filled. The other two
                // variants have six entries, which leaves the seventh row blank.
                variant1Texts.element = listOf("See your views", "All Likes Unlocked", "Daily 30 Likes",
                    "Daily 3 Superlikes", "Daily 2 Love Quotes", "Daily 10 Rewinds", "1 Weekly Boost")
                variant2Texts.element = listOf("See your views", "All Likes Unlock ", "Daily 50 Likes",
                    "Daily 5 Superlikes", "Daily 5 Love Quotes", "1 Weekly Boost")
                variant3Texts.element = listOf("See your views", "All Likes Unlock", "Daily 100 Likes",
                    "Daily 10 Superlikes", "Daily 10 Love Quotes", "2 Weekly Boost")
                // titleText is set by a numeric string resource id. Pairs of types share an id,
                // here "selective" and "selective_2".
                titleText?.setText(2132017986)
            }
            "love_quote_2" -> {
                // "love_quote_2" and "love_quote" hold identical lists and the same title, so
                // either type renders the same sheet.
                variant1Texts.element = listOf("Daily 2 Love Quotes", "All Likes Unlocked", "Daily 30 Likes",
                    "Daily 3 Superlikes", "1 Weekly Boost", "See your views")
                variant2Texts.element = listOf("Daily 5 Love Quotes", "All Likes Unlocked", "Daily 50 Likes ",
                    "Daily 5 Superlikes", "1 Weekly Boost", "See your views")
                variant3Texts.element = listOf("Daily 10 Love Quotes", "All Likes Unlocked", "Daily 100 Likes",
                    "Daily 10 Superlikes", "2 Weekly Boost", "See your views")
                titleText?.setText(2132017989)
            }
            "superlike_2" -> {
                // Variant 1 here has only four entries. With plan 1 selected, rows five to seven
                // are blanked.
                variant1Texts.element = listOf("Daily 2 Superlikes", "Daily 30 Likes", "Daily 1 Love Quotes",
                    "1 Weekly Boost")
                variant2Texts.element = listOf("Daily 3 Superlikes", "All Likes Unlock ", "Daily 50 Likes",
                    "Daily 2 Love Quotes", "1 Weekly Boost", "See your views")
                variant3Texts.element = listOf("Daily 5 Superlikes", "All Likes Unlock", "Daily 100 Likes",
                    "Daily 3 Love Quotes", "2 Weekly Boost", "See your views")
                titleText?.setText(2132018009)
            }
            "love_quote" -> {
                variant1Texts.element = listOf("Daily 2 Love Quotes", "All Likes Unlocked", "Daily 30 Likes",
                    "Daily 3 Superlikes", "1 Weekly Boost", "See your views")
                variant2Texts.element = listOf("Daily 5 Love Quotes", "All Likes Unlocked", "Daily 50 Likes ",
                    "Daily 5 Superlikes", "1 Weekly Boost", "See your views")
                variant3Texts.element = listOf("Daily 10 Love Quotes", "All Likes Unlocked", "Daily 100 Likes",
                    "Daily 10 Superlikes", "2 Weekly Boost", "See your views")
                titleText?.setText(2132017989)
            }
            "unlock_like" -> {
                // Variant 2 for "unlock_like" has seven entries. It is the only list for this type
                // that fills every row.
                variant1Texts.element = listOf("All Likes Unlocked", "Daily 30 Likes", "Daily 2 Superlikes",
                    "Daily 1 Love Quotes", "1 Weekly Boost")
                variant2Texts.element = listOf("All Likes Unlocked", "Daily 50 Likes", "Daily 3 Superlikes",
                    "Daily 2 Love Quotes", "1 Weekly Boost", "Daily 20 Rewinds", "See your views")
                variant3Texts.element = listOf("All Likes Unlocked", "Daily 100 Likes", "Daily 3 Superlikes",
                    "Daily 3 Love Quotes", "2 Weekly Boost", "See your views")
                titleText?.setText(2132018011)
            }
            "right_swipe_1" -> {
                // Four, six and six entries. Switching from plan 1 to plan 2 fills two more rows.
                variant1Texts.element = listOf("Daily 30 Likes", "Daily 3 Superlikes", "Daily 2 Love Quotes",
                    "1 Weekly Boost")
                variant2Texts.element = listOf("Daily 50 Likes", "All Likes Unlock ", "Daily 5 Superlikes",
                    "Daily 5 Love Quotes", "1 Weekly Boost", "See your views")
                variant3Texts.element = listOf("Daily 100 Likes", "All Likes Unlock", "Daily 10 Superlikes",
                    "Daily 10 Love Quotes", "2 Weekly Boost", "See your views")
                titleText?.setText(2132017997)
            }
            "superlike" -> {
                variant1Texts.element = listOf("Daily 2 Superlikes", "All Likes Unlock", "Daily 30 Likes",
                    "Daily 1 Love Quotes", "1 Weekly Boost")
                variant2Texts.element = listOf("Daily 3 Superlikes", "All Likes Unlock ", "Daily 50 Likes",
                    "Daily 2 Love Quotes", "1 Weekly Boost", "See your views")
                variant3Texts.element = listOf("Daily 5 Superlikes", "All Likes Unlock", "Daily 100 Likes",
                    "Daily 3 Love Quotes", "2 Weekly Boost", "See your views")
                titleText?.setText(2132018009)
            }
            "right_swipe" -> {
                variant1Texts.element = listOf("Daily 30 Likes", "Daily 2 Superlikes", "Daily 1 Love Quotes",
                    "1 Weekly Boost")
                variant2Texts.element = listOf("Daily 50 Likes", "All Likes Unlock ", "Daily 5 Superlikes",
                    "Daily 5 Love Quotes", "1 Weekly Boost", "See your views")
                variant3Texts.element = listOf("Daily 100 Likes", "All Likes Unlock", "Daily 5 Superlikes",
                    "Daily 3 Love Quotes", "2 Weekly Boost", "See your views")
                titleText?.setText(2132017997)
            }
            "boost" -> {
                // For the boost types, the boost line comes first, so it lands in the first row,
                // which is the row applyPlanFeatureColors colours on its own.
                variant1Texts.element = listOf("1 Weekly Boost", "Daily 30 Likes", "Daily 2 Superlikes",
                    "Daily 1 Love Quotes", "See your views")
                variant2Texts.element = listOf("1 Weekly Boost", "All Likes Unlock ", "Daily 50 Likes",
                    "Daily 3 Superlikes", "Daily 2 Love Quotes", "See your views")
                variant3Texts.element = listOf("2 Weekly Boost", "All Likes Unlock", "Daily 100 Likes",
                    "Daily 3 Superlikes", "Daily 3 Love Quotes", "See your views")
                titleText?.setText(2132018014)
            }
            "selective_2" -> {
                variant1Texts.element = listOf("See your views", "All Likes Unlock", "Daily 30 Likes",
                    "Daily 3 Superlikes", "Daily 2 Love Quotes", "1 Weekly Boost")
                variant2Texts.element = listOf("See your views", "All Likes Unlock ", "Daily 50 Likes",
                    "Daily 5 Superlikes", "Daily 5 Love Quotes", "Daily 20 Rewinds", "1 Weekly Boost")
                variant3Texts.element = listOf("See your views", "All Likes Unlock", "Daily 100 Likes",
                    "Daily 10 Superlikes", "Daily 10 Love Quotes", "2 Weekly Boost")
                titleText?.setText(2132017986)
            }
            "unlock_like_2" -> {
                // Unlike "unlock_like", variant 1 of "unlock_like_2" omits "All Likes Unlocked"
                // and starts with the likes count.
                variant1Texts.element = listOf("Daily 30 Likes", "Daily 2 Superlikes", "Daily 1 Love Quotes",
                    "1 Weekly Boost")
                variant2Texts.element = listOf("All Likes Unlocked", "Daily 50 Likes", "Daily 3 Superlikes",
                    "Daily 2 Love Quotes", "1 Weekly Boost", "See your views")
                variant3Texts.element = listOf("All Likes Unlocked", "Daily 100 Likes", "Daily 5 Superlikes",
                    "Daily 3 Love Quotes", "2 Weekly Boost", "See your views")
                titleText?.setText(2132018011)
            }
            "flash_boost" -> {
                // "flash_boost" has no case in the premium dialogs' action-button switch. Here it
                // shares the boost title id.
                variant1Texts.element = listOf("1 Weekly Boost", "Daily 30 Likes", "Daily 2 Superlikes",
                    "Daily 1 Love Quotes", "See your views")
                variant2Texts.element = listOf("1 Weekly Boost", "All Likes Unlock ", "Daily 100 Likes",
                    "Daily 5 Superlikes", "Daily 5 Love Quotes", "Daily 20 Rewinds", "See your views")
                variant3Texts.element = listOf("2 Weekly Boost", "All Likes Unlock", "Daily 100 Likes",
                    "Daily 5 Superlikes", "Daily 3 Love Quotes", "See your views")
                titleText?.setText(2132018014)
            }
        }
        // Text rows and icons are matched by index: text row i and icon i describe the same
        // feature. applyPlanFeatureColors reads imageViews[i] for every text index, so both lists
        // must stay the same length, seven here.
        val featureTexts = listOf(featureText1, featureText2, featureText3, featureText4, featureText5, featureText6, featureText7)
        val featureIcons = listOf(featureIcon1, featureIcon2, featureIcon3, featureIcon4, featureIcon5, featureIcon6, featureIcon7)
        // The first paint uses selectedPlan.element, which is 1. plan149!! and plan199!! throw if
        // those cards are missing; after these checks the compiler treats both as non-null below.
        // plan299 may be null and is passed as such. The lists are passed by value here, while the
        // card listeners below get the boxes.
        applyPlanFeatureColors(
            selectedPlan.element, screenType, plan149!!, plan199!!, plan299,
            planLabel149, planLabel199, planLabel299, planSubLabel199, planSubLabel299, featuresTitle, cardBtn,
            featureTexts, featureIcons, variant1Texts.element, variant2Texts.element, variant3Texts.element
        )
        // Each card listener gets the Ref boxes themselves, not their current contents. A later
        // rebuild of the lists would therefore reach the listeners as well.
        plan149.setOnClickListener(
            MtTypeOneClickListener(
                selectedPlan, this, screenType, plan149, plan199, plan299, planLabel149, planLabel199, planLabel299,
                planSubLabel199, planSubLabel299, featuresTitle, cardBtn, featureTexts, featureIcons,
                variant1Texts, variant2Texts, variant3Texts
            )
        )
        plan199.setOnClickListener(
            MtTypeTwoClickListener(
                selectedPlan, this, screenType, plan149, plan199, plan299, planLabel149, planLabel199, planLabel299,
                planSubLabel199, planSubLabel299, featuresTitle, cardBtn, featureTexts, featureIcons,
                variant1Texts, variant2Texts, variant3Texts
            )
        )
        // plan299 is nullable, so without that card the third plan simply cannot be chosen.
        plan299?.setOnClickListener(
            MtTypeThreeClickListener(
                selectedPlan, this, screenType, plan149, plan199, plan299, planLabel149, planLabel199, planLabel299,
                planSubLabel199, planSubLabel299, featuresTitle, cardBtn, featureTexts, featureIcons,
                variant1Texts, variant2Texts, variant3Texts
            )
        )
        // The sheet is shown only after the initial paint, so it never appears unstyled.
        dialog1.show()
    }

    /**
     * Builds the full-screen premium dialog. It has a slide carousel with page dots, three plan
     * cards (lite, plus, premium), a purchase button and an "ONLY buy" button for the single item
     * named by mtType. Price texts and animations come from AppData.reducedPricing, and the
     * discount banner depends on the two bundle-discount flags. If the user already holds a
     * bundle, the upsell sheet opens instead and receives this dialog, which is not shown here.
     * Otherwise this dialog is shown.
     */
    @SuppressLint("SetTextI18n")
    fun showPremiumDialog(mtTypeData: MtDataModel, phonePeViewModel: PhonePeViewModel) {
        val dialog = Dialog(context, R.style.BottomDialogTheme)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val windowParams = window?.attributes
        windowParams?.windowAnimations = R.style.BottomDialogTheme

        // Content must be set before the findViewById calls below. Until then the dialog has no
        // views to find and each lookup returns null.
        dialog.setContentView(R.layout.dialog_premium)

        val mtTypeViewPager = dialog.findViewById<ViewPager2>(R.id.banner_like_pager)
        val tabLayout = dialog.findViewById<TabLayout>(R.id.tabLayout)
        val lite = dialog.findViewById<ConstraintLayout>(R.id.lite)
        val pass = dialog.findViewById<ConstraintLayout>(R.id.plus)
        val vip = dialog.findViewById<ConstraintLayout>(R.id.premium)
        val liteMedium = dialog.findViewById<TextView>(R.id.originalPriceText2)
        val plusMedium = dialog.findViewById<TextView>(R.id.originalPriceText3)
        val eliteMedium = dialog.findViewById<TextView>(R.id.originalPriceText4)
        val coinsEarned = dialog.findViewById<LinearLayout>(R.id.ll_coins_earned)
        val cardBtn = dialog.findViewById<AppCompatButton>(R.id.cardBtn)
        val actionBtn = dialog.findViewById<AppCompatButton>(R.id.actionBtn)
        val actionHint = dialog.findViewById<TextView>(2131364275)
        val desc4 = dialog.findViewById<TextView>(R.id.desc4)
        val desc3 = dialog.findViewById<TextView>(R.id.desc3)
        val desc2 = dialog.findViewById<TextView>(R.id.desc2)
        val saleText1 = dialog.findViewById<TextView>(2131362434)
        val saleText2 = dialog.findViewById<TextView>(2131362437)
        val cls = dialog.findViewById<TextView>(R.id.cls)
        val planText1 = dialog.findViewById<TextView>(2131362205)
        val planText2 = dialog.findViewById<TextView>(2131362273)
        val topText = dialog.findViewById<GradientTextView>(R.id.topText)
        val galleryLite = dialog.findViewById<ImageView>(R.id.gallery)
        val iconImageView = dialog.findViewById<ImageView>(2131364191)
        val galleryLite1 = dialog.findViewById<ImageView>(2131362544)
        val iconImageView1 = dialog.findViewById<ImageView>(2131362545)
        val premTitle = dialog.findViewById<TextView>(2131362655)
        val lottie1 = dialog.findViewById<LottieAnimationView>(R.id.lottie_anim1)
        val lottie2 = dialog.findViewById<LottieAnimationView>(R.id.lottie_anim2)
        val bundleContainer = dialog.findViewById<ConstraintLayout>(R.id.bundleDiscountContainer)
        val bundleText = dialog.findViewById<ImageView>(R.id.bundleDiscountText)
        val timerText = dialog.findViewById<TextView>(R.id.disccountTimer)
        // A new timer manager is made for each dialog. It drives the countdown text inside the
        // discount container.
        val manager: BundleTimerManager = BundleTimerManager(context)

        // The `!!` calls make the timer text, discount container and discount image required views
        // of this layout.
        manager.startOrResumeTimer(timerText!!, bundleContainer!!, bundleText!!)
        // This listener lasts only until the lambda set further down replaces it. A Dialog keeps a
        // single dismiss listener.
        dialog.setOnDismissListener(
            BundleTimerDismissListener(manager)
        )
        // The discount banner needs both flags. Otherwise it is hidden, both sale texts get fixed
        // strings in red_med, and cls becomes invisible, which keeps its layout space, unlike
        // gone.
        if (AppData.showBundleDiscount && AppData.bundleDiscountRunning) {
            bundleContainer.setVisible()
            bundleText.setVisible()
        } else {
            bundleContainer.setGone()
            bundleText.setGone()
            saleText2.text = context.getText(R.string.price_salesoff_160)
            saleText2.setTextColor(ContextCompat.getColor(context, R.color.red_med))
            saleText1.text = context.getText(2132017299)
            saleText1.setTextColor(ContextCompat.getColor(context, R.color.red_med))
            cls!!.setInvisible()
        }

        // Runs after the banner check, so reduced pricing hides the banner even when both discount
        // flags showed it. Reduced pricing uses the amounts 225, 169 and 64 with the rip image and
        // lottie2. Otherwise the amounts are 299, 199 and 64 with the candle image and lottie1.
        if (AppData.reducedPricing) {

            topText.text = "Try Amora premium for max savings today"
            desc2.text = "Save ₹225"
            desc3.text = "Save ₹169"
            desc4.text = "Save ₹64"
            eliteMedium.text = "₹225"
            plusMedium.text = "₹169"
            bundleContainer.setGone()
            bundleText.setGone()
            galleryLite.setImageResource(R.drawable.rip)
            premTitle.text = context.resources.getText(R.string.tortenor_vip)
            // Exactly one of the two animations is visible and playing. The other branch swaps the
            // pair.
            lottie2!!.setVisible()
            lottie1!!.setGone()
            lottie2.playAnimation()
            premTitle.setVisible()
            cardBtn.text = context.resources.getText(R.string.begin_your_journey)

        } else {
            topText.text = "Try Amora premium for max savings today"
            desc2.text = "Save ₹299"
            desc3.text = "Save ₹199"
            desc4.text = "Save ₹64"
            eliteMedium.text = "₹299"
            plusMedium.text = "₹199"
            galleryLite.setImageResource(R.drawable.candle)

            premTitle!!.setVisible()
            premTitle.text = context.resources.getString(R.string.tortenor_vip)
            lottie1!!.setVisible()
            lottie2!!.setGone()
            lottie1.playAnimation()
            cardBtn.text = context.resources.getText(R.string.begin_your_love_journey)
        }
        // Checked again after the pricing block. While a bundle discount runs, all three save
        // labels are hidden, whichever pricing branch ran.
        if (AppData.showBundleDiscount && AppData.bundleDiscountRunning) {
            desc2!!.setGone()
            desc3!!.setGone()
            desc4!!.setGone()
        }

        // The event name carries the type, for example "mt_bundle_popup_boost".
        Analytics().logEvent("mt_bundle_popup_${mtTypeData.mtType}")
        // Stays empty until the adapter is created below. The card listeners and the auto-scroll
        // listener reach the adapter through this box.
        val adapterRef = Ref.ObjectRef<MtViewPagerAdapter>()
        // Starts at 3 with the bundle name "aspire". 3 is also the number applyPremiumPlanStyle
        // uses for the premium-card style. PurchaseClickListener reads both boxes at tap time.
        val isPlusSelected = Ref.IntRef().apply { element = 3 }
        val specialBundleName = Ref.ObjectRef<String>().apply { element = "aspire" }
        // Resources.getDrawable with a null theme resolves each drawable without theme attributes.
        val likesDrawable: Drawable = context.resources.getDrawable(R.drawable.superlike, null)
        val viewLikesDrawable: Drawable = context.resources.getDrawable(R.drawable.food_logo, null)
        val boostDrawable: Drawable = context.resources.getDrawable(R.drawable.ic_gold_flash, null)
        val loveQuoteDrawable: Drawable = context.resources.getDrawable(R.drawable.chat_lock, null)
        val unlockAltDrawable: Drawable = context.resources.getDrawable(2131232688, null)
        val superlikesDrawable: Drawable = context.resources.getDrawable(R.drawable.ic_tortenor_flash, null)
        val viewedMeDrawable: Drawable = context.resources.getDrawable(R.drawable.chat, null)
        val logoDrawable: Drawable = context.resources.getDrawable(2131232815, null)
        val fiiSelectDrawable: Drawable = context.resources.getDrawable(2131231532, null)
        // These six slides are the base carousel. buildMtSlides compares titles against them to
        // move or add the slide for the current type.
        val perfectSlideList = listOf(
            MtSlideItem(likesDrawable,"Likes","Get daily likes & extra benefits as a premium member"),
            MtSlideItem(fiiSelectDrawable,"View fii Select","View all fii Select Profiles & get extra benefits as a premium member"),
            MtSlideItem(viewLikesDrawable,"View Likes","View unlimited likes & extra benefits as a premium member"),
            MtSlideItem(superlikesDrawable,"Superlikes","Get daily superlikes & extra benefits as a premium member"),
            MtSlideItem(loveQuoteDrawable,"Love Quote","Get daily love quotes & extra benefits as a premium member"),
            MtSlideItem(boostDrawable,"Boost","Get weekly boost & extra benefits as a premium member"),
        )
        // Replaces the listener set earlier. This lambda therefore calls the timer dismiss
        // listener itself before MtBounceDismissListener, so the timer work still happens on
        // dismiss.
        dialog.setOnDismissListener {
            BundleTimerDismissListener(manager).onDismiss(it)
            MtBounceDismissListener(mtTypeData).onDismiss(it)
        }
        // Filled by the mtType switch further down. It stays "" for a type the switch does not
        // list.
        val benefitType = Ref.ObjectRef<String>().apply { element = "" }
        // Seeded from price2Int as text, for example 199 becomes "199". The purchase listener gets
        // this box.
        val price = Ref.ObjectRef<String>().apply { element = mtTypeData.price2Int.toString() }
        cardBtn.setOnClickListener(
            PurchaseClickListener(dialog,specialBundleName,this,isPlusSelected,price,benefitType,phonePeViewModel)
        )
        actionBtn.setOnClickListener(
            MtDialogClickListener(dialog, mtTypeData, this, phonePeViewModel)
        )
        // The adapter starts empty and is attached before it is filled. updateSlides then supplies
        // the real list.
        val mtTypeSlideAdapter = MtViewPagerAdapter(emptyList())
        adapterRef.element = mtTypeSlideAdapter
        mtTypeViewPager.adapter = mtTypeSlideAdapter
        // Arguments bind by position. likesDrawable becomes the right_swipe slide icon,
        // superlikesDrawable the superlike icon, boostDrawable the boost icon, loveQuoteDrawable
        // the love_quote icon, viewedMeDrawable the selective icon, and viewLikesDrawable the
        // unlock_like icon. For "selective" no plan slide has the title "Viewed me", so the result
        // has seven slides with that one last.
        val slideList = buildMtSlides(
            mtTypeData,
            likesDrawable,
            superlikesDrawable,
            boostDrawable,
            unlockAltDrawable,
            loveQuoteDrawable,
            viewedMeDrawable,
            viewLikesDrawable,
            logoDrawable,
            perfectSlideList
        )

        adapterRef.element.updateSlides(slideList)

        // Each card listener gets the same views, the slide list and the shared boxes. Only the
        // listener class differs per card, so a tap on any card can restyle all three.
        lite.setOnClickListener(
            AdmirePurchaseClickListener(
                galleryLite,iconImageView,coinsEarned,planText1,planText2,desc4,desc3,desc2,premTitle,actionHint,cardBtn,actionBtn,lite,pass,vip,lottie2,lottie1,mtTypeData,topText,this,slideList,isPlusSelected,specialBundleName,adapterRef
            )
        )
        pass.setOnClickListener(
            AdorePurchaseClickListener(
                galleryLite,iconImageView,coinsEarned,planText1,planText2,desc4,desc3,desc2,premTitle,actionHint,cardBtn,actionBtn,lite,pass,vip,lottie2,lottie1,mtTypeData,topText,this,slideList,isPlusSelected,specialBundleName,adapterRef
            )
        )

        vip.setOnClickListener(
            MtPurchaseClickListener(
                galleryLite,iconImageView,coinsEarned,planText1,planText2,desc4,desc3,desc2,premTitle,actionHint,cardBtn,actionBtn,lite,pass,vip,lottie2,lottie1,mtTypeData,topText,this,slideList,isPlusSelected,specialBundleName,adapterRef
            )
        )
        // One dot per entry of slideList, the slides actually shown.
        val pageCount = slideList.size
        // addDots only appends views and never clears the container, so it must run once for each
        // newly inflated dialog. `!!` makes the container required.
        addDots(pageCount, coinsEarned!!)
        // Dot 0 is marked to match the pager's first page before any scroll callback fires.
        setSelectedDot(0, coinsEarned)
        // An empty box the auto-scroll listener can use to keep its pending Runnable between page
        // changes.
        val runnableRef = Ref.ObjectRef<Runnable?>()
        mtTypeViewPager.registerOnPageChangeCallback(
            AutoScrollPageListener(this, coinsEarned, runnableRef, mtTypeViewPager, adapterRef.element)
        )
        // Maps the trigger type to the single item the "ONLY" button sells, for example "boost" to
        // "normal_boost". A type without a case, such as "flash_boost", leaves benefitType "" and
        // the layout's button text.
        when (mtTypeData.mtType) {
            "selective" -> {
                benefitType.element = "selective_2"
                actionBtn.text = "ONLY buy viewed profiles"
            }

            "love_quote" -> {
                benefitType.element = "love_quote_2"
                actionBtn.text = "ONLY buy Love Quotes"
            }

            "rewind" -> {
                benefitType.element = "rewind_2"
                actionBtn.text = "ONLY buy Rewinds"
            }

            "unlock_like" -> {
                benefitType.element = "unlock_like_2"
                actionBtn.text = "ONLY view Likes"
            }

            "superlike" -> {
                benefitType.element = "superlike_2"
                actionBtn.text = "ONLY buy Superlikes"
            }

            "right_swipe" -> {
                benefitType.element = "right_swipe_2"
                actionBtn.text = "ONLY buy Likes"
            }

            "boost" -> {
                benefitType.element = "normal_boost"
                actionBtn.text = "ONLY buy Boost"
            }

            "tunes" -> {
                benefitType.element = "tunes_2"
                actionBtn.text = "ONLY send your tunes"
            }
        }
        // hasBundle3 counts only while AppData.eliteUpsellEnabled is on. With only hasBundle3 set
        // and that flag off, this dialog is shown directly. In the upsell case, this dialog is
        // only passed along.
        if (mtTypeData.hasBundle1 || mtTypeData.hasBundle2 || (mtTypeData.hasBundle3 && AppData.eliteUpsellEnabled)) {
            showBundleUpsellSheet(mtTypeData,phonePeViewModel,dialog)
        } else {
            dialog.show()
        }

    }

    /**
     * Same structure as showPremiumDialog, with these differences. It uses a different layout.
     * fiiCheck equal to "fii" hides the "ONLY" button and its hint and skips the upsell sheet. The
     * discount path recolours only one sale text and hides only two save labels. Dismissal runs
     * MtTypeDismissListener. The purchase button listener also receives fiiCheck.
     */
    @SuppressLint("SetTextI18n")
    fun showFiiPremiumDialog(mtTypeData: MtDataModel, phonePeViewModel: PhonePeViewModel, fiiCheck: String) {
        val dialog = Dialog(context, R.style.BottomDialogTheme)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val windowParams = window?.attributes
        windowParams?.windowAnimations = R.style.BottomDialogTheme

        dialog.setContentView(R.layout.dialog_premium_new_new)

        val mtTypeViewPager = dialog.findViewById<ViewPager2>(R.id.banner_like_pager)
        val tabLayout = dialog.findViewById<TabLayout>(R.id.tabLayout)
        val lite = dialog.findViewById<ConstraintLayout>(R.id.lite)
        val pass = dialog.findViewById<ConstraintLayout>(R.id.plus)
        val vip = dialog.findViewById<ConstraintLayout>(R.id.premium)
        val liteMedium = dialog.findViewById<TextView>(R.id.originalPriceText2)
        val plusMedium = dialog.findViewById<TextView>(R.id.originalPriceText3)
        val eliteMedium = dialog.findViewById<TextView>(R.id.originalPriceText4)
        val coinsEarned = dialog.findViewById<LinearLayout>(R.id.ll_coins_earned)
        val cardBtn = dialog.findViewById<AppCompatButton>(R.id.cardBtn)
        val actionBtn = dialog.findViewById<AppCompatButton>(R.id.actionBtn)
        val actionHint = dialog.findViewById<TextView>(2131364275)
        val desc4 = dialog.findViewById<TextView>(R.id.desc4)
        val desc3 = dialog.findViewById<TextView>(R.id.desc3)
        val desc2 = dialog.findViewById<TextView>(R.id.desc2)
        val cls = dialog.findViewById<TextView>(R.id.cls)
        val saleText2 = dialog.findViewById<TextView>(2131362437)
        val planText1 = dialog.findViewById<TextView>(2131362205)
        val planText2 = dialog.findViewById<TextView>(2131362273)
        val topText = dialog.findViewById<GradientTextView>(R.id.topText)
        val galleryLite = dialog.findViewById<ImageView>(R.id.gallery)
        val iconImageView = dialog.findViewById<ImageView>(2131364191)
        val galleryLite1 = dialog.findViewById<ImageView>(2131362544)
        val iconImageView1 = dialog.findViewById<ImageView>(2131362545)
        val premTitle = dialog.findViewById<TextView>(2131362655)
        val lottie1 = dialog.findViewById<LottieAnimationView>(R.id.lottie_anim1)
        val lottie2 = dialog.findViewById<LottieAnimationView>(R.id.lottie_anim2)
        val bundleContainer = dialog.findViewById<ConstraintLayout>(R.id.bundleDiscountContainer)
        val bundleText = dialog.findViewById<ImageView>(R.id.bundleDiscountText)
        val timerText = dialog.findViewById<TextView>(R.id.disccountTimer)
        val manager: BundleTimerManager = BundleTimerManager(context)

        manager.startOrResumeTimer(timerText!!, bundleContainer!!, bundleText!!)
        dialog.setOnDismissListener(
            BundleTimerDismissListener(manager)
        )
        if (AppData.showBundleDiscount && AppData.bundleDiscountRunning) {
            bundleContainer.setVisible()
            bundleText.setVisible()
        } else {
            bundleContainer.setGone()
            bundleText.setGone()
            saleText2.text = context.getText(R.string.price_salesoff_160)
            saleText2.setTextColor(ContextCompat.getColor(context, R.color.red_med))
            cls!!.setInvisible()
        }
        // Exact string match. Any other value, including "", shows the action button and its hint.
        if (fiiCheck == "fii") {
            actionBtn!!.setGone()
            actionHint!!.setGone()
        } else {
            actionBtn!!.setVisible()
            actionHint!!.setVisible()
        }

        // The same pricing split as showPremiumDialog: 225, 169 and 64 with rip and lottie2 under
        // reduced pricing, otherwise 299, 199 and 64 with candle and lottie1.
        if (AppData.reducedPricing) {

            topText.text = "Try Amora premium for max savings today"
            eliteMedium.text = "₹225"
            plusMedium.text = "₹169"
            desc2.text = "Save ₹225"
            desc3.text = "Save ₹169"
            desc4.text = "Save ₹64"
            bundleContainer.setGone()
            bundleText.setGone()
            galleryLite.setImageResource(R.drawable.rip)
            premTitle.text = context.resources.getText(R.string.tortenor_vip)
            lottie2!!.setVisible()
            lottie1!!.setGone()
            lottie2.playAnimation()
            premTitle.setVisible()
            cardBtn.text = context.resources.getText(R.string.begin_your_journey)

        } else {
            topText.text = "Try Amora premium for max savings today"
            eliteMedium.text = "₹299"
            plusMedium.text = "₹199"
            desc2.text = "Save ₹299"
            desc3.text = "Save ₹199"
            desc4.text = "Save ₹64"
            galleryLite.setImageResource(R.drawable.candle)

            premTitle!!.setVisible()
            premTitle.text = context.resources.getString(R.string.tortenor_vip)
            lottie1!!.setVisible()
            lottie2!!.setGone()
            lottie1.playAnimation()
            cardBtn.text = context.resources.getText(R.string.begin_your_love_journey)
        }
        // Only desc2 and desc3 are hidden here, so desc4 keeps its "Save ₹64" text during a
        // running discount.
        if (AppData.showBundleDiscount && AppData.bundleDiscountRunning) {
            desc2!!.setGone()
            desc3!!.setGone()
        }

        Analytics().logEvent("mt_bundle_popup_${mtTypeData.mtType}")
        val adapterRef = Ref.ObjectRef<MtViewPagerAdapter>()
        val isPlusSelected = Ref.IntRef().apply { element = 3 }
        val specialBundleName = Ref.ObjectRef<String>().apply { element = "aspire" }
        val likesDrawable: Drawable = context.resources.getDrawable(R.drawable.superlike, null)
        val viewLikesDrawable: Drawable = context.resources.getDrawable(R.drawable.food_logo, null)
        val boostDrawable: Drawable = context.resources.getDrawable(R.drawable.ic_gold_flash, null)
        val loveQuoteDrawable: Drawable = context.resources.getDrawable(R.drawable.chat_lock, null)
        val unlockAltDrawable: Drawable = context.resources.getDrawable(2131232688, null)
        val superlikesDrawable: Drawable = context.resources.getDrawable(R.drawable.ic_tortenor_flash, null)
        val viewedMeDrawable: Drawable = context.resources.getDrawable(R.drawable.chat, null)
        val logoDrawable: Drawable = context.resources.getDrawable(2131232815, null)
        val fiiSelectDrawable: Drawable = context.resources.getDrawable(2131231532, null)
        val perfectSlideList = listOf(
            MtSlideItem(likesDrawable,"Likes","Get daily Likes & extra benefits as a premium member"),
            MtSlideItem(fiiSelectDrawable,"View fii Select","View all fii Select Profiles & get extra benefits as a premium member"),
            MtSlideItem(viewLikesDrawable,"View Likes","View unlimited likes & extra benefits as a premium member"),
            MtSlideItem(superlikesDrawable,"Superlikes","Get daily superlikes & extra benefits as a premium member"),
            MtSlideItem(loveQuoteDrawable,"Love Quote","Get daily love quotes & extra benefits as a premium member"),
            MtSlideItem(boostDrawable,"Boost","Get weekly boost & extra benefits as a premium member"),
        )
        // Replaces the timer-only listener above, so the lambda calls the timer listener itself
        // before MtTypeDismissListener.
        dialog.setOnDismissListener {
            BundleTimerDismissListener(manager).onDismiss(it)
            MtTypeDismissListener(mtTypeData).onDismiss(it)
        }
        val benefitType = Ref.ObjectRef<String>().apply { element = "" }
        val price = Ref.ObjectRef<String>().apply { element = mtTypeData.price2Int.toString() }
        // Unlike showPremiumDialog, the purchase listener also gets fiiCheck.
        cardBtn.setOnClickListener(
            MtCouponClickListener(dialog,specialBundleName,this,isPlusSelected,price,benefitType,phonePeViewModel,fiiCheck)
        )
        actionBtn.setOnClickListener(
            MtPopupClickListener(dialog, mtTypeData, this, phonePeViewModel)
        )
        val mtTypeSlideAdapter = MtViewPagerAdapter(emptyList())
        adapterRef.element = mtTypeSlideAdapter
        mtTypeViewPager.adapter = mtTypeSlideAdapter
        val slideList = buildMtSlides(
            mtTypeData,
            likesDrawable,
            superlikesDrawable,
            boostDrawable,
            unlockAltDrawable,
            loveQuoteDrawable,
            viewedMeDrawable,
            viewLikesDrawable,
            logoDrawable,
            perfectSlideList
        )

        adapterRef.element.updateSlides(slideList)

        lite.setOnClickListener(
            Purchase149ClickListener(
                galleryLite,iconImageView,coinsEarned,planText1,planText2,desc4,desc3,desc2,premTitle,actionHint,cardBtn,actionBtn,lite,pass,vip,lottie2,lottie1,mtTypeData,topText,this,slideList,isPlusSelected,specialBundleName,adapterRef
            )
        )
        pass.setOnClickListener(
            Purchase199ClickListener(
                galleryLite,iconImageView,coinsEarned,planText1,planText2,desc4,desc3,desc2,premTitle,actionHint,cardBtn,actionBtn,lite,pass,vip,lottie2,lottie1,mtTypeData,topText,this,slideList,isPlusSelected,specialBundleName,adapterRef
            )
        )

        vip.setOnClickListener(
            Purchase299ClickListener(
                galleryLite,iconImageView,coinsEarned,planText1,planText2,desc4,desc3,desc2,premTitle,actionHint,cardBtn,actionBtn,lite,pass,vip,lottie2,lottie1,mtTypeData,topText,this,slideList,isPlusSelected,specialBundleName,adapterRef
            )
        )
        val pageCount = slideList.size
        addDots(pageCount, coinsEarned!!)
        setSelectedDot(0, coinsEarned)
        val runnableRef = Ref.ObjectRef<Runnable?>()
        mtTypeViewPager.registerOnPageChangeCallback(
            AutoScrollPageListener(this, coinsEarned, runnableRef, mtTypeViewPager, adapterRef.element)
        )
        // Has no "rewind" or "tunes" case, so for those types benefitType stays "" and the action
        // text comes from the layout.
        when (mtTypeData.mtType) {
            "selective" -> {
                benefitType.element = "selective_2"
                actionBtn.text = "ONLY buy viewed me profiles"
            }

            "love_quote" -> {
                benefitType.element = "love_quote_2"
                actionBtn.text = "ONLY buy Love Quotes"
            }

            "unlock_like" -> {
                benefitType.element = "unlock_like_2"
                actionBtn.text = "ONLY View Likes"
            }

            "superlike" -> {
                benefitType.element = "superlike_2"
                actionBtn.text = "ONLY buy Superlikes"
            }

            "right_swipe" -> {
                benefitType.element = "right_swipe_2"
                actionBtn.text = "ONLY buy Likes"
            }

            "boost" -> {
                benefitType.element = "normal_boost"
                actionBtn.text = "ONLY buy Boost"
            }
        }
        // No eliteUpsellEnabled check here: any held bundle leads to the upsell sheet unless
        // fiiCheck is "fii", in which case this dialog is shown.
        if (mtTypeData.hasBundle1 || mtTypeData.hasBundle2 || mtTypeData.hasBundle3 ) {
            if (fiiCheck!="fii") {
                showBundleUpsellSheet(mtTypeData,phonePeViewModel,dialog)
            } else {
                dialog.show()
            }
        } else {
            dialog.show()
        }

    }


    /**
     * Shows up to three images in a bottom sheet and a button that starts a payment through
     * FiiPaymentClickListener with the given model. It uses fragment's inflater, unlike the other
     * sheets.
     */
    fun showProfileImagesSheet(
        image1: String,
        image2: String,
        image3: String,
        ModelType: MtDataModel,
        phonePeViewModel: PhonePeViewModel
    ) {
        val dialog = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
        val sheetView = fragment.layoutInflater.inflate(R.layout.sheet_images, null)
        dialog.setContentView(sheetView)
        val parent = sheetView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO

        val content = dialog.findViewById<ShapeableImageView>(R.id.postImage)
        val content1 = dialog.findViewById<ShapeableImageView>(R.id.postImage1)
        val content2 = dialog.findViewById<ShapeableImageView>(R.id.postImage2)
        val contentBtn = dialog.findViewById<AppCompatButton>(2131362845)

        // Each image view is checked for null separately, so a layout without one of them still
        // loads the others.
        if (content!=null) {
            Glide.with(context).load(image1).into(content)
        }
        if (content1!=null) {
            Glide.with(context).load(image2).into(content1)
        }
        if (content2!=null) {
            Glide.with(context).load(image3).into(content2)
        }
        // The second and third views are hidden only when both URLs are "". If just one of them is
        // "", both views stay visible.
        if (image2 == "" && image3 == "") {
            if (content1 != null) {
                content1.setGone()
            }
            if (content2 != null) {
                content2.setGone()
            }
        }
        // The button listener gets the model, this helper, the view model and the sheet.
        contentBtn?.setOnClickListener(
            FiiPaymentClickListener(ModelType,this,phonePeViewModel,dialog)
        )
        dialog.show()

    }

    /**
     * Shows an upsell sheet with two single-item packs (mt1/price1 and mt2/price2), a third bundle
     * card and an upgrade button for users who already hold a bundle. cardSelected and
     * selectedProductId are shared with the three card listeners and the buy button listener.
     * dialog is the caller's premium dialog and is handed to the buy listener, while dialog1 is
     * this sheet.
     */
    @SuppressLint("MissingInflatedId", "SetTextI18n", "ResourceAsColor")
    fun showBundleUpsellSheet(mtTypeData: MtDataModel, phonePeViewModel: PhonePeViewModel, dialog: Dialog) {
        val dialog1 = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
        val sheetView = activity.layoutInflater.inflate(R.layout.sheet_bundle_upsell, null)
        dialog1.setContentView(sheetView)
        Analytics().logEvent("mt_ui_${mtTypeData.mtType}")
        val parent = sheetView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        val mtTypeText = dialog1.findViewById<TextView>(R.id.tv_multiswipe)
        val mtTypeDesc = dialog1.findViewById<TextView>(R.id.desc1)
        val bundleImage = dialog1.findViewById<ImageView>(R.id.like_card)
        val bundleImage2 = dialog1.findViewById<ImageView>(R.id.imageView4)
        val priceItem1 = dialog1.findViewById<TextView>(R.id.priceText1)
        val priceItem2 = dialog1.findViewById<TextView>(R.id.priceText2)
        val priceText1 = dialog1.findViewById<TextView>(R.id.priceTile1)
        val priceText2 = dialog1.findViewById<TextView>(R.id.priceTile2)
        val cardBtn = dialog1.findViewById<AppCompatButton>(R.id.cardBtn)
        val premTitle = dialog1.findViewById<TextView>(R.id.premium_title)
        val upsellBtn = dialog1.findViewById<AppCompatButton>(R.id.upgradeBtn)
        val bundle1 = dialog1.findViewById<LinearLayout>(R.id.bundle_1)
        val bundle2 = dialog1.findViewById<LinearLayout>(R.id.bundle_2)
        val bundle3 = dialog1.findViewById<LinearLayout>(R.id.bundle_3)
        val bundleFrame = dialog1.findViewById<FrameLayout>(2131364008)
        val clCoinsEarned = dialog1.findViewById<ConstraintLayout>(R.id.cl_coins_earned)
        val bg = dialog1.findViewById<FrameLayout>(R.id.bg)
        val bottomBg = dialog1.findViewById<LinearLayout>(R.id.bottom_toggle_container)
        val headerBundleTv = dialog1.findViewById<GradientTextViewRed>(R.id.heading)
        // Card 2 is the default selection. For "unlock_like" the next branch switches it to 3.
        val cardSelected = Ref.IntRef().apply { element = 2 }
        // For "unlock_like", card 3 gets the selected background and the coins panel is shown.
        // Otherwise card 2 is highlighted and card 3 keeps its layout background.
        if (mtTypeData.mtType == "unlock_like"){
            clCoinsEarned?.setVisible()
            bundle1?.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
            bundle2?.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
            bundle3?.background = ContextCompat.getDrawable(context,R.drawable.card_bg_selected)
            cardSelected.element = 3
        } else {
            clCoinsEarned?.setGone()
            bundle1?.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
            bundle2?.background = ContextCompat.getDrawable(context,R.drawable.card_bg_selected)
        }

        // The background tap listener gets the sheet and the code 0.
        bg?.setOnClickListener(DismissClickListener(dialog1,0))

        mtTypeText?.text = mtTypeData.title
        mtTypeDesc?.text = mtTypeData.desc
        if (mtTypeData.hasBundle1 || mtTypeData.hasBundle2 || mtTypeData.hasBundle3) {
            bottomBg!!.setVisible()
        } else {
            bottomBg!!.setGone()
        }
        // The sheet's own dismiss listener. It is separate from the one on the caller's dialog.
        dialog1.setOnDismissListener(
            BounceDismissListener(mtTypeData)
        )
        // Both images load the model's drawable, and `!!` makes both image views required.
        Glide.with(context).load(mtTypeData.drawable).into(bundleImage!!)
        Glide.with(context).load(mtTypeData.drawable).into(bundleImage2!!)
        // Runs after the highlighting above. For "selective", card 1 and its frame are hidden and
        // card 2 is set back to the plain card background, while cardSelected stays 2.
        if (mtTypeData.mtType == "selective") {
            bundle1?.setGone()
            bundleFrame?.setGone()
            bundle2?.setBackgroundResource(R.drawable.bg_card_view)
        }
        priceItem1?.text = mtTypeData.mt1
        priceItem2?.text = mtTypeData.mt2
        priceText1?.text = mtTypeData.price1
        priceText2?.text = mtTypeData.price2

        // Seeded from mtType for the card and buy listeners. It stays "" for an unlisted type.
        val selectedProductId = Ref.ObjectRef<String>().apply { element = "" }
        when (mtTypeData.mtType) {
            "selective" -> {
                selectedProductId.element = "selective_2"
                // Although these event names end in "_click", they are logged when the sheet is
                // built, before any tap.
                EventLogger.logEvent("only_buy_tortenor_select_click")
            }
            "love_quote" -> {
                selectedProductId.element = "love_quote_2"
                // "love_quote" is the only case that logs two events, both through Analytics
                // rather than EventLogger.
                Analytics().logEvent("profile_buy_love_quotes_popup")
                Analytics().logEvent("only_buy_love_quote_click")
            }
            "rewind" -> {
                selectedProductId.element = "rewind_2"
                EventLogger.logEvent("only_buy_rewind_click")
            }
            "unlock_like" -> {
                selectedProductId.element = "unlock_like_2"
                EventLogger.logEvent("only_buy_likes_click")
            }
            "superlike" -> {
                selectedProductId.element = "superlike_2"
                EventLogger.logEvent("only_buy_superlike_click")
            }
            "right_swipe" -> {
                selectedProductId.element = "right_swipe_2"
                EventLogger.logEvent("only_buy_right_swipes_click")
            }
            "boost" -> {
                selectedProductId.element = "normal_boost"
                EventLogger.logEvent("only_buy_boost_click")
            }
            "tunes" -> {
                selectedProductId.element = "tunes_2"
                EventLogger.logEvent("only_buy_songs_click")
            }
        }
        // Same priority as the status sheets: Lite before Plus before Elite. Only Elite shows
        // "Explore".
        if (mtTypeData.hasBundle1 || mtTypeData.hasBundle2 || mtTypeData.hasBundle3) {
            if (mtTypeData.hasBundle1) {
                headerBundleTv?.text = "You’re active on Lite"
                premTitle?.setText(R.string.tortenor_lite)
                upsellBtn?.text = "Upgrade"
            } else if (mtTypeData.hasBundle2) {
                headerBundleTv?.text = "You’re active on Plus"
                premTitle?.setText(R.string.tortenor_plus)
                upsellBtn?.text = "Upgrade"
            } else if (mtTypeData.hasBundle3) {
                headerBundleTv?.text = "You’re active on Elite"
                premTitle?.setText(R.string.tortenor_elite)
                upsellBtn?.text = "Explore"
            }
        }
        // Each option listener gets all three cards, so it can repaint every card, plus the shared
        // cardSelected and selectedProductId boxes.
        bundle1?.setOnClickListener(
            MtOption1ClickListener(bundle1,this,bundle2,bundle3,cardSelected,mtTypeData,selectedProductId)
        )

        bundle2?.setOnClickListener(
            MtOption2ClickListener(bundle1,this,bundle2,bundle3,cardSelected,mtTypeData,selectedProductId)
        )
        bundle3?.setOnClickListener(
            MtOption3ClickListener(bundle1,this,bundle2,bundle3,cardSelected,mtTypeData,selectedProductId)
        )
        // Starts empty, and only the buy listener receives it.
        val priceSelected = Ref.ObjectRef<String>().apply { element = "" }
        // The buy listener reads cardSelected and selectedProductId when tapped and gets both the
        // caller's dialog and this sheet.
        cardBtn?.setOnClickListener(
            MtPriceSelectListener(cardSelected,priceSelected,mtTypeData,dialog,this,selectedProductId,dialog1,phonePeViewModel)
        )
        // The upgrade listener gets only this sheet, not the caller's dialog.
        upsellBtn?.setOnClickListener(
            MtBundleCheckListener(mtTypeData,this,phonePeViewModel,dialog1)
        )
        dialog1.show()
    }

    /**
     * Shows a sheet with a grayscale, blurred photo loaded from the image server under the given
     * file name. Its button passes senderUid to MtDialogClickListener.
     */
    @SuppressLint("SetTextI18n")
    fun showUnlockReopenSheet(image: String, senderUid: String, phonePeViewModel: PhonePeViewModel) {
        val dialog = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
        dialog.window?.let { window ->
            WindowHelper.applyBackgroundColor(0, window)
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(R.layout.sheet_profile_tarot_new)
        Analytics().logEvent("Unlock_reopen_likes_popup")
        val contentBtn = dialog.findViewById<AppCompatButton>(2131363948)
        val bgUnlock = dialog.findViewById<ImageView>(R.id.bg)
        val imgUnlock = dialog.findViewById<ShapeableImageView>(R.id.imgUnlock)
        val timesTxt = dialog.findViewById<TextView>(R.id.txtTimes)
        timesTxt?.setOnClickListener(
            ViewActionClickListener(dialog,6)
        )
        // MultiTransformation applies its transformations in order: grayscale first, then a blur
        // with radius 25 on a bitmap scaled down by the sampling factor 4.
        val transformation = MultiTransformation(BlackWhiteTransformation(), BlurTransformation(25, 4))
        // Glide.with(view) ties the request to that view's lifecycle. `!!` makes imgUnlock
        // required.
        val glide = Glide.with(imgUnlock!!)
        // The URL is ServerUrls.images, then "/photos/", then the file name. The placeholder
        // colour shows until the transformed bitmap is ready.
        glide.load("${ServerUrls.images}/photos/" + image)
            .placeholder(R.color.black)
            .apply(RequestOptions.bitmapTransform(transformation)).into(imgUnlock)

        // The background tap listener gets the sheet and the code 4.
        bgUnlock?.setOnClickListener(ProfileTarotClickListener(dialog,4))
        contentBtn?.setOnClickListener(MtDialogClickListener(this,senderUid,dialog,phonePeViewModel))
        dialog.show()
    }

    /**
     * Shows up to five photos from images in fixed slots and a button that opens the premium
     * dialog for the right-swipe model. The sheet appears only when images has more than three
     * entries. With three or fewer, an event is logged and the premium dialog opens directly, for
     * example three images go straight to the premium dialog.
     */
    fun showNoLikeSheet(images: ArrayList<String>, phonePeViewModel: PhonePeViewModel) {
        val dialog1 = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
        val sheetView = activity.layoutInflater.inflate(R.layout.sheet_nolike, null)
        dialog1.setContentView(sheetView)
        Analytics().logEvent("no_like_bottomsheet")
        val parent = sheetView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        val ir1 = dialog1.findViewById<ShapeableImageView>(2131363535)
        val ir2 = dialog1.findViewById<ShapeableImageView>(2131363537)
        val ir3 = dialog1.findViewById<ShapeableImageView>(2131363538)
        val ir4 = dialog1.findViewById<ShapeableImageView>(2131363539)
        val vip = dialog1.findViewById<ShapeableImageView>(2131363540)
        val cardBtn = dialog1.findViewById<AppCompatButton>(2131363534)
        // Slot k loads images[k] only when the list is long enough and the view exists. Entries
        // past the fifth are ignored.
        if (images.isNotEmpty() && ir1 != null) {
            Glide.with(context)
                .load("${ServerUrls.images}/photos/${images[0]}")
                .into(ir1)
        }
        if (images.size > 1 && ir2 != null) {
            Glide.with(context)
                .load("${ServerUrls.images}/photos/${images[1]}")
                .into(ir2)
        }
        if (images.size > 2 && ir3 != null) {
            Glide.with(context)
                .load("${ServerUrls.images}/photos/${images[2]}")
                .into(ir3)
        }
        if (images.size > 3 && ir4 != null) {
            Glide.with(context)
                .load("${ServerUrls.images}/photos/${images[3]}")
                .into(ir4)
        }
        if (images.size > 4 && vip != null) {
            Glide.with(context)
                .load("${ServerUrls.images}/photos/${images[4]}")
                .into(vip)
        }
        // The premium dialog opens first, and then this sheet is dismissed.
        cardBtn?.setOnClickAction {
            showPremiumDialog(GlobalData.mtDataModelRightSwipe, phonePeViewModel)
            dialog1.dismiss()
        }
        // With exactly four images, the sheet shows four photos and leaves the fifth view
        // untouched.
        if (images.size > 3) {
            dialog1.show()
        } else {
            EventLogger.logEvent("profile_buy_right_swipes_popup")
            showPremiumDialog(GlobalData.mtDataModelRightSwipe, phonePeViewModel)
        }
    }

    /**
     * Opens the payment-method sheet. Each method row gets a listener with the same price, type,
     * receiver id, loader, view model, payload flag and both dialogs. Inside this method, the uid,
     * context and fragment parameters shadow the class properties, so the dialog is built with the
     * passed context. Inflation still uses the activity property.
     */
    fun showPaymentSheet(uid: String, product: String, bundleDesc: String?, price: String, type: String, context: Context, fragment: Fragment, usersUid: String?, dialog: Dialog?, phonePeViewModel: PhonePeViewModel) {
        val dialog1 = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
        val sheetView = activity.layoutInflater.inflate(R.layout.sheet_payment, null)
        dialog1.setContentView(sheetView)
        Analytics().logEvent("payment_bottomsheet")
        val parent = sheetView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO

        val storeBtn = dialog1.findViewById<RelativeLayout>(2131362963)
        val contentBtn = dialog1.findViewById<RelativeLayout>(R.id.premiumLayout)
        val progressBar= dialog1.findViewById<MKLoader>(R.id.mkloader)
        val contentBtn1 = dialog1.findViewById<RelativeLayout>(R.id.card)
        val contentBtn3 = dialog1.findViewById<RelativeLayout>(R.id.upi)
        val contentBtn2 = dialog1.findViewById<RelativeLayout>(R.id.googlePlay)
        val contentBtn4 = dialog1.findViewById<RelativeLayout>(R.id.more_options)
        // A flag shared by every method listener, the store listener and the dismiss listener. It
        // starts false.
        val payload = Ref.BooleanRef()
        // The loader starts hidden. It is handed to each method listener, and startRazorpayPayment
        // makes its loader visible.
        progressBar?.visibility = View.GONE

        // A null usersUid becomes "" for the method listeners.
        contentBtn?.setOnClickListener(UpiPaymentClickListener(this,price,type,usersUid ?: "",progressBar,phonePeViewModel,payload,dialog,dialog1))
        contentBtn1?.setOnClickListener(CardPaymentClickListener(this,price,type,usersUid ?: "",progressBar,phonePeViewModel,payload,dialog,dialog1))
        contentBtn3?.setOnClickListener(NetBankingPaymentClickListener(this,price,type,usersUid ?: "",progressBar,phonePeViewModel,payload,dialog,dialog1))
        contentBtn2?.setOnClickListener(WalletPaymentClickListener(this,price,type,usersUid ?: "",progressBar,phonePeViewModel,payload,dialog,dialog1))
        contentBtn?.setOnClickListener(UpiPaymentClickListener2(this,price,type,usersUid ?: "",progressBar,phonePeViewModel,payload,dialog,dialog1))
        contentBtn4?.setOnClickListener(OtherPaymentClickListener(this,price,type,usersUid ?: "",progressBar,phonePeViewModel,payload,dialog,dialog1))
        // The store listener receives usersUid still nullable, and it gets the uid parameter
        // rather than the class property.
        storeBtn?.setOnClickListener(
            GooglePlayPurchaseClickListener(payload,type,usersUid,context,uid,price,this,dialog,dialog1)
        )

        // The dismiss listener receives the same payload flag, so it sees whatever the method
        // listeners set in it.
        dialog1.setOnDismissListener(
            FacebookBackDismissListener(payload,this)
        )
        dialog1.show()
    }

    /**
     * Starts a payment for bundleString at price. It shows a wait toast and the loader, logs the
     * checkout, records payment_initiated and sends the request to one provider. JusPay is tried
     * first, then PhonePe, then Razorpay. "reopen_like" skips the first two and always goes to
     * Razorpay. For example, with both flags on and "bundle_2", only createJusPayPayment runs.
     */
    @SuppressLint("SetTextI18n")
    fun startRazorpayPayment(
        price: String,
        bundleString: String,
        usersUid: String,
        progressBar: MKLoader,
        phonePeViewModel: PhonePeViewModel
    ) {
        // Copies the property into a local name used by the toast, the tracker and the Razorpay
        // helper.
        val context = this.context
        Toast.makeText(context, "Please wait...", Toast.LENGTH_LONG).show()

        progressBar.setVisibility(View.VISIBLE)

        Analytics().logBeginCheckout(bundleString, "razorpay")
        // The daily reset runs before the flag is written, so a new-day reset cannot clear the
        // fresh payment_initiated value.
        val tracker = PaymentTracker.getInstance(context)
        tracker.resetIfNewDay()
        val editor = tracker.prefs.edit()
        editor.putBoolean("payment_initiated", true)
        // apply commits asynchronously. The value is visible in memory at once, but the disk write
        // may finish later.
        editor.apply()
        // Analytics
        when (bundleString) {
            "right_swipe_1" -> EventLogger.logEvent("like_attempt_razor")
            "superlike_1" -> EventLogger.logEvent("superlike_attempt_razor")
            "superlike_2" -> EventLogger.logEvent("superlike_attempt_razor")
            "unlock_likes" -> EventLogger.logEvent("unlock_like_attempt_razor")
            "unlock_like_1" -> EventLogger.logEvent("unlock_like_attempt_razor")
            "unlock_like_2" -> EventLogger.logEvent("unlock_like_attempt_razor")
            "bundle_1" -> EventLogger.logEvent("bundle1_attempt_razor")
            "bundle_2" -> EventLogger.logEvent("bundle2_attempt_razor")
            "bundle_3" -> EventLogger.logEvent("bundle3_attempt_razor")
            "bundle2_upgrade" -> EventLogger.logEvent("bundle2_upgrade_attempt_razor")
            "bundle3_upgrade" -> EventLogger.logEvent("bundle3_upgrade_attempt_razor")
            "buy_verification_chat" -> EventLogger.logEvent("verification_attempt_razor")
            "buy_verification_chat_boost" -> EventLogger.logEvent("verification_boost_attempt_razor")
            "selfie_verification" -> EventLogger.logEvent("verification_attempt_razor")
            "selective_1" -> EventLogger.logEvent("unlock_toppick_attempt_razor")
            "selective_2" -> EventLogger.logEvent("unlock_toppick_attempt_razor")
            "love_quote_1" -> EventLogger.logEvent("lovequote1_attempt_razor")
            "love_quote_2" -> EventLogger.logEvent("lovequote2_attempt_razor")
            "normal_boost" -> EventLogger.logEvent("normal_boost_attempt_razor")
            "flash_boost" -> EventLogger.logEvent("flash_boost_attempt_razor")
            "reopen_like" -> EventLogger.logEvent("reopen_attempt_razor")
            "rewind_1" -> EventLogger.logEvent("rewind_attempt_razor")
            "rewind_2" -> EventLogger.logEvent("rewind_attempt_razor")
        }

        // The payer is the helper's own uid. usersUid is passed separately as the receiver.
        val myUid = uid

        // Payment Methods
        when {
            // A when without a subject takes the first true branch. JusPay therefore wins whenever
            // it is enabled, even if PhonePe is enabled too.
            AppData.juspayEnabled && bundleString != "reopen_like" -> {
                // The price, benefit type and receiver are stored in RazorPayData before the
                // request goes out. Values from an earlier payment are overwritten.
                RazorPayData.price = price
                RazorPayData.benefitType = bundleString
                RazorPayData.receiverUid = usersUid

                // The price string must be a whole number. "199" becomes 199 and is sent unchanged
                // as amount, while "199.0" or "" throws NumberFormatException.
                val userPricePaise = Integer.parseInt(price)
                val requestData = PhonePePaymentRequest(
                    uid = myUid,
                    benefitId = bundleString,
                    amount = userPricePaise
                )
                phonePeViewModel.createJusPayPayment(requestData)
            }

            // Reached only when JusPay is off or bundleString is "reopen_like". In the second case
            // this branch is also skipped.
            AppData.phonePeEnabled && bundleString != "reopen_like" -> {
                RazorPayData.price = price
                RazorPayData.benefitType = bundleString
                RazorPayData.receiverUid = usersUid

                val userPricePaise = Integer.parseInt(price)
                val requestData = PhonePePaymentRequest(
                    uid = myUid,
                    benefitId = bundleString,
                    amount = userPricePaise
                )
                phonePeViewModel.createPhonePePayment(requestData)
            }

            else -> {
                // The Razorpay path receives the activity, both uids and the price.
                // getRazorpayOrderId is called with the same price string.
                val razorpayHelper = RazorpayHelper(context, myUid, activity, price, bundleString, usersUid)
                razorpayHelper.getRazorpayOrderId(price)
            }
        }
    }

    /**
     * Turns text into paragraphs with bullet images. The split key "\\n" is the two characters
     * backslash and n, not a newline, and each such split becomes a blank line. Inside a
     * paragraph, each "•" becomes one space carrying the bullet drawable. For example, "A•B\\nC"
     * becomes "A", a bullet, "B", a blank line, then "C". Text that starts with "•" gives an empty
     * first chunk, so the bullet comes first.
     */
    fun buildBulletText(input: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val lines = input.split("\\n")
        val context = this.context

        lines.forEachIndexed { index, line ->
            if (index > 0) builder.append("\n\n") // Add blank line between paragraphs

            // Splitting on "•" removes the character. The bullet shown is the image span added
            // before every chunk after the first.
            val chunks = line.split("•")
            chunks.forEachIndexed { i, part ->
                if (i > 0) {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.bullet_point_small)
                    // ImageSpan draws the drawable at its bounds, so the bounds are set to the
                    // intrinsic size first. Without bounds, the drawable would have zero size.
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                    val imageSpan = drawable?.let { ImageSpan(it) }
                    // If the drawable cannot be loaded, no space is added and the chunks are
                    // joined directly with no bullet.
                    if (imageSpan != null) {
                        builder.append(" ") // Add space before drawable
                        // The span covers only the space just appended, from length minus 1 to
                        // length. EXCLUSIVE_EXCLUSIVE keeps text added later out of the span.
                        builder.setSpan(imageSpan, builder.length - 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                builder.append(part)
            }
        }
        return builder
    }
  companion object  {
      /**
       * Returns the carousel order for a trigger type. The type's slide is found in slideMapping,
       * any base slide with the same title is dropped, and the mapped slide is appended last. For
       * "boost", the base "Boost" slide is replaced by the mapped one, so the count stays 6. For
       * "selective", no base title matches, so the count becomes 7. A type not in the map, such as
       * "tunes", returns plans unchanged.
       */
      @JvmStatic
      fun buildMtSlides(mtTypeData: MtDataModel,superLike: Drawable,floatingGold: Drawable,flashBoost:Drawable,unlockSuperLikes: Drawable,unlockSelective: Drawable,musicNote: Drawable,limitedEditionSilk: Drawable,blockTortenor: Drawable, plans:List<MtSlideItem>): List<MtSlideItem> {
          // Define mapping between mt types and slide items
          val slideMapping = mapOf(
              "right_swipe" to MtSlideItem(superLike, "Likes", "Get daily Likes & extra benefits as a premium member"),
              "unlock_like" to MtSlideItem(limitedEditionSilk, "View Likes", "View unlimited likes & extra benefits as a premium member"),
              "superlike" to MtSlideItem(floatingGold, "Superlikes", "Get daily superlikes & extra benefits as a premium member"),
              "love_quote" to MtSlideItem(unlockSelective, "Love Quote", "Get daily love quotes & extra benefits as a premium member"),
              "boost" to MtSlideItem(flashBoost, "Boost", "Get weekly boost & extra benefits as a premium member"),
              "selective" to MtSlideItem(musicNote, "Viewed me", "See who viewed your profile & unlock extra benefits as a premium member"),
          )

          // The slide for the current type is moved to the end of the list
          return slideMapping[mtTypeData.mtType]?.let { mainSlideItem ->
              val filteredSlides = plans.filter { it.title != mainSlideItem.title }
              // filter and + build new lists, so the caller's plans list is not modified.
              filteredSlides + listOf(mainSlideItem)
          } ?: plans
      }

      /**
       * Marks the dot at currentPosition as selected and every other child as unselected. A
       * position outside 0 until childCount leaves all dots unselected, for example 6 with six
       * dots.
       */
      @JvmStatic
      fun setSelectedDot(currentPosition: Int, indicatorContainer: LinearLayout) {
          for (j in 0 until indicatorContainer.childCount) {
              val dot = indicatorContainer.getChildAt(j)
              val dotResource = if (j == currentPosition) R.drawable.bg_dot_selected else R.drawable.bg_dot_unselected
              dot.setBackgroundResource(dotResource)
          }
      }
  }

    /**
     * Appends count square dots, each dot_size pixels wide. The margins of 8 are raw pixels, not
     * dp, so the gap does not scale with screen density. Every dot starts unselected, and
     * setSelectedDot marks one afterwards.
     */
    fun addDots(count: Int, dotIndicator: LinearLayout) {
        for (i in 0 until count) {
            val dot = View(context).apply {
                val dotSize = resources.getDimensionPixelSize(R.dimen.dot_size)
                layoutParams = LinearLayout.LayoutParams(
                    dotSize,
                    dotSize
                ).apply {
                    setMargins(8, 0, 8, 0)
                }
                setBackgroundResource(R.drawable.bg_dot_unselected)
            }
            dotIndicator.addView(dot)
        }
    }

    /**
     * Restyles the premium dialog for the selected card: 1 is lite, 2 is plus, 3 is premium. Any
     * other value leaves everything as it was. In each branch the chosen card gets one background
     * and the other two get bg_card_view, and the chosen save label is recoloured. Most colours
     * resolve through the class context, while the hint colours and drawables use viewContext.
     * Branch 3 also depends on reducedPricing and altPremiumTheme.
     */
    @SuppressLint("SetTextI18n")
    fun applyPremiumPlanStyle(
        variant: Int,
        plusLabel: TextView,
        eliteLabel: TextView,
        liteCard: ConstraintLayout,
        plusCard: ConstraintLayout,
        premiumCard: ConstraintLayout,
        liteSaveText: TextView,
        plusSaveText: TextView,
        eliteSaveText: TextView,
        premTitle: TextView,
        cardBtn: AppCompatButton,
        lottie2: LottieAnimationView,
        lottie1: LottieAnimationView,
        topText: GradientTextView,
        iconImageView: ImageView,
        viewContext: Context,
        actionHint: TextView,
        actionBtn: AppCompatButton
    ) {
        when (variant) {
            1 -> {
                // The lite style hides the title and both animations. The title text set next
                // stays in place for a later branch to show.
                premTitle.setGone()
                premTitle.text = context.resources.getString(2132018596)
                lottie2.setGone()
                lottie1.setGone()
                liteSaveText?.setTextColor(ContextCompat.getColor(context, R.color.black))
                plusSaveText?.setTextColor(ContextCompat.getColor(context, 2131099683))
                eliteSaveText?.setTextColor(ContextCompat.getColor(context, 2131099683))
                liteSaveText.backgroundTintList = null
                plusSaveText.backgroundTintList = null
                eliteSaveText.backgroundTintList = null
                liteSaveText.backgroundTintList = ContextCompat.getColorStateList(context, 2131100553)
                plusSaveText.backgroundTintList = ContextCompat.getColorStateList(context, 2131099853)
                eliteSaveText.backgroundTintList = ContextCompat.getColorStateList(context, 2131099853)
                plusLabel?.setTextColor(ContextCompat.getColor(context, 2131099683))
                eliteLabel?.setTextColor(ContextCompat.getColor(context, 2131099683))
                plusLabel?.backgroundTintList = null
                eliteLabel?.backgroundTintList = null
                cardBtn.setTextColor(ContextCompat.getColor(context, R.color.black))
                cardBtn.backgroundTintList = ContextCompat.getColorStateList(context, 2131100553)
                liteCard.background = context.resources.getDrawable(2131232782)
                plusCard.background = context.resources.getDrawable(R.drawable.bg_card_view)
                premiumCard.background = context.resources.getDrawable(R.drawable.bg_card_view)
                cardBtn.text = context.resources.getText(2132018001)
                iconImageView.setImageResource(2131231828)
                topText.setUseGradient(true)
                actionHint.setTextColor(ContextCompat.getColor(viewContext, 2131100553))
                actionHint.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(viewContext, 2131232398), null,
                    ContextCompat.getDrawable(viewContext, 2131232692), null
                )
                actionBtn.setBackgroundResource(2131232661)
            }

            2 -> {
                premTitle.setGone()
                lottie2.setGone()
                lottie1.setGone()
                liteSaveText?.setTextColor(ContextCompat.getColor(context, 2131099683))
                plusSaveText?.setTextColor(ContextCompat.getColor(context, R.color.black))
                eliteSaveText?.setTextColor(ContextCompat.getColor(context, 2131099683))
                iconImageView.setImageResource(2131231828)
                actionBtn.setBackgroundResource(2131232661)
                plusLabel?.setTextColor(ContextCompat.getColor(context, R.color.black))
                eliteLabel?.setTextColor(ContextCompat.getColor(context, 2131099683))
                liteSaveText.backgroundTintList = null
                plusSaveText.backgroundTintList = null
                eliteSaveText.backgroundTintList = null
                // premTitle gets the same text either way. reducedPricing only changes whether it
                // is visible.
                if (AppData.reducedPricing) {
                    premTitle.text = context.resources.getText(2132018596)
                    premTitle.setVisible()
                } else {
                    premTitle.setGone()
                }
                premTitle.text = context.resources.getText(2132018596)
                cardBtn.setTextColor(ContextCompat.getColor(context, R.color.black))
                cardBtn.backgroundTintList = ContextCompat.getColorStateList(context, 2131100553)
                liteSaveText.backgroundTintList = ContextCompat.getColorStateList(context, 2131099853)
                plusSaveText.backgroundTintList = ContextCompat.getColorStateList(context, 2131100553)
                eliteSaveText.backgroundTintList = ContextCompat.getColorStateList(context, 2131099853)
                plusLabel.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
                eliteLabel?.backgroundTintList = null
                liteCard.background = context.resources.getDrawable(R.drawable.bg_card_view)
                plusCard.background = context.resources.getDrawable(2131232782)
                premiumCard.background = context.resources.getDrawable(R.drawable.bg_card_view)
                topText.setUseGradient(true)
                // The purchase button text for plus depends on reducedPricing, through two string
                // ids.
                if (AppData.reducedPricing) {
                    cardBtn.text = context.resources.getText(2132018003)
                } else {
                    cardBtn.text = context.resources.getText(2132018002)
                }
                actionHint.setTextColor(ContextCompat.getColor(viewContext, 2131100553))
                actionHint.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(viewContext, 2131232398), null,
                    ContextCompat.getDrawable(viewContext, 2131232692), null
                )
            }

            3 -> {
                // Only the premium style makes the title visible unconditionally. The plus style
                // shows it only under reduced pricing.
                premTitle.setVisible()
                liteSaveText?.setTextColor(ContextCompat.getColor(context, 2131099683))
                plusSaveText?.setTextColor(ContextCompat.getColor(context, 2131099683))
                eliteSaveText?.setTextColor(ContextCompat.getColor(context, R.color.black))
                plusLabel?.setTextColor(ContextCompat.getColor(context, 2131099683))
                eliteLabel?.setTextColor(ContextCompat.getColor(context, R.color.black))
                plusLabel?.backgroundTintList = null
                eliteLabel?.backgroundTintList = ContextCompat.getColorStateList(context, 2131099700)
                // The same animation pair as the dialogs' initial setup: lottie2 under reduced
                // pricing, lottie1 otherwise. Exactly one of them ends up visible.
                if (AppData.reducedPricing) {
                    lottie2.setVisible()
                    lottie1.setGone()
                    premTitle.text = context.resources.getText(R.string.tortenor_vip)
                    premTitle.setVisible()
                } else {
                    lottie2.setGone()
                    lottie1.setVisible()
                }
                premTitle.text = context.resources.getText(R.string.tortenor_vip)
                liteSaveText.backgroundTintList = null
                plusSaveText.backgroundTintList = null
                eliteSaveText.backgroundTintList = null
                liteSaveText.backgroundTintList = ContextCompat.getColorStateList(context, 2131099853)
                plusSaveText.backgroundTintList = ContextCompat.getColorStateList(context, 2131099853)
                liteCard.background = context.resources.getDrawable(R.drawable.bg_card_view)
                plusCard.background = context.resources.getDrawable(R.drawable.bg_card_view)
                if (AppData.reducedPricing) {
                    cardBtn.text = context.resources.getText(R.string.begin_your_journey)
                } else {
                    cardBtn.text = context.resources.getText(R.string.begin_your_love_journey)
                }
                // The alternate theme turns the top text gradient off and gives it a fixed colour.
                // It also changes the button tint, the premium card background, the icon and the
                // hint drawables. The else branch restores the gradient and the default hint
                // drawables.
                if (AppData.altPremiumTheme) {
                    cardBtn.setTextColor(ContextCompat.getColor(context, R.color.black))
                    cardBtn.backgroundTintList = ContextCompat.getColorStateList(context, 2131100565)
                    eliteSaveText.backgroundTintList = ContextCompat.getColorStateList(context, 2131100565)
                    premiumCard.background = context.resources.getDrawable(2131232642)
                    topText.setUseGradient(false)
                    topText.setTextColor(viewContext.resources.getColor(2131099767))
                    iconImageView.setImageResource(2131231829)
                    actionHint.setTextColor(ContextCompat.getColor(viewContext, 2131100565))
                    actionBtn.setBackgroundResource(2131232642)
                    actionHint.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(viewContext, 2131232399), null,
                        ContextCompat.getDrawable(viewContext, 2131232693), null
                    )
                } else {
                    topText.setUseGradient(true)
                    cardBtn.setTextColor(ContextCompat.getColor(context, 2131099683))
                    cardBtn.backgroundTintList = ContextCompat.getColorStateList(context, 2131100646)
                    eliteSaveText.backgroundTintList = ContextCompat.getColorStateList(context, 2131100646)
                    premiumCard.background = context.resources.getDrawable(2131232643)
                    iconImageView.setImageResource(2131231828)
                    actionHint.setTextColor(ContextCompat.getColor(viewContext, 2131100553))
                    actionBtn.setBackgroundResource(2131232661)
                    actionHint.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(viewContext, 2131232398), null,
                        ContextCompat.getDrawable(viewContext, 2131232692), null
                    )
                }
            }
        }
    }

    /**
     * Repaints the plan picker for plan 1, 2 or 3. Each non-null feature row gets entry i of that
     * plan's list, or "" past its end. The first row and the icons get the plan colour, and so do
     * the labels, the button tint and the selected card background. The button text becomes
     * "Continue @ 149", "@ 199" or "@ 299". source "mt_screen_1" uses the purple, white and
     * light-grey scheme. Other sources use pink for plan 2 and gold for plan 3, and make the
     * desc299 text purple. imageViews must be at least as long as textViews, or indexing throws.
     */
    @SuppressLint("SetTextI18n", "MissingInflatedId", "ResourceAsColor")
    fun applyPlanFeatureColors(
        variant: Int,
        source: String?,
        plan149: LinearLayout,
        plan199: LinearLayout,
        plan299: LinearLayout?,
        boostText149:TextView?,
        bostText199:TextView?,
        boostText299:TextView?,
        desc149:TextView?,
        desc199:TextView?,
        desc299:TextView?,
        btnContinue:AppCompatButton?,
        textViews: List<TextView?>,
        imageViews: List<ImageView?>,
        variant1Texts: List<String>,
        variant2Texts: List<String>,
        variant3Texts: List<String>
    ) {

        // Colours are resolved once per call, so the loops below reuse them.
        val purple = ContextCompat.getColor(context,R.color.premium_color)
        val pink = ContextCompat.getColor(context,R.color.primary_old)
        val gold = ContextCompat.getColor(context,R.color.gold)
        val white = ContextCompat.getColor(context,R.color.white)
        val lightGray = ContextCompat.getColor(context,R.color.lighter_grey_old)
        when (variant) {
            1 -> {
                // Row i gets entry i of the variant's list, or is cleared when the list has no
                // entry for it. A missing row (null view) is skipped,
                // together with its icon tint.
                for (i in textViews.indices) {
                    textViews[i]?.let { btn ->
                    btn.text = variant1Texts.getOrNull(i) ?: ""
                        // Outside "mt_screen_1", plan 1 leaves icon tints and the first row's
                        // colour as they were. They keep whatever colour an earlier plan set, for
                        // example gold after plan 3.
                        if (source=="mt_screen_1") {
                            // The first row is recoloured on every pass of the loop, so it ends
                            // with the plan colour even if its own view is the only one present.
                            textViews[0]?.setTextColor(purple)
                            imageViews[i]?.imageTintList = null
                            imageViews[i]?.imageTintList =  ContextCompat.getColorStateList(context,R.color.premium_color)
                        }
                    }
                }
                btnContinue?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.premium_color)
                // The button label carries the plan's number. Its tint was set just above.
                btnContinue?.text = "Continue @ 149"
                desc299?.setTextColor(purple)
                // Despite its name, desc299 holds the heading for the plan features.
                desc299?.text = "Admire Plan Features"
                boostText149?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.premium_color)
                bostText199?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.inactive_grey)
                boostText299?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.inactive_grey)
                desc149?.backgroundTintList= ContextCompat.getColorStateList(context,2131099853)
                desc199?.backgroundTintList= ContextCompat.getColorStateList(context,2131099853)
                desc149?.setTextColor(ContextCompat.getColor(context,2131099683))
                desc199?.setTextColor(ContextCompat.getColor(context,2131099683))
                plan149.background = ContextCompat.getDrawable(context,2131232782)
                plan199.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
                plan299?.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
            }

            2 -> {
                for (i in textViews.indices) {
                    textViews[i]?.let { btn ->
                        btn.text = variant2Texts.getOrNull(i) ?: ""
                        if (source == "mt_screen_1") {
                            textViews[0]?.setTextColor(white)
                            imageViews[i]?.imageTintList = null
                            imageViews[i]?.imageTintList =  ContextCompat.getColorStateList(context,R.color.white)
                        } else {
                            textViews[0]?.setTextColor(pink)
                            imageViews[i]?.imageTintList = null
                            imageViews[i]?.imageTintList =  ContextCompat.getColorStateList(context,R.color.primary_old)
                        }
                    }
                }
                btnContinue?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.white)
                btnContinue?.text = "Continue @ 199"
                desc299?.setTextColor(white)
                desc299?.text = "Adore Plan Features"
                bostText199?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.white)
                boostText149?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.inactive_grey)
                boostText299?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.inactive_grey)
                // This block runs after the generic tints above and overrides them. "mt_screen_1"
                // makes the 149 description, the 199 label and the button white. Any other source
                // makes them pink and turns the heading purple instead of white.
                if (source == "mt_screen_1") {
                    desc149?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.white)
                    bostText199?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.white)
                    btnContinue?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.white)
                } else {
                    desc149?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.primary_old)
                    bostText199?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.primary_old)
                    btnContinue?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.primary_old)
                    desc299?.setTextColor(purple)
                }
                desc199?.backgroundTintList= ContextCompat.getColorStateList(context,2131099853)
                desc149?.setTextColor(ContextCompat.getColor(context,2131100644))
                desc199?.setTextColor(ContextCompat.getColor(context,2131099683))
                // Plan 2's selected card uses a different background on "mt_screen_1" than on
                // other screens.
                if (source == "mt_screen_1"){
                    plan149.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
                    plan199.background = ContextCompat.getDrawable(context,2131232673)
                    plan299?.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
                } else {
                    plan149.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
                    plan199.background = ContextCompat.getDrawable(context,2131232782)
                    plan299?.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
                }
            }

            3 -> {
                for (i in textViews.indices) {
                    textViews[i]?.let { btn ->
                        btn.text = variant3Texts.getOrNull(i) ?: ""
                        if (source=="mt_screen_1") {
                            textViews[0]?.setTextColor(lightGray)
                            imageViews[i]?.imageTintList = null
                            imageViews[i]?.imageTintList =  ContextCompat.getColorStateList(context,R.color.lighter_grey_old)
                        } else {
                            textViews[0]?.setTextColor(gold)
                            imageViews[i]?.imageTintList = null
                            imageViews[i]?.imageTintList =  ContextCompat.getColorStateList(context,R.color.gold)
                        }
                    }
                }
                btnContinue?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.lighter_grey_old)
                btnContinue?.text = "Continue @ 299"
                desc299?.setTextColor(lightGray)
                desc299?.text = "Aspire Plan Features"
                boostText299?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.lighter_grey_old)
                bostText199?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.inactive_grey)
                boostText149?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.inactive_grey)
                desc149?.backgroundTintList= ContextCompat.getColorStateList(context,2131099853)
                // This block overrides the light-grey button and 299 label tints set above. Other
                // sources get gold for these and for the 199 description, plus a purple heading.
                if (source == "mt_screen_1") {
                    desc199?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.lighter_grey_old)
                    boostText299?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.lighter_grey_old)
                    btnContinue?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.lighter_grey_old)
                } else {
                    desc199?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.gold)
                    boostText299?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.gold)
                    btnContinue?.backgroundTintList= ContextCompat.getColorStateList(context,R.color.gold)
                    desc299?.setTextColor(purple)
                }
                desc149?.setTextColor(ContextCompat.getColor(context,2131099683))
                desc199?.setTextColor(ContextCompat.getColor(context,2131100644))
                // Plan 3's selected card also uses a screen-specific background. The other two
                // cards always fall back to bg_card_view.
                if (source == "mt_screen_1"){
                    plan149.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
                    plan199.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
                    plan299?.background = ContextCompat.getDrawable(context,2131232570)
                } else {
                    plan149.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
                    plan199.background = ContextCompat.getDrawable(context,R.drawable.bg_card_view)
                    plan299?.background = ContextCompat.getDrawable(context,2131232782)
                }
            }
        }
    }

}
