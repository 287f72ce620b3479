/*
 * Ties a Google Play purchase to an activity. The context must be a ComponentActivity: its view
 * model store supplies a shared GooglePlayViewModel, and it builds a BillingClient whose purchase
 * updates go to a BillingResultHandler.
 */
package com.tortenor.dating.utils

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.tortenor.dating.viewmodel.GooglePlayViewModel
import app.core.BillingResultHandler

class GooglePlayBillingManager(
    private val context: Context,
    val uniqueId: String,
    val price: String,
    val description: String?,
    val activity: Activity
) {
    /**
     * The cast throws ClassCastException if the context is not a ComponentActivity.
     */
    val viewModel = ViewModelProvider(
        (context as ComponentActivity).viewModelStore,
        ViewModelProvider.AndroidViewModelFactory.getInstance(context.application)
    ).get(GooglePlayViewModel::class.java)
    /**
     * The lazy block runs on first access, after construction, so purchasesUpdatedListener below
     * is already set when the client is built.
     */
    val billingClient = lazy {
        BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build()
    }
    private val purchasesUpdatedListener = BillingResultHandler(this)
}
