/*
 * Handles the purchase button on a bundle upsell dialog. When the new bundle screen flag is on, it
 * closes the dialog and navigates to that screen. Otherwise the value in the shared selectedOption
 * holder decides the path. Options 1 and 2 write a price code and an offer key into the shared Ref
 * holders and open MtPopupHelper.showPaymentSheet. Option 3 first shows a coupon bottom sheet, and
 * that sheet's button passes the same holders to BundleThreeOfferClickListener. All Ref holders
 * are shared with whoever built this listener, so their values are read and written at tap time.
 */
package com.tortenor.dating.ui.helper

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import tracking.EventTracker

/**
 * Takes Ref wrappers instead of plain values. A choice made after construction is therefore seen
 * here, and the prices written here are seen by every other holder of the same reference.
 */
@Suppress("DEPRECATION")
class MtCouponClickListener(
    val dialog: Dialog,
    val reasonRef: Ref.ObjectRef<String>,
    private val mtPopupHelper: MtPopupHelper,
    private val selectedOption: Ref.IntRef,
    private val bundleTypeRef: Ref.ObjectRef<String>,
    private val bundleOfferRef: Ref.ObjectRef<String>,
    private val phonePeViewModel: PhonePeViewModel,
    private val mtType: String

): View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        if(AppData.isNewBundleScreenEnabled) {
            dialog.dismiss()
            // The new screen gets reasonRef's current value under the "bundle_type" key, not the
            // price code held in bundleTypeRef.
            val bundle = Bundle().apply {
                putString("bundle_type", reasonRef.element)
            }
            // Finds the navigation controller from the helper's activity by a fixed view id.
            val navController = mtPopupHelper.activity.findNavController(2131363509)
            navController.navigate(R.id.option_new_bundle, bundle)

        }
        else {
            // Only 1, 2 and 3 are handled; any other value falls through the when, and the tap
            // does nothing.
            when (selectedOption.element) {
                1 -> {
                    // Option 1 is fixed at price code "149" with offer key "bundle_1", whatever
                    // the mtType.
                    bundleTypeRef.element = "149";
                    bundleOfferRef.element = "bundle_1"
                    mtPopupHelper.showPaymentSheet(
                        mtPopupHelper.uid,
                        "",
                        "",
                        bundleTypeRef.element,
                        bundleOfferRef.element,
                        mtPopupHelper.context,
                        mtPopupHelper.fragment,
                        "",
                        dialog,
                        phonePeViewModel
                    )
                }
                2 -> {

                    // With the offer flag on, option 2 drops from "199" to "169" and logs an
                    // attempt event. For example, mtType "fii" with the flag on gives "169" and
                    // "bundle_2_offer_fii", and with the flag off gives "199" and "bundle_2_fii".
                    if(AppData.bundleOfferEnabled) {
                        bundleTypeRef.element = "169";
                        bundleOfferRef.element = if(mtType=="fii") "bundle_2_offer_fii" else "bundle_2_offer"
                        EventTracker.logEvent("bundle_2_169_offer_attempt")

                    }
                    else {
                        bundleTypeRef.element = "199";
                        bundleOfferRef.element = if(mtType=="fii") "bundle_2_fii" else "bundle_2"
                    }
                    // Both price branches share one call, passing the same empty strings, dialog
                    // and payment view model as option 1.
                    mtPopupHelper.showPaymentSheet(
                        mtPopupHelper.uid,
                        "",
                        "",
                        bundleTypeRef.element,
                        bundleOfferRef.element,
                        mtPopupHelper.context,
                        mtPopupHelper.fragment,
                        "",
                        dialog,
                        phonePeViewModel
                    )
                }
                // Option 3 does not open payment directly: it shows a coupon reward sheet first
                // and leaves payment to that sheet's button.
                3 -> {

                    val bottomSheetDialog = BottomSheetDialog(mtPopupHelper.context, R.style.WideBottomSheetDialogTheme)
                    bottomSheetDialog.setContentView(mtPopupHelper.activity.layoutInflater.inflate(
                        R.layout.coins_gold_unlocked, null))
                    // Lookups only work after setContentView. Views typed as nullable are guarded
                    // below, but the others are dereferenced with !!, so they must exist in
                    // coins_gold_unlocked or the tap throws.
                    val couponImage = bottomSheetDialog.findViewById<ImageView>(R.id.coupon_image)
                    val couponCompany = bottomSheetDialog.findViewById<TextView>(R.id.coupon_company)
                    val couponCategory = bottomSheetDialog.findViewById<TextView>(R.id.coupon_category)
                    val couponDiscount = bottomSheetDialog.findViewById<TextView?>(R.id.coupon_discount)
                    val couponValidDate = bottomSheetDialog.findViewById<TextView?>(R.id.coupon_valid)
                    val couponTerms = bottomSheetDialog.findViewById<TextView>(R.id.coupon_terms)
                    val couponQr = bottomSheetDialog.findViewById<TextView?>(R.id.coupon_qr)
                    val couponCode = bottomSheetDialog.findViewById<TextView?>(R.id.coupon_code)
                    val bundleSkip = bottomSheetDialog.findViewById<AppCompatButton>(R.id.coupon_skip)
                    val couponCard = bottomSheetDialog.findViewById<LinearLayout>(R.id.coupon_card)
                    val couponCopy = bottomSheetDialog.findViewById<TextView>(R.id.coupon_copy)
                    val couponDownload = bottomSheetDialog.findViewById<AppCompatButton>(R.id.coupon_download)
                    val couponSuccess = bottomSheetDialog.findViewById<TextView?>(R.id.coupon_success)
                    if(couponSuccess != null) setVisible(couponSuccess)
                    if(couponQr != null) setVisible(couponQr)
                    if(couponCode != null) setVisible(couponCode)
                    // Text and styling set after show still appear, because they change views
                    // already attached to the shown sheet.
                    bottomSheetDialog.show()
                    // Tints the sheet's button cyan; its black text colour and label are set
                    // further down.
                    bundleSkip!!.backgroundTintList = ContextCompat.getColorStateList(mtPopupHelper.context, R.color.cyan)
                    Analytics().logEvent("coupon_pop_up_show")

                    // The terms view holds the redemption steps, turned into bullet text by
                    // buildBulletText.
                    couponTerms!!.text = mtPopupHelper.buildBulletText(
                        "- Download the QR code into your phone\n" +
                        "- Use a QR Code scanner (eg. Google Lens) to scan the QR code\n" +
                        "- Download the Sample Bites App to avail the discount."
                    )
                    // Adds 8 pixels of extra line spacing with a multiplier of 1, and ps15 padding
                    // on the left and right only.
                    couponTerms.setLineSpacing(8f, 1f)
                    couponTerms.setPadding(
                        couponTerms.resources.getDimensionPixelSize(R.dimen.ps15), 0,
                        couponTerms.resources.getDimensionPixelSize(R.dimen.ps15),0)
                    if (couponCode != null) {
                        couponCode.setLineSpacing(8f,1f)
                        couponCode.setPadding(
                            couponCode.resources.getDimensionPixelSize(R.dimen.ps15),0,
                            couponCode.resources.getDimensionPixelSize(R.dimen.ps15),0)
                    }
                    if (couponValidDate != null) {
                        // The parent must supply MarginLayoutParams or the cast throws; assigning
                        // the params back makes the view lay out again with the ps12 side margins.
                        val params = couponValidDate.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = couponValidDate.resources.getDimensionPixelSize(R.dimen.ps12)
                        params.marginEnd = couponValidDate.resources.getDimensionPixelSize(R.dimen.ps12)
                        couponValidDate.layoutParams = params
                        couponValidDate.setPadding(
                            couponValidDate.resources.getDimensionPixelSize(R.dimen.ps15),
                            couponValidDate.resources.getDimensionPixelSize(R.dimen.ps10),
                            couponValidDate.resources.getDimensionPixelSize(R.dimen.ps15),
                            couponValidDate.resources.getDimensionPixelSize(R.dimen.ps10))
                    }

                    // These offer conditions are shown in the coupon_code view, not in
                    // coupon_terms.
                    val couponTermsValue = "- Offer valid on the Sample Bites app and nearest store. Redemption of upto Rs. 100 per transaction.\n" +
                            "- Minimum bill value of Rs. 299\n" +
                            "- Offer not applicable on discounted products like combos and savers.\n" +
                            "- Offer not applicable in airports and shop in shops."


                    couponCode!!.text = mtPopupHelper.buildBulletText(couponTermsValue)
                    // Glide shows the shimmer placeholder until the coupon drawable loads, and
                    // binds the load to couponImage.
                    Glide.with(couponImage!!).load (R.drawable.wow_coupon).placeholder(
                        R.drawable.shimmer_placeholder).into(couponImage)
                    couponCompany!!.text = "Sample Diner"
                    couponCategory!!.text = "Food"
                    if(couponSuccess != null) setVisible(couponSuccess)
                    if(couponSuccess != null) couponSuccess.text = mtPopupHelper.context.resources.getString(R.string.coupon_24_hours)



                    // The validity label is made visible and given its text only when the layout
                    // provides it.
                    if (couponValidDate != null) setVisible(couponValidDate)
                    if (couponValidDate != null) couponValidDate.text = mtPopupHelper.context.resources.getString(R.string.coupon_valid_19)


                    // The button label follows the same bundleOfferEnabled flag that sets option
                    // 2's price.
                    if(AppData.bundleOfferEnabled) {
                        bundleSkip.text = mtPopupHelper.context.resources.getString(R.string.bundle_3_offer_width)

                    }
                    else {
                        bundleSkip.text = mtPopupHelper.context.resources.getString(R.string.bundle_3_width)
                    }

                    bundleSkip.setTextColor(ContextCompat.getColor(mtPopupHelper.context, R.color.black))
                    couponValidDate?.setBackgroundResource(R.drawable.bg_green_curve)
                    // Puts the redeem icon at the start edge, so it sits on the right in
                    // right-to-left layouts. couponValidDate must be present at this point.
                    couponValidDate!!.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mtPopupHelper.context, R.drawable.ic_redeem_24), null, null, null)

                    // The follow-up listener receives this coupon sheet together with the same
                    // shared holders, mtType, helper, dialog and payment view model that options 1
                    // and 2 use.
                    bundleSkip.setOnClickListener(
                        BundleThreeOfferClickListener(
                            bottomSheetDialog,
                            bundleTypeRef,
                            mtType,
                            bundleOfferRef,
                            mtPopupHelper,
                            dialog,
                            phonePeViewModel,
                        )
                    )


                }
            }

        }
    }


}
