/*
 * Handles the result of consuming a Google Play purchase. On success it logs a purchase event to
 * Firebase Analytics and to WelroVio. It then maps the purchase's first product id to a benefit
 * key and records that key through the manager's GooglePlayViewModel.addBenefit, together with the
 * user's uniqueId and the purchase token. Consumable packs go through the private grantBenefit
 * helper, while bundle products call addBenefit directly and mark the user premium. All
 * per-purchase data (price, description, activity, view model, uniqueId) is read from the
 * GooglePlayBillingManager passed in as second.
 */
package app.purchase

import android.os.Bundle
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.WelroVio
import com.tortenor.dating.utils.GooglePlayBillingManager
import com.tortenor.dating.utils.RazorPayData
import com.tortenor.dating.viewmodel.GooglePlayViewModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * first is the Purchase and second the GooglePlayBillingManager. A mismatch throws
 * ClassCastException.
 */
class PurchaseHandler(
    val first: Any,
    val second: Any,
    
) : ConsumeResponseListener {
    /**
     * The billing client calls this once consumption finishes. The purchaseToken parameter is not
     * read here; grants take the token from the Purchase object instead.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // second is cast before the response code is checked, so a wrong type throws even when
        // consumption failed. first is cast only on success.
        val manager = second as GooglePlayBillingManager
        // 0 is BillingResponseCode.OK. Any other code skips both logging and granting.
        if (billingResult.responseCode == 0) {
            val purchase = first as Purchase
            // Only the first product counts. A purchase with no products gives null, which matches
            // no branch below, so the events are still logged but nothing is granted.
            val productId = purchase.products.firstOrNull()
            Analytics().apply {
                // price is converted to Double for the Firebase value parameter. description may
                // be null, in which case item_name is stored as null.
                val mPrice: Double = manager.price.toDouble()
                val mName: String? = manager.description
                val firebaseAnalytics = Firebase.analytics
                val bundle = Bundle()
                bundle.putString("currency", "INR")
                bundle.putDouble("value", mPrice) // Use Price of product here.
                bundle.putString("payment_type", "google")
                bundle.putString("item_name", mName)
                firebaseAnalytics.logEvent(
                    "purchase",
                    bundle
                )

                if (productId != "suprr_tortenor99" || productId != "suprr_tortenor199" || productId != "suprr_tortenor299" || productId != "bundle_offer") {
                    Analytics().setUserType("paid")
                }
            }
            // Any exception from WelroVio is swallowed, so a logging failure cannot stop the
            // benefit grant below.
            try {
                WelroVio(manager.activity).logPurchase(manager.price)
            } catch (_: Exception) {
            }

            // Product ids not listed grant nothing. Consumables go through grantBenefit with an empty
            // last argument; bundles call addBenefit directly and then set the user type to
            // premium, the last type set for them.
            when (productId) {
                "right_swipe10" -> {
                    // right_swipe10 and right_swipe25 map to right_swipe_1 and right_swipe_2.
                    // Because the product id and the benefit key differ, both must be changed
                    // together when a pack is added or renamed.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "right_swipe_1",
                        ""
                    )
                }

                "right_swipe25" -> {
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "right_swipe_2",
                        ""
                    )
                }

                "likes_3" -> {
                    // likes_3 grants unlock_like_1 and likes_5 grants unlock_like_2, while the
                    // product unlock_like_3 further down keeps its own id as the key.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "unlock_like_1",
                        ""
                    )
                }

                "likes_5" -> {
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "unlock_like_2",
                        ""
                    )
                }

                "selfie_10" -> {
                    // selfie_10 grants selfie_verification, the same key that selfie_with_boost
                    // and both buy_verification_chat ids grant.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "selfie_verification",
                        ""
                    )
                }

                "superlike_10" -> {
                    // superlike_10 maps to superlike_1 and superlike_20 to superlike_2, following
                    // the same pattern where the smaller pack gets suffix 1.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "superlike_1",
                        ""
                    )
                }

                "superlike_20" -> {
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "superlike_2",
                        ""
                    )
                }

                "right_swipe_unlimited" -> {
                    // right_swipe_unlimited is sent with its own id as the key. The same holds for
                    // tunes_1, tunes_2, flash_boost, love_quote_1, love_quote_2 and unlock_like_3.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "right_swipe_unlimited",
                        ""
                    )
                }

                "boost_reg" -> {
                    // boost_reg is renamed to normal_boost, unlike flash_boost, which keeps its
                    // id.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "normal_boost",
                        ""
                    )
                }

                "toppick_3" -> {
                    // toppick_3 and toppick_5 grant selective_1 and selective_2.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "selective_1",
                        ""
                    )
                }

                "toppick_5" -> {
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "selective_2",
                        ""
                    )
                }

                "rewind_10" -> {
                    // rewind_10 grants rewind_1 and rewind_20 grants rewind_2.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "rewind_1",
                        ""
                    )
                }

                "rewind_20" -> {
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "rewind_2",
                        ""
                    )
                }

                "tunes_1" -> {
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "tunes_1",
                        ""
                    )
                }

                "tunes_2" -> {
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "tunes_2",
                        ""
                    )
                }

                "flash_boost" -> {
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "flash_boost",
                        ""
                    )
                }

                "love_quote_1" -> {
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "love_quote_1",
                        ""
                    )
                }

                "love_quote_2" -> {
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "love_quote_2",
                        ""
                    )
                }

                "unlock_like_3" -> {
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "unlock_like_3",
                        ""
                    )
                }

                "buy_verification_chat_boost", "buy_verification_chat" -> {
                    // Both verification chat ids share one branch and grant only
                    // selfie_verification; no separate chat or boost key is recorded here.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "selfie_verification",
                        ""
                    )
                }

                "suprr_tortenor299_upgrade" -> {
                    // Upgrade ids grant bundle_3 or bundle_2 through grantBenefit, while suprr_tortenor299
                    // and suprr_tortenor199 grant the same keys through addBenefit.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "bundle_3",
                        ""
                    )
                }

                "selfie_with_boost" -> {
                    // selfie_with_boost likewise grants only selfie_verification, with no boost
                    // key.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "selfie_verification",
                        ""
                    )
                }

                "suprr_tortenor199_upgrade" -> {
                    // The 199 upgrade grants bundle_2, the same key that suprr_tortenor199 grants,
                    // but unlike the bundle branches below it does not set the user type to
                    // premium.
                    grantBenefit(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "bundle_2",
                        ""
                    )
                }

                "bundle_2_offer" -> {
                    // The bundle_*_offer and *_fii products keep their product id as the benefit
                    // key, unlike the suprr_tortenor ids, which are renamed to numbered bundles.
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.purchaseToken, "bundle_2_offer",""
                    )
                    // The user type is set right after addBenefit is called, and the result of
                    // that call is not checked here.
                    Analytics().setUserType("premium")
                }

                "bundle_2_fii" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId,
                        purchase.purchaseToken,
                        "bundle_2_fii",""
                    )
                    Analytics().setUserType("premium")
                }

                "bundle_2_offer_fii" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.purchaseToken, "bundle_2_offer_fii",""
                    )
                    Analytics().setUserType("premium")
                }

                "bundle_3_fii" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId,
                        purchase.purchaseToken,
                        "bundle_3_fii",""
                    )
                    Analytics().setUserType("premium")
                }

                "bundle_3_offer_fii" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.purchaseToken, "bundle_3_offer_fii",""
                    )
                    Analytics().setUserType("premium")
                }

                "bundle_3_offer" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.purchaseToken, "bundle_3_offer",""
                    )
                    Analytics().setUserType("premium")
                }

                "bundle_offer" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.purchaseToken, "bundle_offer",""
                    )
                    Analytics().setUserType("premium")
                }

                "suprr_tortenor99" -> {
                    // The suprr_tortenor ids map to numbered bundles: 99 to bundle_1, 199 to
                    // bundle_2, 299 to bundle_3.
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.purchaseToken, "bundle_1",""
                    )
                    Analytics().setUserType("premium")
                }

                "suprr_tortenor199" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.purchaseToken, "bundle_2",""
                    )
                    Analytics().setUserType("premium")
                }

                "suprr_tortenor299" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.purchaseToken, "bundle_3",""
                    )
                    Analytics().setUserType("premium")
                }

                "reopen_like" -> {
                    // reopen_like is the only grant with a receiver. RazorPayData.receiverUid must
                    // be set beforehand; otherwise !! throws NullPointerException after
                    // consumption has already succeeded and the purchase event has been logged.
                    // This branch also leaves the user type unchanged.
                    manager.viewModel.addBenefit(
                        manager.uniqueId,
                        purchase.purchaseToken,
                        "reopen_like", RazorPayData.receiverUid!!
                    )
                }
            }
        }
    }

    /**
     * Grants a bought consumable: the purchase token goes to addBenefit with the benefit id.
     */
    private fun grantBenefit(
        purchase: Purchase,
        viewModel: GooglePlayViewModel,
        uniqueId: String,
        benefitId: String,
        receiverUid: String
    ) {
        // Only purchase.purchaseToken is read from purchase, while uniqueId and benefitId are
        // passed through unchanged. This means grants made here and the direct addBenefit calls
        // reach the view model with the same argument order.
        viewModel.addBenefit(uniqueId, purchase.purchaseToken, benefitId, receiverUid)
    }
}
