/*
 * Groups a payment order's status and ids with its PaymentLinks and SdkPayload parts.
 */
package com.tortenor.dating.data.model.response.juspay

data class JusPayResponse(
    val status: String,
    val id: String,
    val order_id: String,
    val payment_links: PaymentLinks,
    val sdk_payload: SdkPayload
)
