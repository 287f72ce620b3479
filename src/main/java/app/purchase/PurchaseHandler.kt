package app.purchase

import android.os.Bundle
import app.core.CacheLoadFunction
import app.core.CacheManager
import app.core.CacheStore
import app.core.CacheWriteFunction
import app.core.TokenFetchHandler
import app.model.CacheRequest
import com.android.billingclient.api.Purchase
import com.facebook.appevents.internal.e_2
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.WelroVio
import com.tortenor.dating.utils.GooglePlayBillingManager
import com.tortenor.dating.utils.RazorPayData
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * first and second are cast per entry point: a needs N.g_2 and A.x_2, apply_2 needs CacheManager
 * and CacheRequest, handlePurchaseResult needs Purchase then GooglePlayBillingManager, in reversed
 * order. A mismatch throws ClassCastException.
 */
class PurchaseHandler(
    val first: Any,
    val second: Any,
    
) : U.b_2.c_2, D7.c_2 {
    override fun a(completer: U.b_2.a_2): Any? {
        val camera = first as N.g_2
        val x = second as A.x_2
        // Setup runs while holding camera.a, so concurrent calls register their listeners one at a
        // time. The returned string is a fixed label, not a result.
        synchronized(camera.a) {
            val chain = F.d_2.a(F.i_2.c_2.b)
            val listener2 = N.e_2(x)
            val executor1 = E.a_2.a()
            val invoke = F.f_2.f(
                chain, listener2, executor1
            )
            val listener = N.f_2(completer, x)
            val executor = E.a_2.a()
            // N.f_2, built from completer and x, runs on E.a_2.a() once invoke completes.
            invoke.addListener(F.f_2.b_2(invoke, listener), executor)
            return "ProcessCameraProvider-initializeCameraX"
        }
    }

    override fun apply_2(o: Any?): Any? {
        val store = o as CacheStore
        val manager = first as CacheManager
        val request = second as CacheRequest
        // Order: the entry for request.key(), with manager.defaultEntry() as second argument,
        // feeds CacheLoadFunction; that result is combined with a second default-entry source,
        // passed to CacheWriteFunction with store, then to TokenFetchHandler last.
        val entry = store.getEntry(request.key(), manager.defaultEntry())
        F7.b_2.a(entry, "The item is null")
        val source = L7.j_2(entry)
        val loadFunction = CacheLoadFunction(manager, request)
        val loaded = L7.e_2(source, loadFunction)
        val fallbackEntry = manager.defaultEntry()
        F7.b_2.a(fallbackEntry, "The item is null")
        val fallback = L7.j_2(fallbackEntry)
        val withFallback = L7.n_2(loaded, fallback)
        val writeFunction = CacheWriteFunction(store, request)
        val written = L7.k_2(withFallback, writeFunction)
        return L7.h_2(written, TokenFetchHandler(manager))
    }

    fun handlePurchaseResult(billingResult: com.android.billingclient.api.a_2, purchaseToken: String) {
        val manager = second as GooglePlayBillingManager
        // Only response code 0 (OK) proceeds; any other code records nothing and grants nothing.
        if (billingResult.a == 0) {
            val purchase = first as Purchase
            // Only the first product id decides the benefit. An empty list gives null, which
            // matches no branch below, though analytics and Facebook logging still run.
            val productId = purchase.b().firstOrNull()
            Analytics().apply {
                val mPrice: Double = manager.price.toDouble()
                val mName: String = manager.description
                firebaseAnalytics = Firebase.analytics
                val bundle = Bundle()
                // Currency is always INR and the value is manager.price, whichever product was
                // bought.
                bundle.putString("currency", "INR")
                bundle.putDouble("value", mPrice) // Use Price of product here.
                bundle.putString("payment_type", "google")
                bundle.putString("item_name", mName)
                firebaseAnalytics.a.zza(
                    "purchase",
                    bundle
                )

                if (productId != "suprr_tortenor99" || productId != "suprr_tortenor199" || productId != "suprr_tortenor299" || productId != "bundle_offer") {
                    Analytics().setUserType("paid")
                }
            }
            try {
                // A Facebook logging failure is swallowed so it cannot stop the benefit grant
                // below.
                WelroVio(manager.activity).logPurchase(manager.price)
            } catch (_: Exception) {
            }

            // Product ids not listed grant nothing. Consumables go through e_2.d with an empty
            // last argument; bundles call addBenefit directly and then set the user type to
            // premium, the last type set for them.
            when (productId) {
                "right_swipe10" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "right_swipe_1",
                        ""
                    )
                }

                "right_swipe25" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "right_swipe_2",
                        ""
                    )
                }

                "likes_3" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "unlock_like_1",
                        ""
                    )
                }

                "likes_5" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "unlock_like_2",
                        ""
                    )
                }

                "selfie_10" -> {
                    // selfie_10, buy_verification_chat_boost, buy_verification_chat and
                    // selfie_with_boost all grant selfie_verification.
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "selfie_verification",
                        ""
                    )
                }

                "superlike_10" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "superlike_1",
                        ""
                    )
                }

                "superlike_20" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "superlike_2",
                        ""
                    )
                }

                "right_swipe_unlimited" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "right_swipe_unlimited",
                        ""
                    )
                }

                "boost_reg" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "normal_boost",
                        ""
                    )
                }

                "toppick_3" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "selective_1",
                        ""
                    )
                }

                "toppick_5" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "selective_2",
                        ""
                    )
                }

                "rewind_10" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "rewind_1",
                        ""
                    )
                }

                "rewind_20" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "rewind_2",
                        ""
                    )
                }

                "tunes_1" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "tunes_1",
                        ""
                    )
                }

                "tunes_2" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "tunes_2",
                        ""
                    )
                }

                "flash_boost" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "flash_boost",
                        ""
                    )
                }

                "love_quote_1" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "love_quote_1",
                        ""
                    )
                }

                "love_quote_2" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "love_quote_2",
                        ""
                    )
                }

                "unlock_like_3" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "unlock_like_3",
                        ""
                    )
                }

                "buy_verification_chat_boost", "buy_verification_chat" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "selfie_verification",
                        ""
                    )
                }

                "suprr_tortenor299_upgrade" -> {
                    // Upgrade ids grant bundle_3 or bundle_2 through e_2.d, while suprr_tortenor299
                    // and suprr_tortenor199 grant the same keys through addBenefit.
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "bundle_3",
                        ""
                    )
                }

                "selfie_with_boost" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "selfie_verification",
                        ""
                    )
                }

                "suprr_tortenor199_upgrade" -> {
                    e_2.d(
                        purchase,
                        manager.viewModel,
                        manager.uniqueId,
                        "bundle_2",
                        ""
                    )
                }

                "bundle_2_offer" -> {
                    // purchase.a()!! throws NullPointerException when it returns null, so neither
                    // addBenefit nor setUserType below is reached.
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.a()!!, "bundle_2_offer",""
                    )
                    Analytics().setUserType("premium")
                }

                "bundle_2_fii" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId,
                        purchase.a()!!,
                        "bundle_2_fii",""
                    )
                    Analytics().setUserType("premium")
                }

                "bundle_2_offer_fii" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.a()!!, "bundle_2_offer_fii",""
                    )
                    Analytics().setUserType("premium")
                }

                "bundle_3_fii" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId,
                        purchase.a()!!,
                        "bundle_3_fii",""
                    )
                    Analytics().setUserType("premium")
                }

                "bundle_3_offer_fii" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.a()!!, "bundle_3_offer_fii",""
                    )
                    Analytics().setUserType("premium")
                }

                "bundle_3_offer" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.a()!!, "bundle_3_offer",""
                    )
                    Analytics().setUserType("premium")
                }

                "bundle_offer" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.a()!!, "bundle_offer",""
                    )
                    Analytics().setUserType("premium")
                }

                "suprr_tortenor99" -> {
                    // The suprr_tortenor ids map to numbered bundles: 99 to bundle_1, 199 to
                    // bundle_2, 299 to bundle_3.
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.a()!!, "bundle_1",""
                    )
                    Analytics().setUserType("premium")
                }

                "suprr_tortenor199" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.a()!!, "bundle_2",""
                    )
                    Analytics().setUserType("premium")
                }

                "suprr_tortenor299" -> {
                    manager.viewModel.addBenefit(
                        manager.uniqueId, purchase.a()!!, "bundle_3",""
                    )
                    Analytics().setUserType("premium")
                }

                "reopen_like" -> {
                    // reopen_like also needs RazorPayData.receiverUid set, else !! throws; it
                    // leaves the user type unchanged here.
                    manager.viewModel.addBenefit(
                        manager.uniqueId,
                        purchase.a()!!,
                        "reopen_like", RazorPayData.receiverUid!!
                    )
                }
            }
        }
    }
}
