/*
 * Handles the purchase button of the popup. When AppData.isBundleScreenEnabled is set, it closes
 * the dialog and navigates to the subscription screen with the chosen bundle type. Otherwise it
 * branches on the tier that the tier listeners wrote into the shared Ref. Tiers 1 and 2 set price
 * and bundle key in their Ref holders and open the payment sheet. Tier 3 builds a coupon bottom
 * sheet and hands its button to MtBundle3OfferListener. The price and key Ref holders are written
 * here so any code holding the same holders, including that listener, can read them.
 */
package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.os.Bundle
import android.view.View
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
import app.core.EventLogger

class PurchaseClickListener(
    private val dialog: Dialog,
    private val bundleType: Ref.ObjectRef<String>,
    private val helper: MtPopupHelper,
    private val tier: Ref.IntRef,
    private val price: Ref.ObjectRef<String>,
    private val bundleKey: Ref.ObjectRef<String>,
    private val phonePeViewModel: PhonePeViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppData.isBundleScreenEnabled) {
            // The popup is dismissed before navigating, so it does not stay open over the
            // subscription screen.
            dialog.dismiss()
            val bundle = Bundle().apply {
                // The cast allows null, so an unset bundle type is passed on as a null string
                // rather than throwing.
                putString("bundle_type", bundleType.element as String?)
            }
            helper.activity.findNavController(2131363509).navigate(R.id.fragment_subscription, bundle, null)

        } else {
            // Any tier value other than 1, 2 or 3 makes the click do nothing.
            when (tier.element) {

                1 -> {
                    // Price and key go into the shared Ref holders before the sheet opens, so the
                    // same holders read back "149" and "bundle_1".
                    price.element = "149"
                    bundleKey.element = "bundle_1"
                    helper.showPaymentSheet(
                        helper.uid,
                        "",
                        "",
                        price.element as String,
                        "bundle_1",
                        helper.context,
                        helper.fragment,
                        "",
                        dialog,
                        phonePeViewModel
                    )
                }


                2 -> {
                    // The offer flag picks between two price and key pairs: offer gives "169" with
                    // "bundle_2_offer", and only that case logs an event; otherwise it is "199"
                    // with "bundle_2".
                    if (AppData.isOfferActive){
                        price.element = "169"
                        bundleKey.element = "bundle_2_offer"
                        EventLogger.log("bundle_2_169_offer_attempt")
                    }else{
                        price.element = "199"
                        bundleKey.element = "bundle_2"
                    }
                    // Unlike tier 1, the key is read back from the Ref, so it carries whichever of
                    // the two keys was just chosen.
                    helper.showPaymentSheet(
                        helper.uid, "", "", price.element as String,
                        bundleKey.element as String, helper.context, helper.fragment, "",
                        dialog, phonePeViewModel
                    )

                }


                3 -> {
                    val context = helper.context
                    // The sheet is built from the popup helper's context and activity inflater
                    // with the app's bottom sheet theme.
                    val sheet = BottomSheetDialog(context, R.style.MyBottomSheetDialogTheme)
                    val sheetView = helper.activity.layoutInflater.inflate(R.layout.bottom_coupon, null)
                    sheet.setContentView(sheetView)

                    // The views are looked up on the sheet after setContentView, so they come from
                    // bottom_coupon; those later used with !! must exist in that layout or the
                    // click throws.
                    val couponImage = sheet.findViewById<ImageView>(R.id.couponImage)
                    val couponTitle = sheet.findViewById<TextView>(R.id.couponTitle)
                    val couponTag = sheet.findViewById<TextView>(R.id.couponTag)
                    val couponOptinTitle = sheet.findViewById<TextView>(R.id.discountOptinTitle)
                    val couponDiscount = sheet.findViewById<TextView>(R.id.couponDiscountPrice)
                    val couponSubtitle = sheet.findViewById<TextView>(R.id.discountSubtitle)
                    val couponTerms = sheet.findViewById<TextView>(R.id.couponTermsAndConditions)
                    val couponTerms1 = sheet.findViewById<TextView>(R.id.couponTermsAndConditions1)
                    val couponCta = sheet.findViewById<AppCompatButton>(R.id.discountCouponCta)
                    val couponOptinDiscount = sheet.findViewById<LinearLayout>(R.id.discountPaymentDetailsLayout)
                    val couponOpTitle = sheet.findViewById<TextView>(R.id.discountTitlePayment)
                    val couponPayPrice = sheet.findViewById<AppCompatButton>(R.id.discountCta)
                    val couponPayInfo = sheet.findViewById<TextView>(R.id.discountCtaPayInfo)

                    // The pay info and both terms lines are made visible before the sheet is
                    // shown.
                    couponPayInfo?.let { view ->
                        view.setVisible()
                    }
                    couponTerms1?.let { view ->
                        view.setVisible()
                    }
                    couponTerms?.let { view ->
                        view.setVisible()
                    }

                    sheet.show()

                    // The call-to-action gets its own tint colour, and its text is set to white
                    // further down.
                    couponCta!!.backgroundTintList = ContextCompat.getColorStateList(context, R.color.dealWow)
                    val analytics = Analytics()
                    // A fresh Analytics instance logs that the coupon sheet was shown; this
                    // happens once per tier 3 click.
                    analytics.logEvent("coupon_pop_up_show")


                    // One step per line, each starting with "- "; buildBulletText turns this text
                    // into the subtitle's content.
                    val couponSteps  = "" +
                            "- Download the QR code into your phone\n" +
                            "- Use a QR Code scanner (eg. Google Lens) to scan the QR code\n" +
                            "- Download the WOW! Eats App to avail the discount."

                    val couponStepsDescription = helper.buildBulletText(couponSteps)
                    couponSubtitle!!.text = couponStepsDescription

                    // These coupon terms use the same "- " line format and are passed through
                    // buildBulletText for the terms view.
                    val wow  = "" +
                            "- Offer valid on the Wow! Eats app and nearest store. Redemption of upto Rs. 100 per transaction.\n" +
                            "- Minimum bill value of Rs. 299\n" +
                            "- Offer not applicable on discounted products like combos and savers.\n" +
                            "- Offer not applicable in airports and shop in shops."

                    val wowOffer = helper.buildBulletText(wow)
                    couponTerms!!.text = wowOffer


                    // Glide shows the placeholder drawable until the logo drawable loads into the
                    // same view.
                    Glide.with(couponImage!!)
                        .load(R.drawable.logo_wow_momo)
                        .placeholder(R.drawable.coupon_logo_placeholder)
                        .into(couponImage)

                    couponTitle!!.text = "WOW! Momo"
                    couponTag!!.text = "Food"
                    couponPayInfo?.setVisible()

                    couponPayInfo?.text = context.resources.getString(R.string.optin_now_discount)
                    couponDiscount?.setVisible()

                    couponDiscount?.text = context.resources.getString(R.string.discount_49)
                    // The button label follows the same offer flag as tier 2, so it shows the 169
                    // text during an offer and the 199 text otherwise.
                    if (AppData.isOfferActive) {
                        couponCta.setText(context.resources.getString(R.string.optin_offer_169_discount_embed))
                    }else{
                        couponCta.setText(context.resources.getString(R.string.optin_offer_199_discount_embed))
                    }
                    couponCta.setTextColor(ContextCompat.getColor(context, R.color.white))
                    couponDiscount?.setBackgroundResource(R.drawable.catalog_drawable)
                    // The discount percentage icon is set as the start drawable at its intrinsic
                    // size, with no top, end or bottom drawable.
                    couponDiscount!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.discount_percentage),
                        null, null, null
                    )


                    // The coupon sheet, the popup dialog and the price and key Ref holders all go
                    // to MtBundle3OfferListener, so the button click is handled there and not
                    // here.
                    couponCta.setOnClickListener(
                        MtBundle3OfferListener(
                            sheet,
                            price,
                            bundleKey,
                            helper,
                            dialog,
                            phonePeViewModel
                        )
                    )
                }

            }
        }
    }
}
