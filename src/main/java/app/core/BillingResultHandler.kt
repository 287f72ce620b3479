package app.core

import androidx.core.os.CancellationSignal
import androidx.fragment.app.SpecialEffectsController
import app.billing.PurchaseClient
import app.billing.TokenParams
import app.deferred.Deferred
import app.deferred.Provider
import app.purchase.PurchaseHandler
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.tortenor.dating.utils.GooglePlayBillingManager

/**
 * Submits the tokens of updated purchases and handles cancellation and provider callbacks.
 */
class BillingResultHandler : Deferred.Handler<Any?>, CancellationSignal.OnCancelListener {

    fun onPurchasesUpdated(p0: BillingResult, p1: List<Purchase>?) {
        val manager = target as GooglePlayBillingManager

        // Acts only when the response code is 0 and a purchase list is present.
        if (p0.a == 0 && p1 != null) {
            for (element in p1) {
                // Purchases with purchaseState 4 are skipped; a missing state counts as 1.
                if (element.c.optInt("purchaseState", 1) == 4) {
                    continue
                }
                // Falls back to purchaseToken when token is absent.
                val token = element.c.optString("token", element.c.optString("purchaseToken"))

                require(token != null) { "Purchase token must be set" }
                // Each purchase is submitted separately with its own PurchaseHandler.
                TokenParams().apply {
                    this.purchaseToken = token!!
                }.also {
                    (manager.clientDelegate.value as PurchaseClient).submitToken(it, PurchaseHandler(element, manager))
                }
            }
        }

    }

    override fun onCancel() {
        val operation = target as SpecialEffectsController.Operation
        operation.a()
    }

    override fun handle(p0: Provider<Any?>) {
        val container = target as InstanceHolder
        container.instance = p0.get()
    }

    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

}
