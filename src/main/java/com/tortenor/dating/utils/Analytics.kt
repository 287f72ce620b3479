/*
 * Sends events and a user property to Firebase Analytics. Each method reassigns the lateinit field
 * from Firebase.analytics before using it, so calling a method never reads the field while it is
 * uninitialized.
 */
package com.tortenor.dating.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class Analytics {

    lateinit var firebaseAnalytics: FirebaseAnalytics

    fun logBeginCheckout(productName: String, paymentType: String?) {
        firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            // The currency is fixed; only the payment type and item name vary per call. A null
            // paymentType is passed through as-is.
            putString(FirebaseAnalytics.Param.CURRENCY, "INR")
            putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentType)
            putString(FirebaseAnalytics.Param.ITEM_NAME, productName)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }


    fun logRegistration(type: String?, gender: String) {
        firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putString("type", type)
            putString("gender", gender)
        }
        firebaseAnalytics.logEvent("registration", bundle)
    }

    fun logEvent(event: String) {

        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent(event, Bundle().apply {
            // Every generic event carries the same VALUE parameter of 1, so event totals count
            // occurrences.
            putInt(FirebaseAnalytics.Param.VALUE, 1)
        })
    }

    fun setUserType(type: String?) {
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.setUserProperty("type", type)
    }

}
