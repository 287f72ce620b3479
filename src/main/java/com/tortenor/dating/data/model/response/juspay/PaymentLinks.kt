/*
 * Holds the web payment link and its expiry.
 */
package com.tortenor.dating.data.model.response.juspay

data class PaymentLinks(
    val web: String,
    val expiry: Any
)
