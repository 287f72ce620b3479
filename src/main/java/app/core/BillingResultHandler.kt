/*
 * Reacts to purchase updates by consuming each settled purchase through the billing client held by
 * the target manager. A purchase handler tied to that purchase and manager receives each consume
 * result.
 */
package app.core

import app.purchase.PurchaseHandler
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.tortenor.dating.utils.GooglePlayBillingManager

/**
 * Submits the tokens of updated purchases.
 */
class BillingResultHandler : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(p0: BillingResult, p1: List<Purchase>?) {
        val manager = target as GooglePlayBillingManager

        // Response code 0 is a success; any other code, or a null list, does nothing.
        if (p0.responseCode == 0 && p1 != null) {
            for (element in p1) {
                // Pending purchases are skipped.
                if (element.purchaseState == Purchase.PurchaseState.PENDING) {
                    continue
                }
                val token = element.purchaseToken

                // A missing token throws IllegalArgumentException, which stops the loop for the
                // remaining purchases.
                require(token != null) { "Purchase token must be set" }
                ConsumeParams.newBuilder().setPurchaseToken(token).build().also {
                    manager.billingClient.value.consumeAsync(it, PurchaseHandler(element, manager))
                }
            }
        }

    }

    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

}
