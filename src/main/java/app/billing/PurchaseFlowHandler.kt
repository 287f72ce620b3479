package app.billing

import A.x_2
import android.content.Context
import android.text.TextUtils
import com.android.billingclient.api.SkuDetails
import com.tortenor.dating.utils.GooglePlayBillingManager
import com.google.android.gms.internal.play_billing.zzai
import o.a_2

/**
 * handleSkuDetails casts manager to GooglePlayBillingManager and apply_2 casts it to Context;
 * passing the wrong type for the path used throws ClassCastException.
 */
class PurchaseFlowHandler(val manager: Any) : a_2 {
    fun handleSkuDetails(
        billingResult: com.android.billingclient.api.a_2,
        list: ArrayList<SkuDetails>?
    ){
        val manager = manager as GooglePlayBillingManager
        // Response code 0 means OK. Only the first SKU is used; a non-null empty list throws
        // IndexOutOfBoundsException here.
        if (billingResult.a == 0 && list != null) {
            val selectedSkuDetails = list[0]
            val billingClient = manager.billingClient.value as s1.a_2
            val skuDetailsList = ArrayList<SkuDetails?>()
            skuDetailsList.add(selectedSkuDetails)
            // Builds the billing flow parameters with the same checks as the billing library
            val empty = skuDetailsList.isEmpty()
            if (empty) {
                throw IllegalArgumentException("Details of the products must be provided.")
            }
            if (empty) {
                throw NullPointerException()
            }
            if (skuDetailsList.contains(null)) {
                throw IllegalArgumentException("SKU cannot be null.")
            }
            if (skuDetailsList.size > 1) {
                val firstDetails = skuDetailsList[0]!!
                val type = firstDetails.a()
                val size = skuDetailsList.size
                for (index in 0 until size) {
                    val details = skuDetailsList[index]!!
                    // Entries of type play_pass_subs are exempt from the same-type and
                    // same-package checks.
                    if (!type.equals("play_pass_subs") && !details.a().equals("play_pass_subs") && !type.equals(details.a())) {
                        throw IllegalArgumentException("SKUs should have the same type.")
                    }
                }
                val packageName = firstDetails.b.optString("packageName")
                val packageCount = skuDetailsList.size
                for (index in 0 until packageCount) {
                    val details = skuDetailsList[index]!!
                    if (!type.equals("play_pass_subs") && !details.a().equals("play_pass_subs")
                        && !packageName.equals(details.b.optString("packageName"))
                    ) {
                        throw IllegalArgumentException("All SKUs must have the same package name.")
                    }
                }
            }
            val build = s1.c_2()
            // True only when the first SKU carries a non-empty packageName.
            build.a = !empty && !skuDetailsList[0]!!.b.optString("packageName").isEmpty()
            // No old purchase token or external transaction id is supplied, so this
            // mutual-exclusion check passes.
            val hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
            val noExternalTransactionId = TextUtils.isEmpty(null)
            if (hasOldPurchase && !noExternalTransactionId) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }
            build.b = s1.c_2.b_2()
            build.d = ArrayList(skuDetailsList)
            build.c = zzai.zzk()
            // The purchase screen is launched from manager.activity.
            billingClient.b(
                manager.activity,
                build
            )
        }
    }

    override fun apply_2(o1: Any?): Any? {
        val cameraX = o1 as x_2
        val instance = N.g_2.e
        instance.d = cameraX
        D.f_2.a(manager as Context)
        return instance
    }

}
