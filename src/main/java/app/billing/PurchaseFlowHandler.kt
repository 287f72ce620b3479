/*
 * Starts a Google Play purchase once SKU details load. On success it builds BillingFlowParams from
 * the first SKU and launches the flow through the manager's billing client, using the manager's
 * activity.
 */
package app.billing

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.tortenor.dating.utils.GooglePlayBillingManager

/**
 * onSkuDetailsResponse casts manager to GooglePlayBillingManager; passing another type throws
 * ClassCastException.
 */
class PurchaseFlowHandler(val manager: Any) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        list: List<SkuDetails>?
    ){
        val manager = manager as GooglePlayBillingManager
        // 0 is BillingResponseCode.OK, so a failed query or a null list launches nothing.
        if (billingResult.responseCode == 0 && list != null) {
            // Only the first SKU is bought, and an empty list throws IndexOutOfBoundsException.
            val selectedSkuDetails = list[0]
            val billingClient = manager.billingClient.value
            // Builds the billing flow parameters for the selected SKU
            val build = BillingFlowParams.newBuilder().setSkuDetails(selectedSkuDetails).build()
            billingClient.launchBillingFlow(
                manager.activity,
                build
            )
        }
    }
}
