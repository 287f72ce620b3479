/*
 * Handles the result of connecting the billing client. When setup succeeds, it asks for the in-app
 * product details of one product id. PurchaseFlowHandler, built on the same manager, gets the
 * answer asynchronously.
 */
package com.tortenor.dating.utils

import app.billing.PurchaseFlowHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams

class BillingConnectListener(private val manager: GooglePlayBillingManager, private val productId: String) :
    BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        // A response code of 0 is BillingResponseCode.OK. On any other code no query is made.
        if (result.responseCode == 0) {
            val pQueryProducts = ArrayList<String>().apply { add(productId) }
            val queryProductDetailsParams = SkuDetailsParams.newBuilder().setSkusList(pQueryProducts).setType(BillingClient.SkuType.INAPP).build()
            // Reading value builds the manager's lazy BillingClient if it has not been built yet.
            val billingClient = manager.billingClient.value
            billingClient.querySkuDetailsAsync(queryProductDetailsParams, PurchaseFlowHandler(manager))
        }
    }

    // A lost connection is not retried; the next purchase tap connects again.
    override fun onBillingServiceDisconnected() {
    }
}
