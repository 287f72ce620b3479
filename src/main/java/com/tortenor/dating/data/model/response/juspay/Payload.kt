/*
 * Holds one payment session's settings: amount, currency, customer, merchant, client token and
 * return details, all required.
 */
package com.tortenor.dating.data.model.response.juspay

data class Payload(
    val action: String,
    val amount: String,
    val clientAuthToken: String,
    val clientAuthTokenExpiry: String,
    val clientId: String,
    val collectAvsInfo: Boolean,
    val currency: String,
    val customerEmail: String,
    val customerId: String,
    val customerPhone: String,
    val description: String,
    val environment: String,
    val merchantId: String,
    val orderId: String,
    val returnUrl: String,
    val service: String,
    val theme: String
)
